/*
 * One of three RSWIToekenning subclasses shown; it adds an RLesgroep and two timestamps to the
 * inherited sort number, sync string and studiewijzer links.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;
import java.util.Date;

public class RSWIAfspraakToekenning extends RSWIToekenning implements Serializable {

	public static final String Descriptor = "studiewijzer.RSWIAfspraakToekenning";

	private RLesgroep lesgroep;

	/**
	 * datumTijd and aangemaaktOpDatumTijd are unrelated fields; the setters neither compare them
	 * nor fill one from the other, and each holds the caller's mutable Date.
	 */
	private Date datumTijd;

	private Date aangemaaktOpDatumTijd;

	public RSWIAfspraakToekenning() {
	}

	public void setLesgroep(RLesgroep lesgroep) {
		this.lesgroep = lesgroep;
	}

	public RLesgroep getLesgroep() {
		return lesgroep;
	}

	public void setAangemaaktOpDatumTijd(Date aangemaaktOpDatumTijd) {
		this.aangemaaktOpDatumTijd = aangemaaktOpDatumTijd;
	}

	public Date getAangemaaktOpDatumTijd() {
		return aangemaaktOpDatumTijd;
	}

	public void setDatumTijd(Date datumTijd) {
		this.datumTijd = datumTijd;
	}

	public Date getDatumTijd() {
		return datumTijd;
	}

}
