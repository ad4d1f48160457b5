/*
 * Extends Linkable rather than RInstellingLinkable and adds one naam string with a plain setter
 * and getter.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RToetsSoort extends Linkable implements Serializable
{
	public static final String Descriptor = "resultaten.RToetsSoort";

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
