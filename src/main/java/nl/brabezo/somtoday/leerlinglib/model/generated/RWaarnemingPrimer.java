/*
 * Serializable data holder for one waarneming record that extends RInstellingLinkable and adds no
 * logic of its own: each setter stores its argument and each getter returns the stored value
 * unchanged. It links an RLeerlingPrimer, an RAbsentieMelding and an RAfspraakPrimer, and tags the
 * record with an RWaarnemingSoort. It gives the span twice, as begin and end Date values and as
 * begin and end lesuur numbers. All fields are reference types, so any value never set reads back
 * as null, afgehandeld included.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;
import java.util.Date;

public class RWaarnemingPrimer extends RInstellingLinkable
	implements Serializable
{
	/**
	 * Fixed type key for this model; nothing in this class reads it.
	 */
	public static final String Descriptor = "participatie.RWaarnemingPrimer";

	private RLeerlingPrimer leerling;

	private RAbsentieMelding absentieMelding;

	private RWaarnemingSoort waarnemingSoort;

	private Date beginDatumTijd;

	private Date eindDatumTijd;

	private RAfspraakPrimer afspraak;

	private Integer beginLesuur;

	private Integer eindLesuur;

	private Boolean afgehandeld;

	public void setEindDatumTijd(Date eindDatumTijd)
	{
		this.eindDatumTijd = eindDatumTijd;
	}

	public Date getEindDatumTijd()
	{
		return eindDatumTijd;
	}

	public void setAfspraak(RAfspraakPrimer afspraak)
	{
		this.afspraak = afspraak;
	}

	public RAfspraakPrimer getAfspraak()
	{
		return afspraak;
	}

	public void setWaarnemingSoort(RWaarnemingSoort waarnemingSoort)
	{
		this.waarnemingSoort = waarnemingSoort;
	}

	public RWaarnemingSoort getWaarnemingSoort()
	{
		return waarnemingSoort;
	}

	public void setEindLesuur(Integer eindLesuur)
	{
		this.eindLesuur = eindLesuur;
	}

	public Integer getEindLesuur()
	{
		return eindLesuur;
	}

	public void setAbsentieMelding(RAbsentieMelding absentieMelding)
	{
		this.absentieMelding = absentieMelding;
	}

	public RAbsentieMelding getAbsentieMelding()
	{
		return absentieMelding;
	}

	public void setBeginDatumTijd(Date beginDatumTijd)
	{
		this.beginDatumTijd = beginDatumTijd;
	}

	public Date getBeginDatumTijd()
	{
		return beginDatumTijd;
	}

	public void setLeerling(RLeerlingPrimer leerling)
	{
		this.leerling = leerling;
	}

	public RLeerlingPrimer getLeerling()
	{
		return leerling;
	}

	public void setBeginLesuur(Integer beginLesuur)
	{
		this.beginLesuur = beginLesuur;
	}

	public Integer getBeginLesuur()
	{
		return beginLesuur;
	}

	public void setAfgehandeld(Boolean afgehandeld)
	{
		this.afgehandeld = afgehandeld;
	}

	public Boolean getAfgehandeld()
	{
		return afgehandeld;
	}
}
