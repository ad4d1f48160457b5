/*
 * Stores a naam plus begin and end dates. Nothing here checks that either date is set or that
 * beginDatum comes before eindDatum.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;
import java.util.Date;

public class RVakantie extends RInstellingLinkable implements Serializable
{
	public static final String Descriptor = "participatie.RVakantie";

	private String naam;

	/**
	 * Date is mutable and the accessors share the instance, so altering a returned date alters
	 * this object.
	 */
	private Date eindDatum;

	private Date beginDatum;

	public void setNaam(String naam)
	{
		this.naam = naam;
	}

	public String getNaam()
	{
		return naam;
	}

	public void setEindDatum(Date eindDatum)
	{
		this.eindDatum = eindDatum;
	}

	public Date getEindDatum()
	{
		return eindDatum;
	}

	public void setBeginDatum(Date beginDatum)
	{
		this.beginDatum = beginDatum;
	}

	public Date getBeginDatum()
	{
		return beginDatum;
	}

}
