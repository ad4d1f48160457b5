/*
 * Serializable RInstellingLinkable bean for a studiewijzer with a naam, a uuid and an RVestiging.
 * Fields are stored and returned as given.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RAbstractStudiewijzer extends RInstellingLinkable implements Serializable {
	/**
	 * Kept as a plain String; setUuid does no format check.
	 */
	private String uuid;

	private RVestiging vestiging;

	private String naam;

	public static final String Descriptor = "studiewijzer.RAbstractStudiewijzer";

	public void setNaam(String naam) {
		this.naam = naam;
	}

	public String getNaam() {
		return this.naam;
	}

	public void setVestiging(RVestiging vestiging) {
		this.vestiging = vestiging;
	}

	public RVestiging getVestiging() {
		return this.vestiging;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getUuid() {
		return this.uuid;
	}

}
