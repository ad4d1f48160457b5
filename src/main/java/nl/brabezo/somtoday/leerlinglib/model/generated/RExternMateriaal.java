/*
 * Holds one item that points to external material, as a serializable bean on RInstellingLinkable.
 * It has a link string, its content type, a sort value, a visibility flag, a description and a
 * method id.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

/**
 * Een studiewijzeritem van het type extern materiaal
 * 
 */
public class RExternMateriaal extends RInstellingLinkable implements Serializable
{
	public static final String Descriptor = "studiewijzer.RExternMateriaal";

	/**
	 * Kept as a String, so it is not parsed or checked as a URI here. A malformed value only fails
	 * when a caller turns it into java.net.URI.
	 */
	private String uri;

	public void setUri(String uri)
	{
		this.uri = uri;
	}

	public String getUri()
	{
		return this.uri;
	}

	private String contentType;

	public void setContentType(String contentType)
	{
		this.contentType = contentType;
	}

	public String getContentType()
	{
		return this.contentType;
	}

	private Integer sortering;

	public void setSortering(Integer sortering)
	{
		this.sortering = sortering;
	}

	public Integer getSortering()
	{
		return this.sortering;
	}

	/**
	 * May be null as well as true or false; unboxing an unset value into a boolean throws
	 * NullPointerException.
	 */
	private Boolean zichtbaarVoorLeerling;

	public void setZichtbaarVoorLeerling(Boolean zichtbaarVoorLeerling)
	{
		this.zichtbaarVoorLeerling = zichtbaarVoorLeerling;
	}

	public Boolean getZichtbaarVoorLeerling()
	{
		return this.zichtbaarVoorLeerling;
	}

	private String omschrijving;

	public void setOmschrijving(String omschrijving)
	{
		this.omschrijving = omschrijving;
	}

	public String getOmschrijving()
	{
		return this.omschrijving;
	}

	/**
	 * A String id stored unchanged, with no check against any other field.
	 */
	private String methodeId;

	public void setMethodeId(String methodeId)
	{
		this.methodeId = methodeId;
	}

	public String getMethodeId()
	{
		return this.methodeId;
	}
}
