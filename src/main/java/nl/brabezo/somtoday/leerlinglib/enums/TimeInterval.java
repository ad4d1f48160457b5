/*
 * Time units, each with its length in milliseconds and Dutch singular and plural labels for
 * writing a count in words.
 */
package nl.brabezo.somtoday.leerlinglib.enums;

public enum TimeInterval {
	MILLISECOND(1L, "milliseconde", "millisecondes"),
	SECOND(1000L, "seconde", "seconden"),
	MINUTE(60000L, "minuut", "minuten"),
	HOUR(3600000L, "uur", "uren"),
	DAY(86400000L, "dag", "dagen"),
	WEEK(604800000L, "week", "weken");

	private long rawValue;
	private String name;
	private String plural;

	private TimeInterval(long rawValue, String name, String plural) {
		this.rawValue = rawValue;
		this.name = name;
		this.plural = plural;
	}

	public long getRawValue() {
		return rawValue;
	}

	public String getName() {
		return name;
	}

	public String getPlural() {
		return plural;
	}

	/**
	 * HOUR always uses the singular, so 3 gives "uur". Every other unit uses the singular only for
	 * exactly 1, so DAY with 0 or 2 gives "dagen".
	 */
	public String getReadableName(long episode) {
		if (this.equals(HOUR)) {
			return getName();
		}
		if (episode == 1) {
			return getName();
		}
		return getPlural();
	}
}
