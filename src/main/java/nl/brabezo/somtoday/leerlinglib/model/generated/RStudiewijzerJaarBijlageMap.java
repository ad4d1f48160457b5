/*
 * Mutable bean for a named map with a visibility flag, a sortering number, a link back to an
 * abstract studiewijzer and an untyped synchroniseertMet value. Its accessors read and write the
 * fields directly.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RStudiewijzerJaarBijlageMap extends RInstellingLinkable implements Serializable
{
	public static final String Descriptor = "studiewijzer.RStudiewijzerJaarBijlageMap";

	private String naam;

	/**
	 * This is a Boolean wrapper, so null means unset and unboxing it throws NullPointerException.
	 */
	private Boolean zichtbaarVoorLeerling;

	private RAbstractStudiewijzer abstractStudiewijzer;

	private Object synchroniseertMet;

	/**
	 * As an Integer wrapper it may be null, so sorting maps on it with unboxing arithmetic fails
	 * for any map left unset.
	 */
	private Integer sortering;

	public void setNaam(String naam)
	{
		this.naam = naam;
	}

	public String getNaam()
	{
		return naam;
	}

	public void setZichtbaarVoorLeerling(Boolean zichtbaarVoorLeerling)
	{
		this.zichtbaarVoorLeerling = zichtbaarVoorLeerling;
	}

	public Boolean getZichtbaarVoorLeerling()
	{
		return zichtbaarVoorLeerling;
	}

	public void setAbstractStudiewijzer(RAbstractStudiewijzer abstractStudiewijzer)
	{
		this.abstractStudiewijzer = abstractStudiewijzer;
	}

	public RAbstractStudiewijzer getAbstractStudiewijzer()
	{
		return abstractStudiewijzer;
	}

	public void setSynchroniseertMet(Object synchroniseertMet)
	{
		this.synchroniseertMet = synchroniseertMet;
	}

	public Object getSynchroniseertMet()
	{
		return synchroniseertMet;
	}

	public void setSortering(Integer sortering)
	{
		this.sortering = sortering;
	}

	public Integer getSortering()
	{
		return sortering;
	}

}
