/*
 * Unlike the other classes shown, this one extends nothing and only implements Serializable,
 * holding three Long identifiers and a URL string behind plain accessors.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RSWGebruikData implements Serializable {

	public static final String Descriptor = "studiewijzer.RSWGebruikData";

	/**
	 * Ids are boxed Long, so each may be null; unboxing a null to long throws
	 * NullPointerException.
	 */
	private Long studiewijzerId;

	private Long studiewijzerItemId;

	private Long externMateriaalId;

	/**
	 * The url is a plain String, and no format is checked.
	 */
	private String url;

	public RSWGebruikData() {
	}

	public void setStudiewijzerId(Long studiewijzerId) {
		this.studiewijzerId = studiewijzerId;
	}

	public Long getStudiewijzerId() {
		return studiewijzerId;
	}

	public void setExternMateriaalId(Long externMateriaalId) {
		this.externMateriaalId = externMateriaalId;
	}

	public Long getExternMateriaalId() {
		return externMateriaalId;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setStudiewijzerItemId(Long studiewijzerItemId) {
		this.studiewijzerItemId = studiewijzerItemId;
	}

	public Long getStudiewijzerItemId() {
		return studiewijzerItemId;
	}

}
