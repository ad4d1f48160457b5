/*
 * Notification record holding its own id, a student id and a source kind parsed from text; each
 * Source kind points to the Feature it belongs to.
 */
package nl.brabezo.somtoday.leerlinglib.model.special;

import nl.brabezo.lemon.menu.Feature;
import nl.brabezo.somtoday.leerlinglib.constants.Features;

public class SNotification {

	private long identifier;

	private long leerlingIdentifier;

	private Source source;

	public SNotification(long identifier, long leerlingIdentifier, String source) {
		this.identifier = identifier;
		this.leerlingIdentifier = leerlingIdentifier;
		// The name is uppercased before lookup, so "resultaat" gives RESULTAAT; a name matching no
		// constant throws IllegalArgumentException, and a null name throws NullPointerException.
		this.source = Source.valueOf(source.toUpperCase());
	}

	public long getIdentifier() {
		return identifier;
	}

	public long getLeerlingIdentifier() {
		return leerlingIdentifier;
	}

	public Source getSource() {
		return source;
	}

	public static enum Source {
		RESULTAAT(Features.CIJFERS), BERICHT(Features.BERICHTEN), MAATREGELTOEKENNING(Features.AFWEZIGHEID);

		private Feature feature;

		private Source(Feature feature) {
			this.feature = feature;
		}

		public Feature getFeature() {
			return feature;
		}
	}

}
