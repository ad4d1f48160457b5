/*
 * Lists three notification types; each is bound at construction to one Features constant, which
 * getFeature returns unchanged.
 */
package nl.brabezo.somtoday.leerlinglib.model.special;

import nl.brabezo.lemon.menu.Feature;
import nl.brabezo.somtoday.leerlinglib.constants.Features;

public enum PNotificatieType {
	CIJFERS(Features.CIJFERS), AFWEZIGHEID(Features.AFWEZIGHEID), BERICHTEN(Features.BERICHTEN);

	private Feature feature;

	private PNotificatieType(Feature feature) {
		this.feature = feature;
	}

	public Feature getFeature() {
		return feature;
	}
}
