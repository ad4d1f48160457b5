package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RLichtingSchooljaar extends Linkable implements Serializable
{
	public final static String Descriptor = "onderwijsinrichting.RLichtingSchooljaar";

	private Boolean heeftExamendossier;

	/**
	 * A boxed Integer; it is null when not supplied, and no range is enforced.
	 */
	private Integer leerjaar;

	private RSchooljaar schooljaar;

	/**
	 * @default
	 */
	public RLichtingSchooljaar()
	{
		super();
	}

	/**
	 * the leerjaar which this lichting will have in the schooljaar
	 * @return Integer
	 */
	public Integer getLeerjaar()
	{
		return leerjaar;
	}

	/**
	 * the leerjaar which this lichting will have in the schooljaar
	 * @param leerjaar
	 */
	public void setLeerjaar(Integer leerjaar)
	{
		this.leerjaar = leerjaar;
	}

	/**
	 * the schooljaar
	 * @return RSchooljaar
	 */
	public RSchooljaar getSchooljaar()
	{
		return schooljaar;
	}

	/**
	 * the schooljaar
	 * @param schooljaar
	 */
	public void setSchooljaar(RSchooljaar schooljaar)
	{
		this.schooljaar = schooljaar;
	}

	/**
	 * does this lichting have examendossier
	 * @return Boolean
	 */
	public Boolean getHeeftExamendossier()
	{
		return heeftExamendossier;
	}

	/**
	 * does this lichting have examendossier
	 * @param heeftExamendossier
	 */
	public void setHeeftExamendossier(Boolean heeftExamendossier)
	{
		this.heeftExamendossier = heeftExamendossier;
	}
}
