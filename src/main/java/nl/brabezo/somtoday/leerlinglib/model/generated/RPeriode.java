/*
 * Extends RInstellingLinkable with a begin date, an end date and a sequence number, all nullable
 * and stored without any check that begin precedes end.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;
import java.util.Date;

public class RPeriode extends RInstellingLinkable implements Serializable {

	public static final String Descriptor = "participatie.RPeriode";

	/**
	 * java.util.Date is mutable and the accessors pass the same object in and out, so changing a
	 * returned date also changes this period.
	 */
	private Date datumBegin;

	private Date datumEind;

	private Integer volgnummer;

	public RPeriode() {
	}

	public void setDatumBegin(Date datumBegin) {
		this.datumBegin = datumBegin;
	}

	public Date getDatumBegin() {
		return datumBegin;
	}

	public void setDatumEind(Date datumEind) {
		this.datumEind = datumEind;
	}

	public Date getDatumEind() {
		return datumEind;
	}

	public void setVolgnummer(Integer volgnummer) {
		this.volgnummer = volgnummer;
	}

	public Integer getVolgnummer() {
		return volgnummer;
	}

}
