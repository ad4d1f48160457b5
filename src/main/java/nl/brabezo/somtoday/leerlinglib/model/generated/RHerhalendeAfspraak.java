/*
 * Describes a repeating appointment as a serializable Linkable bean. It holds a begin and end
 * date, a type string, four Integer settings for the repetition and a list of linked appointments.
 * The class only stores these values; it does not generate or check occurrences, so nothing keeps
 * the Integer settings and the afspraken list in step.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RHerhalendeAfspraak extends Linkable implements Serializable
{
	public static final String Descriptor = "participatie.RHerhalendeAfspraak";

	private java.util.Date beginDatum;

	public void setBeginDatum(java.util.Date beginDatum)
	{
		this.beginDatum = beginDatum;
	}

	public java.util.Date getBeginDatum()
	{
		return this.beginDatum;
	}

	/**
	 * The end date is not checked against beginDatum, so an end before the begin is stored as
	 * given.
	 */
	private java.util.Date eindDatum;

	public void setEindDatum(java.util.Date eindDatum)
	{
		this.eindDatum = eindDatum;
	}

	public java.util.Date getEindDatum()
	{
		return this.eindDatum;
	}

	private String type;

	public void setType(String type)
	{
		this.type = type;
	}

	public String getType()
	{
		return this.type;
	}

	private Integer dagen;

	public void setDagen(Integer dagen)
	{
		this.dagen = dagen;
	}

	public Integer getDagen()
	{
		return this.dagen;
	}

	private Integer skip;

	public void setSkip(Integer skip)
	{
		this.skip = skip;
	}

	public Integer getSkip()
	{
		return this.skip;
	}

	private Integer cyclus;

	public void setCyclus(Integer cyclus)
	{
		this.cyclus = cyclus;
	}

	public Integer getCyclus()
	{
		return this.cyclus;
	}

	/**
	 * Typed as Linkable rather than a specific appointment class, and starts empty. The setter
	 * keeps the caller's list, so later edits to it appear here.
	 */
	private List<Linkable> afspraken = new ArrayList<Linkable>();

	public void setAfspraken(List<Linkable> afspraken)
	{
		this.afspraken = afspraken;
	}

	public List<Linkable> getAfspraken()
	{
		return this.afspraken;
	}

	/**
	 * An Integer that may be null, so callers must handle the unset case before using it as a
	 * count.
	 */
	private Integer maxHerhalingen;

	public void setMaxHerhalingen(Integer maxHerhalingen)
	{
		this.maxHerhalingen = maxHerhalingen;
	}

	public Integer getMaxHerhalingen()
	{
		return this.maxHerhalingen;
	}
}
