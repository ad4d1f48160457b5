/*
 * Describes a result column on top of RInstellingLinkable that refers to another RVak, with an
 * RLichting, two nullable weights and two boxed dossier flags.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RResultaatAnderVakKolom extends RInstellingLinkable implements Serializable {

	public static final String Descriptor = "resultaten.RResultaatAnderVakKolom";

	/**
	 * Holds whatever RLichting has been set, and null until then.
	 */
	private RLichting lichting;

	private RVak anderVak;

	/**
	 * Weights are Integer, so null is allowed and differs from zero; unboxing a null throws
	 * NullPointerException.
	 */
	private Integer weging;

	private Integer examenWeging;

	/**
	 * The two flags are independent; nothing here stops both from being true, both false, or
	 * either null.
	 */
	private Boolean inVoortgangsdossier;

	private Boolean inExamendossier;

	public RResultaatAnderVakKolom() {
	}

	public void setAnderVak(RVak anderVak) {
		this.anderVak = anderVak;
	}

	public RVak getAnderVak() {
		return anderVak;
	}

	public void setInVoortgangsdossier(Boolean inVoortgangsdossier) {
		this.inVoortgangsdossier = inVoortgangsdossier;
	}

	public Boolean getInVoortgangsdossier() {
		return inVoortgangsdossier;
	}

	public void setInExamendossier(Boolean inExamendossier) {
		this.inExamendossier = inExamendossier;
	}

	public Boolean getInExamendossier() {
		return inExamendossier;
	}

	public void setLichting(RLichting lichting) {
		this.lichting = lichting;
	}

	public RLichting getLichting() {
		return lichting;
	}

	public void setExamenWeging(Integer examenWeging) {
		this.examenWeging = examenWeging;
	}

	public Integer getExamenWeging() {
		return examenWeging;
	}

	public void setWeging(Integer weging) {
		this.weging = weging;
	}

	public Integer getWeging() {
		return weging;
	}

}
