/*
 * Serializable copy of one OIDC login URL entry: identifier, description, URL and domain hint. The
 * public constructor reads these from a POidcUrl and passes them to the private one. VLoginSchool
 * creates one per URL so that its list can be serialized.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.io.Serializable;

import nl.brabezo.somtoday.leerlinglib.model.persistent.POidcUrl;

public class VOidcUrl implements Serializable
{
	private static final long serialVersionUID = -1;

	private Long identifier;

	private String omschrijving;

	private String url;

	private String domainHint;

	private VOidcUrl(Long identifier, String omschrijving, String url, String domainHint)
	{
		this.identifier = identifier;
		this.omschrijving = omschrijving;
		this.url = url;
		this.domainHint = domainHint;
	}

	public VOidcUrl(POidcUrl oidcUrl)
	{
		this(oidcUrl.getIdentifier(), oidcUrl.getOmschrijving(), oidcUrl.getUrl(), oidcUrl.getDomainHint());
	}

	public Long getIdentifier()
	{
		return identifier;
	}

	public String getOmschrijving()
	{
		return omschrijving;
	}

	public String getUrl()
	{
		return url;
	}

	public String getDomainHint()
	{
		return domainHint;
	}

}
