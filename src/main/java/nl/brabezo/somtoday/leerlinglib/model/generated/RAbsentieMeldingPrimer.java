/*
 * Serializable RInstellingLinkable bean for an absence report: entry, begin and end Date values,
 * begin and end lesuur numbers, a leerling, an absentie reden and an afgehandeld flag. Each field
 * is reached only through its own getter and setter, with no checks or conversions, so the setters
 * accept begin and end values in any combination and order.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;
import java.util.Date;

public class RAbsentieMeldingPrimer extends RInstellingLinkable implements Serializable {
	/**
	 * Date is mutable and is stored by reference, so changing a Date after passing it to a setter
	 * also changes what the matching getter returns.
	 */
	private Date datumTijdInvoer;

	private RAbsentieRedenPrimer absentieReden;

	private Date eindDatumTijd;

	private Date beginDatumTijd;

	/**
	 * Boxed and null until set; unboxing a null getEindLesuur() into an int throws
	 * NullPointerException.
	 */
	private Integer eindLesuur;

	private RLeerlingPrimer leerling;

	private Integer beginLesuur;

	/**
	 * Three states (true, false, null); use Boolean.TRUE.equals(getAfgehandeld()) rather than
	 * unboxing when it may be unset.
	 */
	private Boolean afgehandeld;

	public static final String Descriptor = "participatie.RAbsentieMeldingPrimer";

	public void setEindDatumTijd(Date eindDatumTijd) {
		this.eindDatumTijd = eindDatumTijd;
	}

	public Date getEindDatumTijd() {
		return this.eindDatumTijd;
	}

	public void setAbsentieReden(RAbsentieRedenPrimer absentieReden) {
		this.absentieReden = absentieReden;
	}

	public RAbsentieRedenPrimer getAbsentieReden() {
		return this.absentieReden;
	}

	public void setEindLesuur(Integer eindLesuur) {
		this.eindLesuur = eindLesuur;
	}

	public Integer getEindLesuur() {
		return this.eindLesuur;
	}

	public void setDatumTijdInvoer(Date datumTijdInvoer) {
		this.datumTijdInvoer = datumTijdInvoer;
	}

	public Date getDatumTijdInvoer() {
		return this.datumTijdInvoer;
	}

	public void setLeerling(RLeerlingPrimer leerling) {
		this.leerling = leerling;
	}

	public RLeerlingPrimer getLeerling() {
		return this.leerling;
	}

	public void setBeginDatumTijd(Date beginDatumTijd) {
		this.beginDatumTijd = beginDatumTijd;
	}

	public Date getBeginDatumTijd() {
		return this.beginDatumTijd;
	}

	public void setBeginLesuur(Integer beginLesuur) {
		this.beginLesuur = beginLesuur;
	}

	public Integer getBeginLesuur() {
		return this.beginLesuur;
	}

	public void setAfgehandeld(Boolean afgehandeld) {
		this.afgehandeld = afgehandeld;
	}

	public Boolean getAfgehandeld() {
		return this.afgehandeld;
	}

}
