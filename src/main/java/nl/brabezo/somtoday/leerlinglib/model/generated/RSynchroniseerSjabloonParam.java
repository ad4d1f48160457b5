/*
 * Carries one nullable sjabloonId as a Long. A null id is stored and returned as is, and
 * auto-unboxing it to long throws NullPointerException.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

/**
 * Niet Linkable parameter om een sjabloon te synchroniseren
 */
public class RSynchroniseerSjabloonParam extends NonLinkable implements Serializable
{
	public static final String Descriptor = "studiewijzer.RSynchroniseerSjabloonParam";

	private Long sjabloonId;

	public void setSjabloonId(Long sjabloonId)
	{
		this.sjabloonId = sjabloonId;
	}

	public Long getSjabloonId()
	{
		return sjabloonId;
	}

}
