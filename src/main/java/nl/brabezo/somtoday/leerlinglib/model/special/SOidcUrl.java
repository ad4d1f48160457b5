package nl.brabezo.somtoday.leerlinglib.model.special;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped OIDC url of a school in the login server list.
 */
public class SOidcUrl {

	private String url;
	private String omschrijving;

	/**
	 * The JSON key is in snake case; without this name the field would stay null.
	 */
	@SerializedName("domain_hint")
	private String domainHint;

	public String getUrl() {
		return url;
	}

	public String getOmschrijving() {
		return omschrijving;
	}

	public String getDomainHint() {
		return domainHint;
	}

}
