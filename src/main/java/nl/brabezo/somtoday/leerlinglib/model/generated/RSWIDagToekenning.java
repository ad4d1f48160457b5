/*
 * Adds an RLesgroep and one datumTijd to RSWIToekenning; these are the same two fields
 * RSWIAfspraakToekenning has, without its creation timestamp.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;
import java.util.Date;

public class RSWIDagToekenning extends RSWIToekenning implements Serializable {

	public static final String Descriptor = "studiewijzer.RSWIDagToekenning";

	private RLesgroep lesgroep;

	/**
	 * The Date is stored by reference and stays mutable.
	 */
	private Date datumTijd;

	public RSWIDagToekenning() {
	}

	public void setLesgroep(RLesgroep lesgroep) {
		this.lesgroep = lesgroep;
	}

	public RLesgroep getLesgroep() {
		return lesgroep;
	}

	public void setDatumTijd(Date datumTijd) {
		this.datumTijd = datumTijd;
	}

	public Date getDatumTijd() {
		return datumTijd;
	}

}
