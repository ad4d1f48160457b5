/*
 * Data holder for one school entry with name, place, uuid and a list of SOidcUrl values, which
 * Gson fills from the JSON key "oidcurls".
 */
package nl.brabezo.somtoday.leerlinglib.model.special;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SLoginSchool {

	private String naam;
	private String plaats;
	private String uuid;

	/**
	 * Starts as an empty list; setOidcUrls stores whatever list it is given, so passing null makes
	 * getOidcUrls return null.
	 */
	@SerializedName("oidcurls")
	private List<SOidcUrl> oidcUrls = new ArrayList<SOidcUrl>();

	public String getNaam() {
		return naam;
	}

	public String getUuid() {
		return uuid;
	}

	public String getPlaats() {
		return plaats;
	}

	/**
	 * @return the oidcUrls
	 */
	public List<SOidcUrl> getOidcUrls() {
		return oidcUrls;
	}

	public void setOidcUrls(final List<SOidcUrl> oidcUrls) {
		this.oidcUrls = oidcUrls;
	}

}
