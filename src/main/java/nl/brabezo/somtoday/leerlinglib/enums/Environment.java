/*
 * Describes the backend environments the app can talk to, and builds for each one the OAuth token
 * address, the OAuth authorize address and the organisation list address. LOCALHOST reads its
 * addresses from AppContext on every call, while the other environments use fixed hosts, with
 * PRODUCTIE served by the default branch. The static helpers ask AppContext whether this is the
 * leerling app or the ouder app.
 */
package nl.brabezo.somtoday.leerlinglib.enums;

import nl.brabezo.lemon.net.URLComponents;
import nl.brabezo.somtoday.leerlinglib.AppContext;

public enum Environment {
	NIGHTLY,
	LOCALHOST,
	ACCEPTATIE,
	TEST,
	PRODUCTIE,
	DEMO;

	/** The address LOCALHOST points at until the setting gives another (AppContext.getLocalhostAddress). */
	public static final String LOCALHOST_ADDRESS = "http://10.0.2.2:8080";

	/**
	 * Returns the constant names, from "NIGHTLY" to "DEMO", in declaration order, and builds a new
	 * array on each call.
	 */
	public static CharSequence[] getAbbreviations() {
		CharSequence[] environments = new CharSequence[Environment.values().length];
		for (int i = 0; i < Environment.values().length; i++) {
			environments[i] = Environment.values()[i].name();
		}
		return environments;
	}

	/**
	 * Matching is case-sensitive, so "acc" gives ACCEPTATIE but "ACC" gives PRODUCTIE, as does any
	 * code not listed. A null argument throws NullPointerException because a String switch
	 * dereferences it.
	 */
	public static Environment ofAbbreviation(String abbreviation) {
		switch (abbreviation) {
			case "nig": {
				return Environment.NIGHTLY;
			}
			case "lho": {
				return Environment.LOCALHOST;
			}
			case "acc": {
				return Environment.ACCEPTATIE;
			}
			case "tes": {
				return Environment.TEST;
			}
			case "dem": {
				return Environment.DEMO;
			}
			default: {
				return Environment.PRODUCTIE;
			}
		}
	}

	/**
	 * Any app that AppContext does not report as the leerling app gets the ouder id.
	 */
	public static String getClientId() {
		if (Environment.isLeerlingApp()) {
			return "YOUR_LEERLING_CLIENT_ID";
		}
		return "YOUR_OUDER_CLIENT_ID";
	}

	/**
	 * The default branch serves PRODUCTIE, so a constant added without its own case gets the
	 * production host.
	 */
	public URLComponents getAuthenticationEndpoint() {
		switch (this) {
			case NIGHTLY:
				return new URLComponents("https://inloggen.nightly.portal.example/oauth2/token");
			case LOCALHOST:
				return new URLComponents(AppContext.shared().getLocalhostAddress() + "/oauth2/token");
			case ACCEPTATIE:
				return new URLComponents("https://inloggen.acceptatie.portal.example/oauth2/token");
			case TEST:
				return new URLComponents("https://inloggen.test.portal.example/oauth2/token");
			case DEMO:
				return new URLComponents("https://inloggen.demo.portal.example/oauth2/token");
			default:
				return new URLComponents("https://inloggen.portal.example/oauth2/token");
		}
	}

	public URLComponents getAuthenticationAuthorizationpoint() {
		switch (this) {
			case NIGHTLY:
				return new URLComponents("https://inloggen.nightly.portal.example/oauth2/authorize");
			case LOCALHOST:
				return new URLComponents(AppContext.shared().getLocalhostAddress() + "/oauth2/authorize");
			case ACCEPTATIE:
				return new URLComponents("https://inloggen.acceptatie.portal.example/oauth2/authorize");
			case TEST:
				return new URLComponents("https://inloggen.test.portal.example/oauth2/authorize");
			case DEMO:
				return new URLComponents("https://inloggen.demo.portal.example/oauth2/authorize");
			default:
				return new URLComponents("https://inloggen.portal.example/oauth2/authorize");
		}
	}

	/**
	 * Only LOCALHOST gets a value; every other environment returns null, so callers must handle
	 * null.
	 */
	public URLComponents getDefaultEndpoint() {
		if (this.equals(LOCALHOST)) {
			return new URLComponents(AppContext.shared().getLocalhostAddress());
		}
		return null;
	}


	/**
	 * This is the same for every environment except LOCALHOST, which asks its own address.
	 */
	public URLComponents getServersEndpoint() {
		if (this.equals(LOCALHOST)) {
			return new URLComponents(AppContext.shared().getLocalhostAddress() + "/organisaties.json");
		}
		return new URLComponents("https://servers.portal.example/organisaties.json");
	}

	public static String getCallbackUri() {
		if (AppContext.shared().isLeerlingApp()) {
			return "somtodayleerling://oauth/callback";
		}
		return "somtodayouder://oauth/callback";
	}

	public static boolean isLeerlingApp() {
		return AppContext.shared().isLeerlingApp();
	}

	public static boolean isOuderApp() {
		return AppContext.shared().isOuderApp();
	}
}
