/*
 * Extends NonLinkable, so unlike the RInstellingLinkable beans it carries no links,
 * additionalObjects or $type. It pairs one RLesgroep and a studiewijzer id with a list of
 * RSWIAfspraakToekenning entries.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RAfspraakLesgroepToekenningen extends NonLinkable implements
		Serializable {
	/**
	 * Holds the id as a boxed Long rather than a studiewijzer object; null until set.
	 */
	private Long studiewijzerId;

	/**
	 * Starts as an empty ArrayList, so getAfspraakToekenningen returns null only after
	 * setAfspraakToekenningen(null).
	 */
	private List<RSWIAfspraakToekenning> afspraakToekenningen = new ArrayList<RSWIAfspraakToekenning>();

	private RLesgroep lesgroep;

	public static final String Descriptor = "studiewijzer.RAfspraakLesgroepToekenningen";

	public void setStudiewijzerId(Long studiewijzerId) {
		this.studiewijzerId = studiewijzerId;
	}

	public Long getStudiewijzerId() {
		return this.studiewijzerId;
	}

	public void setLesgroep(RLesgroep lesgroep) {
		this.lesgroep = lesgroep;
	}

	public RLesgroep getLesgroep() {
		return this.lesgroep;
	}

	public void setAfspraakToekenningen(
			List<RSWIAfspraakToekenning> afspraakToekenningen) {
		this.afspraakToekenningen = afspraakToekenningen;
	}

	public List<RSWIAfspraakToekenning> getAfspraakToekenningen() {
		return this.afspraakToekenningen;
	}

}
