/*
 * Serializable RInstellingLinkable bean with five role slots (actors, reply-to, ontvanger, carbon
 * copy, blind carbon copy). Each slot holds one RBoodschap reference, any subset may be set, and
 * the rest stay null.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RAdressering extends RInstellingLinkable implements Serializable {
	private RBoodschap alsActors;

	private RBoodschap alsReplyTo;

	private RBoodschap alsOntvanger;

	/**
	 * A single RBoodschap reference despite the plural name, not a list.
	 */
	private RBoodschap alsCarbonCopyOntvangers;

	private RBoodschap alsBlindCarbonCopyOntvangers;

	public static final String Descriptor = "berichten.RAdressering";

	public void setAlsBlindCarbonCopyOntvangers(
			RBoodschap alsBlindCarbonCopyOntvangers) {
		this.alsBlindCarbonCopyOntvangers = alsBlindCarbonCopyOntvangers;
	}

	public RBoodschap getAlsBlindCarbonCopyOntvangers() {
		return this.alsBlindCarbonCopyOntvangers;
	}

	public void setAlsOntvanger(RBoodschap alsOntvanger) {
		this.alsOntvanger = alsOntvanger;
	}

	public RBoodschap getAlsOntvanger() {
		return this.alsOntvanger;
	}

	public void setAlsActors(RBoodschap alsActors) {
		this.alsActors = alsActors;
	}

	public RBoodschap getAlsActors() {
		return this.alsActors;
	}

	public void setAlsReplyTo(RBoodschap alsReplyTo) {
		this.alsReplyTo = alsReplyTo;
	}

	public RBoodschap getAlsReplyTo() {
		return this.alsReplyTo;
	}

	public void setAlsCarbonCopyOntvangers(RBoodschap alsCarbonCopyOntvangers) {
		this.alsCarbonCopyOntvangers = alsCarbonCopyOntvangers;
	}

	public RBoodschap getAlsCarbonCopyOntvangers() {
		return this.alsCarbonCopyOntvangers;
	}

}
