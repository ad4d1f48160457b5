package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

/**
 * Base for resources scoped to one instelling; subclasses inherit the tenant link next to what
 * Linkable provides.
 */
public class RInstellingLinkable extends Linkable implements Serializable
{
	public final static String Descriptor = "RInstellingLinkable";

	/**
	 * Typed as the primer, so any RInstellingPrimer subclass, RInstelling among them, can be
	 * stored here.
	 */
	private RInstellingPrimer instelling;

	/**
	 * @default
	 */
	public RInstellingLinkable()
	{
		super();
	}

	/**
	 * Institution that is the tenant for this resource
	 * @return RInstellingPrimer
	 */
	public RInstellingPrimer getInstelling()
	{
		return instelling;
	}

	/**
	 * Institution that is the tenant for this resource
	 * @param instelling
	 */
	public void setInstelling(RInstellingPrimer instelling)
	{
		this.instelling = instelling;
	}
}
