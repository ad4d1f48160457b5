/*
 * RInstellingLinkable subtype with one untyped startPublicatie value; callers must check and cast
 * the Object it returns.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RActie extends RInstellingLinkable implements Serializable {
	private Object startPublicatie;

	public static final String Descriptor = "berichten.RActie";

	public void setStartPublicatie(Object startPublicatie) {
		this.startPublicatie = startPublicatie;
	}

	public Object getStartPublicatie() {
		return this.startPublicatie;
	}

}
