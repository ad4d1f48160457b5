package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RLesuur extends RInstellingLinkable implements Serializable
{
	public final static String Descriptor = "lestijden.RLesuur";

	/**
	 * Joda LocalTime carries no date or zone, and nothing checks that begintijd comes before
	 * eindtijd.
	 */
	private org.joda.time.LocalTime begintijd;

	private org.joda.time.LocalTime eindtijd;

	/**
	 * Lesuur number held separately from the times, so it can be used for ordering without looking
	 * at begintijd.
	 */
	private Integer nummer;

	/**
	 * @default
	 */
	public RLesuur()
	{
		super();
	}

	/**
	 * start time
	 * @return LocalTime
	 */
	public org.joda.time.LocalTime getBegintijd()
	{
		return begintijd;
	}

	/**
	 * start time
	 * @param begintijd
	 */
	public void setBegintijd(org.joda.time.LocalTime begintijd)
	{
		this.begintijd = begintijd;
	}

	/**
	 * (educational) identifier
	 * @return Integer
	 */
	public Integer getNummer()
	{
		return nummer;
	}

	/**
	 * (educational) identifier
	 * @param nummer
	 */
	public void setNummer(Integer nummer)
	{
		this.nummer = nummer;
	}

	/**
	 * the end time
	 * @return LocalTime
	 */
	public org.joda.time.LocalTime getEindtijd()
	{
		return eindtijd;
	}

	/**
	 * the end time
	 * @param eindtijd
	 */
	public void setEindtijd(org.joda.time.LocalTime eindtijd)
	{
		this.eindtijd = eindtijd;
	}
}
