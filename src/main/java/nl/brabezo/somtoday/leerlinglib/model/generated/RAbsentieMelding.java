/*
 * Extends RAbsentieMeldingPrimer with an opmerkingen string and an RMedewerker eigenaar. Both
 * start null and are stored exactly as the setters receive them.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RAbsentieMelding extends RAbsentieMeldingPrimer implements Serializable {
	private String opmerkingen;

	private RMedewerker eigenaar;

	/**
	 * Hides the Descriptor inherited from the primer class.
	 */
	public static final String Descriptor = "participatie.RAbsentieMelding";

	public void setOpmerkingen(String opmerkingen) {
		this.opmerkingen = opmerkingen;
	}

	public String getOpmerkingen() {
		return this.opmerkingen;
	}

	public void setEigenaar(RMedewerker eigenaar) {
		this.eigenaar = eigenaar;
	}

	public RMedewerker getEigenaar() {
		return this.eigenaar;
	}

}
