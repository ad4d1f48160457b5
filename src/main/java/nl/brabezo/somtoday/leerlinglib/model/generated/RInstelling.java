/*
 * Adds nothing but its own Descriptor to RInstellingPrimer, whose fields it inherits.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RInstelling extends RInstellingPrimer implements Serializable
{
	public final static String Descriptor = "instelling.RInstelling";

	/**
	 * @default
	 */
	public RInstelling()
	{
		super();
	}
}
