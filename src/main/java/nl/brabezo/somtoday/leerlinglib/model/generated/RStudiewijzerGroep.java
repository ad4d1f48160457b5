/*
 * Holds a naam, a UUID string and an untyped list of groepen, and every accessor reads or writes
 * its field directly.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RStudiewijzerGroep extends RInstellingLinkable implements Serializable
{
	public static final String Descriptor = "studiewijzer.passepartout.RStudiewijzerGroep";

	private String naam;

	private String UUID;

	/**
	 * Starts as an empty ArrayList, but setGroepen replaces it outright, so null can be stored and
	 * the getter returns the live list.
	 */
	private List<Object> groepen = new ArrayList<Object>();

	public void setGroepen(List<Object> groepen)
	{
		this.groepen = groepen;
	}

	public List<Object> getGroepen()
	{
		return groepen;
	}

	public void setNaam(String naam)
	{
		this.naam = naam;
	}

	public String getNaam()
	{
		return naam;
	}

	public void setUUID(String UUID)
	{
		this.UUID = UUID;
	}

	public String getUUID()
	{
		return UUID;
	}

}
