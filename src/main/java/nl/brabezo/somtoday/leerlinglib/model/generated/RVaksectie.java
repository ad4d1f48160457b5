package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

/**
 * Section (group of teachers) of a vak that a sjabloon can be shared with.
 */
public class RVaksectie extends Linkable implements Serializable
{
	/**
	 * Descriptor of this type, in the 'package.Class' form the other R types use.
	 */
	public final static String Descriptor = "onderwijsinrichting.RVaksectie";

	/**
	 * @default
	 */
	public RVaksectie()
	{
		super();
	}
}
