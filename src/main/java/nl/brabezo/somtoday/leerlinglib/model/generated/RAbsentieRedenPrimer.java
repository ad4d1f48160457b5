/*
 * Serializable RInstellingLinkable bean for an absence reason. It holds an afkorting, an
 * omschrijving, a geoorloofd flag and an RAbsentieSoort value, each set and returned as given.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RAbsentieRedenPrimer extends RInstellingLinkable implements Serializable {
	private String afkorting;

	/**
	 * Boxed Boolean, so null means not set; unboxing it directly throws NullPointerException.
	 */
	private Boolean geoorloofd;

	/**
	 * Holds one RAbsentieSoort constant, or null when unset.
	 */
	private RAbsentieSoort absentieSoort;

	private String omschrijving;

	public static final String Descriptor = "participatie.RAbsentieRedenPrimer";

	public void setGeoorloofd(Boolean geoorloofd) {
		this.geoorloofd = geoorloofd;
	}

	public Boolean getGeoorloofd() {
		return this.geoorloofd;
	}

	public void setAfkorting(String afkorting) {
		this.afkorting = afkorting;
	}

	public String getAfkorting() {
		return this.afkorting;
	}

	public void setOmschrijving(String omschrijving) {
		this.omschrijving = omschrijving;
	}

	public String getOmschrijving() {
		return this.omschrijving;
	}

	public void setAbsentieSoort(RAbsentieSoort absentieSoort) {
		this.absentieSoort = absentieSoort;
	}

	public RAbsentieSoort getAbsentieSoort() {
		return this.absentieSoort;
	}

}
