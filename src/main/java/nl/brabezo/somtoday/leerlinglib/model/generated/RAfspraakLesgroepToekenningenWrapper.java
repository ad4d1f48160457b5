/*
 * NonLinkable container whose one field is a list of RAfspraakLesgroepToekenningen, read and
 * replaced through a getter and setter.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RAfspraakLesgroepToekenningenWrapper extends NonLinkable implements
		Serializable {
	/**
	 * Starts as an empty ArrayList and is returned live by the getter.
	 */
	private List<RAfspraakLesgroepToekenningen> toekenningen = new ArrayList<RAfspraakLesgroepToekenningen>();

	public static final String Descriptor = "studiewijzer.RAfspraakLesgroepToekenningenWrapper";

	public void setToekenningen(
			List<RAfspraakLesgroepToekenningen> toekenningen) {
		this.toekenningen = toekenningen;
	}

	public List<RAfspraakLesgroepToekenningen> getToekenningen() {
		return this.toekenningen;
	}

}
