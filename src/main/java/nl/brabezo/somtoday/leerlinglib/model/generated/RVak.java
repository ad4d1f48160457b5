package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

/**
 * School subject.
 */
public class RVak extends Linkable implements Serializable
{
	/**
	 * Descriptor of this type, in the 'package.Class' form the other R types use.
	 */
	public final static String Descriptor = "onderwijsinrichting.RVak";

	/**
	 * These fields have getters but no setters, so only field access can fill them.
	 */
	private String naam;

	private String afkorting;

	/**
	 * @default
	 */
	public RVak()
	{
		super();
	}

	/**
	 * the naam of this vak
	 * @return String
	 */
	public String getNaam()
	{
		return naam;
	}

	/**
	 * the afkorting of this vak
	 * @return String
	 */
	public String getAfkorting()
	{
		return afkorting;
	}
}
