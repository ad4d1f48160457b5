package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

/**
 * Reference to the instelling (school) a resource belongs to.
 */
public class RInstellingPrimer extends Linkable implements Serializable
{
	/**
	 * Descriptor of this type, in the 'package.Class' form the other R types use.
	 */
	public final static String Descriptor = "instelling.RInstellingPrimer";

	/**
	 * @default
	 */
	public RInstellingPrimer()
	{
		super();
	}
}
