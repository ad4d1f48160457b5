/*
 * Adds only its own Descriptor to RMedewerkerPrimer; RMedewerkerPasfoto extends it and
 * RMedewerkerAdressering refers to it.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RMedewerker extends RMedewerkerPrimer implements Serializable
{
	public final static String Descriptor = "medewerker.RMedewerker";

	/**
	 * @default
	 */
	public RMedewerker()
	{
		super();
	}
}
