package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class ROnderwijsOpAfstandPeriode extends RInstellingLinkable implements Serializable
{
	public final static String Descriptor = "participatie.ROnderwijsOpAfstandPeriode";

	/**
	 * No check ties begindatum to einddatum; either may be null or out of order.
	 */
	private java.util.Date begindatum;

	private java.util.Date einddatum;

	private RLeerlingPrimer leerling;

	/**
	 * @default
	 */
	public ROnderwijsOpAfstandPeriode()
	{
		super();
	}

	/**
	 * !!!!!! Supplied by Client
	 * @return Date
	 */
	public java.util.Date getEinddatum()
	{
		return einddatum;
	}

	/**
	 * !!!!!! Supplied by Client
	 * @param einddatum
	 */
	public void setEinddatum(java.util.Date einddatum)
	{
		this.einddatum = einddatum;
	}

	/**
	 * the leerling
	 * @return RLeerlingPrimer
	 */
	public RLeerlingPrimer getLeerling()
	{
		return leerling;
	}

	/**
	 * the leerling
	 * @param leerling
	 */
	public void setLeerling(RLeerlingPrimer leerling)
	{
		this.leerling = leerling;
	}

	/**
	 * !!!!!! Supplied by Client
	 * @return Date
	 */
	public java.util.Date getBegindatum()
	{
		return begindatum;
	}

	/**
	 * !!!!!! Supplied by Client
	 * @param begindatum
	 */
	public void setBegindatum(java.util.Date begindatum)
	{
		this.begindatum = begindatum;
	}
}
