/*
 * Serializable RInstellingLinkable bean for an appointment type: naam, omschrijving, categorie,
 * activiteit, actief, a default colour value, a percentage, presentie registratie settings and a
 * vestiging. Every field is independent, with a plain getter and setter and no validation.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RAfspraakType extends RInstellingLinkable implements Serializable {
	/**
	 * A free-form String, while presentieRegistratieDefault below is a Boolean; the two are set
	 * separately.
	 */
	private String presentieRegistratie;

	private Boolean actief;

	private String naam;

	/**
	 * Typed as the Linkable base, not RVestiging as in RAfspraak, so callers must cast to reach
	 * vestiging members.
	 */
	private Linkable vestiging;

	private String omschrijving;

	/**
	 * Boxed Integer stored as given with no range or format check.
	 */
	private Integer standaardKleur;

	private Boolean presentieRegistratieDefault;

	private String categorie;

	/**
	 * Boxed Integer; setPercentageIIVO accepts any value, including negative ones or values over
	 * 100.
	 */
	private Integer percentageIIVO;

	/**
	 * Free-form String, like categorie; neither is restricted to a fixed set here.
	 */
	private String activiteit;

	public static final String Descriptor = "participatie.RAfspraakType";

	public void setPresentieRegistratie(String presentieRegistratie) {
		this.presentieRegistratie = presentieRegistratie;
	}

	public String getPresentieRegistratie() {
		return this.presentieRegistratie;
	}

	public void setActief(Boolean actief) {
		this.actief = actief;
	}

	public Boolean getActief() {
		return this.actief;
	}

	public void setOmschrijving(String omschrijving) {
		this.omschrijving = omschrijving;
	}

	public String getOmschrijving() {
		return this.omschrijving;
	}

	public void setPresentieRegistratieDefault(
			Boolean presentieRegistratieDefault) {
		this.presentieRegistratieDefault = presentieRegistratieDefault;
	}

	public Boolean getPresentieRegistratieDefault() {
		return this.presentieRegistratieDefault;
	}

	public void setCategorie(String categorie) {
		this.categorie = categorie;
	}

	public String getCategorie() {
		return this.categorie;
	}

	public void setPercentageIIVO(Integer percentageIIVO) {
		this.percentageIIVO = percentageIIVO;
	}

	public Integer getPercentageIIVO() {
		return this.percentageIIVO;
	}

	public void setActiviteit(String activiteit) {
		this.activiteit = activiteit;
	}

	public String getActiviteit() {
		return this.activiteit;
	}

	public void setNaam(String naam) {
		this.naam = naam;
	}

	public String getNaam() {
		return this.naam;
	}

	public void setVestiging(Linkable vestiging) {
		this.vestiging = vestiging;
	}

	public Linkable getVestiging() {
		return this.vestiging;
	}

	public void setStandaardKleur(Integer standaardKleur) {
		this.standaardKleur = standaardKleur;
	}

	public Integer getStandaardKleur() {
		return this.standaardKleur;
	}

}
