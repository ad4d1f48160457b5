/*
 * Wraps one ROrganisatiePrimer reference in a Linkable; because ROrganisatie extends the primer,
 * either type can be stored here.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class ROrganisatieLinkable extends Linkable implements Serializable {

	/**
	 * Unlike the other Descriptor values shown, this one has no dotted prefix.
	 */
	public static final String Descriptor = "ROrganisatieLinkable";

	private ROrganisatiePrimer organisatie;

	public ROrganisatieLinkable() {
	}

	public void setOrganisatie(ROrganisatiePrimer organisatie) {
		this.organisatie = organisatie;
	}

	public ROrganisatiePrimer getOrganisatie() {
		return organisatie;
	}

}
