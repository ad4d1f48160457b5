/*
 * Extends RInstellingLinkable and adds only a naam string with a plain setter and getter.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RVestiging extends RInstellingLinkable implements Serializable
{
	public static final String Descriptor = "instelling.RVestiging";

	private String naam;

	public void setNaam(String naam)
	{
		this.naam = naam;
	}

	public String getNaam()
	{
		return naam;
	}

}
