/*
 * Holds one result record on top of RInstellingLinkable: textual result values and labels, boxed
 * flags and weights, links to a student primer and an RVak, an entry date, a column type from
 * RResultaatkolomType, and two references to other RResultaat objects. Every accessor simply
 * stores or returns its field, so no field is computed from another and any combination, including
 * all nulls, is accepted. Because overschrevenDoor and herkansing point at the same class,
 * instances can form chains or cycles, which Java serialization writes out as one shared object
 * graph.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;
import java.util.Date;

public class RResultaat extends RInstellingLinkable implements Serializable {

	public static final String Descriptor = "resultaten.RResultaat";

	/**
	 * Result values are kept as strings, not numbers, so any parsing or numeric comparison is left
	 * to the caller.
	 */
	private String resultaat;

	/**
	 * These four flags are boxed Booleans: null means unset, and unboxing a null into boolean
	 * throws NullPointerException.
	 */
	private Boolean teltNietmee;

	private Boolean toetsNietGemaakt;

	private Boolean isVoortgangsdossierResultaat;

	private Boolean isExamendossierResultaat;

	/**
	 * weging and examenWeging are separate nullable weights; nothing here combines them or relates
	 * them to score.
	 */
	private Integer weging;

	private Integer examenWeging;

	private String resultaatLabel;

	private String resultaatLabelAfkorting;

	private String resultaatLabelAfwijkendNiveau;

	private String resultaatLabelAfwijkendNiveauAfkorting;

	private String omschrijving;

	/**
	 * Typed as RLeerlingPrimer, so an instance of any subclass of it can be stored.
	 */
	private RLeerlingPrimer leerling;

	private RVak vak;

	/**
	 * The stored Date is the caller's mutable object, so later changes to it alter this record
	 * too.
	 */
	private Date datumInvoer;

	private Integer leerjaar;

	private String geldendResultaat;

	private String resultaatAfwijkendNiveau;

	/**
	 * score is an Integer independent of resultaat and geldendResultaat; the accessors never keep
	 * them in step.
	 */
	private Integer score;

	private Integer herkansingsNummer;

	/**
	 * Holds one of the RResultaatkolomType constants, or null.
	 */
	private RResultaatkolomType type;

	/**
	 * periode is a plain Integer, not a reference to an RPeriode object.
	 */
	private Integer periode;

	private Integer volgnummer;

	/**
	 * Both links refer to other RResultaat instances; setting either to this object itself is not
	 * prevented and produces a cycle.
	 */
	private RResultaat overschrevenDoor;

	private RResultaat herkansing;

	/**
	 * herkansingstype is an RHerkansing, kept apart from the herkansing link and from
	 * herkansingsNummer.
	 */
	private RHerkansing herkansingstype;

	public RResultaat() {
	}

	/**
	 * The accessor name TeltNietmee keeps the lowercase m of the field, and bean-based mappers
	 * derive the property name from it.
	 */
	public void setTeltNietmee(Boolean teltNietmee) {
		this.teltNietmee = teltNietmee;
	}

	public Boolean getTeltNietmee() {
		return teltNietmee;
	}

	public void setResultaatAfwijkendNiveau(String resultaatAfwijkendNiveau) {
		this.resultaatAfwijkendNiveau = resultaatAfwijkendNiveau;
	}

	public String getResultaatAfwijkendNiveau() {
		return resultaatAfwijkendNiveau;
	}

	public void setHerkansingstype(RHerkansing herkansingstype) {
		this.herkansingstype = herkansingstype;
	}

	public RHerkansing getHerkansingstype() {
		return herkansingstype;
	}

	public void setResultaatLabel(String resultaatLabel) {
		this.resultaatLabel = resultaatLabel;
	}

	public String getResultaatLabel() {
		return resultaatLabel;
	}

	public void setWeging(Integer weging) {
		this.weging = weging;
	}

	public Integer getWeging() {
		return weging;
	}

	public void setLeerling(RLeerlingPrimer leerling) {
		this.leerling = leerling;
	}

	public RLeerlingPrimer getLeerling() {
		return leerling;
	}

	public void setResultaatLabelAfkorting(String resultaatLabelAfkorting) {
		this.resultaatLabelAfkorting = resultaatLabelAfkorting;
	}

	public String getResultaatLabelAfkorting() {
		return resultaatLabelAfkorting;
	}

	public void setIsExamendossierResultaat(Boolean isExamendossierResultaat) {
		this.isExamendossierResultaat = isExamendossierResultaat;
	}

	public Boolean getIsExamendossierResultaat() {
		return isExamendossierResultaat;
	}

	public void setVak(RVak vak) {
		this.vak = vak;
	}

	public RVak getVak() {
		return vak;
	}

	public void setResultaatLabelAfwijkendNiveau(String resultaatLabelAfwijkendNiveau) {
		this.resultaatLabelAfwijkendNiveau = resultaatLabelAfwijkendNiveau;
	}

	public String getResultaatLabelAfwijkendNiveau() {
		return resultaatLabelAfwijkendNiveau;
	}

	public void setDatumInvoer(Date datumInvoer) {
		this.datumInvoer = datumInvoer;
	}

	public Date getDatumInvoer() {
		return datumInvoer;
	}

	public void setResultaatLabelAfwijkendNiveauAfkorting(String resultaatLabelAfwijkendNiveauAfkorting) {
		this.resultaatLabelAfwijkendNiveauAfkorting = resultaatLabelAfwijkendNiveauAfkorting;
	}

	public String getResultaatLabelAfwijkendNiveauAfkorting() {
		return resultaatLabelAfwijkendNiveauAfkorting;
	}

	public void setLeerjaar(Integer leerjaar) {
		this.leerjaar = leerjaar;
	}

	public Integer getLeerjaar() {
		return leerjaar;
	}

	public void setExamenWeging(Integer examenWeging) {
		this.examenWeging = examenWeging;
	}

	public Integer getExamenWeging() {
		return examenWeging;
	}

	public void setIsVoortgangsdossierResultaat(Boolean isVoortgangsdossierResultaat) {
		this.isVoortgangsdossierResultaat = isVoortgangsdossierResultaat;
	}

	public Boolean getIsVoortgangsdossierResultaat() {
		return isVoortgangsdossierResultaat;
	}

	public void setOmschrijving(String omschrijving) {
		this.omschrijving = omschrijving;
	}

	public String getOmschrijving() {
		return omschrijving;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	public Integer getScore() {
		return score;
	}

	public void setOverschrevenDoor(RResultaat overschrevenDoor) {
		this.overschrevenDoor = overschrevenDoor;
	}

	public RResultaat getOverschrevenDoor() {
		return overschrevenDoor;
	}

	public void setHerkansing(RResultaat herkansing) {
		this.herkansing = herkansing;
	}

	public RResultaat getHerkansing() {
		return herkansing;
	}

	public void setResultaat(String resultaat) {
		this.resultaat = resultaat;
	}

	public String getResultaat() {
		return resultaat;
	}

	public void setGeldendResultaat(String geldendResultaat) {
		this.geldendResultaat = geldendResultaat;
	}

	public String getGeldendResultaat() {
		return geldendResultaat;
	}

	public void setToetsNietGemaakt(Boolean toetsNietGemaakt) {
		this.toetsNietGemaakt = toetsNietGemaakt;
	}

	public Boolean getToetsNietGemaakt() {
		return toetsNietGemaakt;
	}

	public void setType(RResultaatkolomType type) {
		this.type = type;
	}

	public RResultaatkolomType getType() {
		return type;
	}

	public void setHerkansingsNummer(Integer herkansingsNummer) {
		this.herkansingsNummer = herkansingsNummer;
	}

	public Integer getHerkansingsNummer() {
		return herkansingsNummer;
	}

	public void setPeriode(Integer periode) {
		this.periode = periode;
	}

	public Integer getPeriode() {
		return periode;
	}

	public void setVolgnummer(Integer volgnummer) {
		this.volgnummer = volgnummer;
	}

	public Integer getVolgnummer() {
		return volgnummer;
	}

}
