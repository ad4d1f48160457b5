/*
 * Holds a school year's name, two boundary dates and an isHuidig flag, and extends Linkable
 * directly rather than RInstellingLinkable.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;
import java.util.Date;

/**
 * Een schooljaar is een periode in tijd in een onderwijsinstelling.
 */
public class RSchooljaar extends Linkable implements Serializable {

	public static final String Descriptor = "onderwijsinrichting.RSchooljaar";

	private String naam;

	/**
	 * vanafDatum and totDatum are stored independently as mutable Dates, and their order is not
	 * checked.
	 */
	private Date vanafDatum;

	private Date totDatum;

	/**
	 * isHuidig is set from outside; it is not derived from the dates and may disagree with them or
	 * be null.
	 */
	private Boolean isHuidig;

	public RSchooljaar() {
	}

	public void setIsHuidig(Boolean isHuidig) {
		this.isHuidig = isHuidig;
	}

	public Boolean getIsHuidig() {
		return isHuidig;
	}

	public void setVanafDatum(Date vanafDatum) {
		this.vanafDatum = vanafDatum;
	}

	public Date getVanafDatum() {
		return vanafDatum;
	}

	public void setNaam(String naam) {
		this.naam = naam;
	}

	public String getNaam() {
		return naam;
	}

	public void setTotDatum(Date totDatum) {
		this.totDatum = totDatum;
	}

	public Date getTotDatum() {
		return totDatum;
	}

}
