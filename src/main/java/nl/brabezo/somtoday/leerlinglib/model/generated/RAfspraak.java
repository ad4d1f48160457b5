/*
 * Extends RAfspraakPrimer with an afspraakStatus string, a list of bijlagen, two presentie
 * registratie flags, an omschrijving and an RVestiging. Setters replace field values directly; the
 * inherited time and lesuur fields stay in the primer.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RAfspraak extends RAfspraakPrimer implements Serializable {
	/**
	 * Free-form String, not an enum, so any value is accepted.
	 */
	private String afspraakStatus;

	/**
	 * Starts as an empty ArrayList; setBijlagen replaces the whole list reference, and getBijlagen
	 * returns the live list, so callers can add to it in place.
	 */
	private List<RAfspraakBijlage> bijlagen = new ArrayList<RAfspraakBijlage>();

	/**
	 * Boxed Boolean; null until set.
	 */
	private Boolean presentieRegistratieVerplicht;

	private String omschrijving;

	private Boolean presentieRegistratieVerwerkt;

	private RVestiging vestiging;

	/**
	 * Hides the primer's Descriptor.
	 */
	public static final String Descriptor = "participatie.RAfspraak";

	public void setVestiging(RVestiging vestiging) {
		this.vestiging = vestiging;
	}

	public RVestiging getVestiging() {
		return this.vestiging;
	}

	public void setBijlagen(List<RAfspraakBijlage> bijlagen) {
		this.bijlagen = bijlagen;
	}

	public List<RAfspraakBijlage> getBijlagen() {
		return this.bijlagen;
	}

	public void setAfspraakStatus(String afspraakStatus) {
		this.afspraakStatus = afspraakStatus;
	}

	public String getAfspraakStatus() {
		return this.afspraakStatus;
	}

	public void setPresentieRegistratieVerplicht(
			Boolean presentieRegistratieVerplicht) {
		this.presentieRegistratieVerplicht = presentieRegistratieVerplicht;
	}

	public Boolean getPresentieRegistratieVerplicht() {
		return this.presentieRegistratieVerplicht;
	}

	public void setOmschrijving(String omschrijving) {
		this.omschrijving = omschrijving;
	}

	public String getOmschrijving() {
		return this.omschrijving;
	}

	public void setPresentieRegistratieVerwerkt(
			Boolean presentieRegistratieVerwerkt) {
		this.presentieRegistratieVerwerkt = presentieRegistratieVerwerkt;
	}

	public Boolean getPresentieRegistratieVerwerkt() {
		return this.presentieRegistratieVerwerkt;
	}

}
