package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RLestijden extends RInstellingLinkable implements Serializable
{
	public final static String Descriptor = "lestijden.RLestijden";

	/**
	 * Flags the active set; nothing here stops several RLestijden for the same vestiging from all
	 * being active.
	 */
	private Boolean actief;

	/**
	 * Starts empty and the getter returns the live list, so changes made through it change this
	 * object.
	 */
	private List<RLesuur> lesuren = new ArrayList<RLesuur>();

	private RVestiging vestiging;

	/**
	 * @default
	 */
	public RLestijden()
	{
		super();
	}

	/**
	 * @return List<RLesuur>
	 */
	public List<RLesuur> getLesuren()
	{
		return lesuren;
	}

	/**
	 * @param lesuren
	 */
	public void setLesuren(List<RLesuur> lesuren)
	{
		this.lesuren = lesuren;
	}

	/**
	 * the vestiging that this set of lestijden is bound to
	 * @return RVestiging
	 */
	public RVestiging getVestiging()
	{
		return vestiging;
	}

	/**
	 * the vestiging that this set of lestijden is bound to
	 * @param vestiging
	 */
	public void setVestiging(RVestiging vestiging)
	{
		this.vestiging = vestiging;
	}

	/**
	 * is this the active set of lesuur
	 * @return Boolean
	 */
	public Boolean getActief()
	{
		return actief;
	}

	/**
	 * is this the active set of lesuur
	 * @param actief
	 */
	public void setActief(Boolean actief)
	{
		this.actief = actief;
	}
}
