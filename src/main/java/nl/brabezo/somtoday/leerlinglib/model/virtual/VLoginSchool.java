/*
 * Holds a serializable snapshot of a login school: its identifier, name, uuid and OIDC login URLs.
 * The public constructor reads a PLoginSchool and passes its values to the private constructor,
 * which converts each URL into a VOidcUrl.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PLoginSchool;
import nl.brabezo.somtoday.leerlinglib.model.persistent.POidcUrl;

public class VLoginSchool implements Serializable
{
	private static final long serialVersionUID = -1L;

	private Long identifier;

	private String naam;

	private String uuid;

	private List<VOidcUrl> oidcUrls;

	private VLoginSchool(Long identifier, String naam, String uuid, List<POidcUrl> oidcUrls)
	{
		this.identifier = identifier;
		this.naam = naam;
		this.uuid = uuid;
		// The list is presized to the source count, so a null source list fails here with a
		// NullPointerException. Because the list holds only VOidcUrl objects, the field stays
		// serializable.
		List<VOidcUrl> urls = new ArrayList<VOidcUrl>(oidcUrls.size());
		for (POidcUrl url : oidcUrls)
			urls.add(new VOidcUrl(url));
		this.oidcUrls = urls;
	}

	public VLoginSchool(PLoginSchool loginSchool)
	{
		this(loginSchool.getIdentifier(), loginSchool.getNaam(), loginSchool.getUuid(),
				loginSchool.getOidcUrls());
	}

	public Long getIdentifier()
	{
		return identifier;
	}

	public String getNaam()
	{
		return naam;
	}

	public String getUuid()
	{
		return uuid;
	}

	public List<VOidcUrl> getOidcUrls()
	{
		return oidcUrls;
	}
}
