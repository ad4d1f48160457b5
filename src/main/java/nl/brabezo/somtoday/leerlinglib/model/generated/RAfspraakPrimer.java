/*
 * Serializable RInstellingLinkable bean with the core appointment fields: titel, locatie, an
 * RAfspraakType, begin and end LocalDateTime values, and begin and end lesuur numbers. RAfspraak
 * builds on it, and the setters take any combination of values without checks.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

import org.joda.time.LocalDateTime;

public class RAfspraakPrimer extends RInstellingLinkable implements Serializable {
	private String titel;

	/**
	 * Joda LocalDateTime has no time zone and is immutable, so the stored value cannot change
	 * after it is set, unlike the java.util.Date fields in RAbsentieMeldingPrimer.
	 */
	private LocalDateTime eindDatumTijd;

	private LocalDateTime beginDatumTijd;

	/**
	 * Boxed Integer, null until set; unboxing a null value throws NullPointerException.
	 */
	private Integer eindLesuur;

	private String locatie;

	private RAfspraakType afspraakType;

	private Integer beginLesuur;

	public static final String Descriptor = "participatie.RAfspraakPrimer";

	public void setBeginLesuur(Integer beginLesuur) {
		this.beginLesuur = beginLesuur;
	}

	public Integer getBeginLesuur() {
		return this.beginLesuur;
	}

	public void setBeginDatumTijd(LocalDateTime beginDatumTijd) {
		this.beginDatumTijd = beginDatumTijd;
	}

	public LocalDateTime getBeginDatumTijd() {
		return this.beginDatumTijd;
	}

	public void setAfspraakType(RAfspraakType afspraakType) {
		this.afspraakType = afspraakType;
	}

	public RAfspraakType getAfspraakType() {
		return this.afspraakType;
	}

	public void setLocatie(String locatie) {
		this.locatie = locatie;
	}

	public String getLocatie() {
		return this.locatie;
	}

	public void setEindLesuur(Integer eindLesuur) {
		this.eindLesuur = eindLesuur;
	}

	public Integer getEindLesuur() {
		return this.eindLesuur;
	}

	public void setTitel(String titel) {
		this.titel = titel;
	}

	public String getTitel() {
		return this.titel;
	}

	public void setEindDatumTijd(LocalDateTime eindDatumTijd) {
		this.eindDatumTijd = eindDatumTijd;
	}

	public LocalDateTime getEindDatumTijd() {
		return this.eindDatumTijd;
	}

}
