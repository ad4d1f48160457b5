/*
 * Links an RSWIToekenning to an RLeerlingPrimer with a boxed gemaakt flag, on top of
 * RInstellingLinkable.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RSWIGemaakt extends RInstellingLinkable implements Serializable {

	public static final String Descriptor = "studiewijzer.RSWIGemaakt";

	/**
	 * Typed as the base RSWIToekenning, so an instance of the afspraak, dag or week subclass can
	 * be held here.
	 */
	private RSWIToekenning swiToekenning;

	private RLeerlingPrimer leerling;

	/**
	 * null is possible and differs from false.
	 */
	private Boolean gemaakt;

	public RSWIGemaakt() {
	}

	public void setLeerling(RLeerlingPrimer leerling) {
		this.leerling = leerling;
	}

	public RLeerlingPrimer getLeerling() {
		return leerling;
	}

	public void setGemaakt(Boolean gemaakt) {
		this.gemaakt = gemaakt;
	}

	public Boolean getGemaakt() {
		return gemaakt;
	}

	public void setSwiToekenning(RSWIToekenning swiToekenning) {
		this.swiToekenning = swiToekenning;
	}

	public RSWIToekenning getSwiToekenning() {
		return swiToekenning;
	}

}
