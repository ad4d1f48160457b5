/*
 * Links an RLeerlingPrimer to an RVak with a vrijstelling flag and two separate RLichting
 * references, and every accessor reads or writes its field directly.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RVakkeuze extends RInstellingLinkable implements Serializable
{
	public static final String Descriptor = "onderwijsinrichting.RVakkeuze";

	private RLeerlingPrimer leerling;

	/**
	 * This is separate from lichting below, so the two can point to different RLichting objects,
	 * and neither setter keeps them in step.
	 */
	private RLichting relevanteCijferLichting;

	private RVak vak;

	/**
	 * This is a Boolean wrapper, so null is distinct from false and fails when unboxed.
	 */
	private Boolean vrijstelling;

	private RLichting lichting;

	public void setVak(RVak vak)
	{
		this.vak = vak;
	}

	public RVak getVak()
	{
		return vak;
	}

	public void setLeerling(RLeerlingPrimer leerling)
	{
		this.leerling = leerling;
	}

	public RLeerlingPrimer getLeerling()
	{
		return leerling;
	}

	public void setRelevanteCijferLichting(RLichting relevanteCijferLichting)
	{
		this.relevanteCijferLichting = relevanteCijferLichting;
	}

	public RLichting getRelevanteCijferLichting()
	{
		return relevanteCijferLichting;
	}

	public void setVrijstelling(Boolean vrijstelling)
	{
		this.vrijstelling = vrijstelling;
	}

	public Boolean getVrijstelling()
	{
		return vrijstelling;
	}

	public void setLichting(RLichting lichting)
	{
		this.lichting = lichting;
	}

	public RLichting getLichting()
	{
		return lichting;
	}

}
