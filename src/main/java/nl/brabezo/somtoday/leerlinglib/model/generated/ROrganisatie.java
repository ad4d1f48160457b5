/*
 * Adds only its own Descriptor to ROrganisatiePrimer, so an instance fits anywhere a primer is
 * accepted.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class ROrganisatie extends ROrganisatiePrimer implements Serializable {

	public static final String Descriptor = "organisatie.ROrganisatie";

	public ROrganisatie() {
	}

}
