/*
 * A Linkable bean with five nullable organisation attributes, each behind a setter and getter that
 * do no validation; ROrganisatie inherits all of them.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class ROrganisatiePrimer extends Linkable implements Serializable {

	public static final String Descriptor = "organisatie.ROrganisatiePrimer";

	/**
	 * The field is named UUID while the setter parameter is uuid; since the accessors are getUUID
	 * and setUUID, JavaBeans introspection reports the property as UUID.
	 */
	private String UUID;

	private String type;

	private String naam;

	/**
	 * Boxed Boolean, so null is distinct from false, and unboxing a null into boolean throws
	 * NullPointerException.
	 */
	private Boolean actief;

	private String afkorting;

	public ROrganisatiePrimer() {
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setNaam(String naam) {
		this.naam = naam;
	}

	public String getNaam() {
		return naam;
	}

	public void setUUID(String uuid) {
		this.UUID = uuid;
	}

	public String getUUID() {
		return UUID;
	}

	public void setActief(Boolean actief) {
		this.actief = actief;
	}

	public Boolean getActief() {
		return actief;
	}

	public void setAfkorting(String afkorting) {
		this.afkorting = afkorting;
	}

	public String getAfkorting() {
		return afkorting;
	}

}
