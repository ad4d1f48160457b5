/*
 * Adds email, mobile number and full-name lookups to an entity that has an id.
 */
package nl.brabezo.somtoday.leerlinglib.model.persistent;

import nl.brabezo.lemon.model.Entity;

public interface PIdentiteit extends Entity
{
	String getEmail();

	String getMobielNummer();

	String getVolledigeNaam();
}
