/*
 * Gathers on/off switches as Boolean fields, plus one Long identifier, in a serializable Linkable
 * bean. Each field is independent: no setter reads or changes another field, so a related pair
 * such as berichtenVerzendenAan and berichtenBekijkenAan can hold any combination. Every flag
 * starts as null until it is set, so a reader must decide what null means. Unboxing a null flag
 * into a boolean throws NullPointerException.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

/**
 * Resource voor het ophalen van de aan- en uit schakelbare opties van somtoday.
 * 
 */
public class REloRestricties extends Linkable implements Serializable
{
	public static final String Descriptor = "restricties.REloRestricties";

	/**
	 * The four absentie flags are kept apart. absentiesBekijkenAan is not derived from the other
	 * three, so it can be false while absentieMeldingBekijkenAan is true.
	 */
	private Boolean absentieMaatregelBekijkenAan;

	public void setAbsentieMaatregelBekijkenAan(Boolean absentieMaatregelBekijkenAan)
	{
		this.absentieMaatregelBekijkenAan = absentieMaatregelBekijkenAan;
	}

	public Boolean getAbsentieMaatregelBekijkenAan()
	{
		return this.absentieMaatregelBekijkenAan;
	}

	private Boolean absentieMeldingBekijkenAan;

	public void setAbsentieMeldingBekijkenAan(Boolean absentieMeldingBekijkenAan)
	{
		this.absentieMeldingBekijkenAan = absentieMeldingBekijkenAan;
	}

	public Boolean getAbsentieMeldingBekijkenAan()
	{
		return this.absentieMeldingBekijkenAan;
	}

	private Boolean absentieConstateringBekijkenAan;

	public void setAbsentieConstateringBekijkenAan(Boolean absentieConstateringBekijkenAan)
	{
		this.absentieConstateringBekijkenAan = absentieConstateringBekijkenAan;
	}

	public Boolean getAbsentieConstateringBekijkenAan()
	{
		return this.absentieConstateringBekijkenAan;
	}

	private Boolean absentiesBekijkenAan;

	public void setAbsentiesBekijkenAan(Boolean absentiesBekijkenAan)
	{
		this.absentiesBekijkenAan = absentiesBekijkenAan;
	}

	public Boolean getAbsentiesBekijkenAan()
	{
		return this.absentiesBekijkenAan;
	}

	/**
	 * The flags from here down to opmerkingRapportCijferTonenAan are set one by one. None of them
	 * is computed from cijfersBekijkenAan or from any other field.
	 */
	private Boolean seResultaatAan;

	public void setSeResultaatAan(Boolean seResultaatAan)
	{
		this.seResultaatAan = seResultaatAan;
	}

	public Boolean getSeResultaatAan()
	{
		return this.seResultaatAan;
	}

	private Boolean toetssoortgemiddeldenAan;

	public void setToetssoortgemiddeldenAan(Boolean toetssoortgemiddeldenAan)
	{
		this.toetssoortgemiddeldenAan = toetssoortgemiddeldenAan;
	}

	public Boolean getToetssoortgemiddeldenAan()
	{
		return this.toetssoortgemiddeldenAan;
	}

	private Boolean rapportGemiddeldeTonenResultaatAan;

	public void setRapportGemiddeldeTonenResultaatAan(Boolean rapportGemiddeldeTonenResultaatAan)
	{
		this.rapportGemiddeldeTonenResultaatAan = rapportGemiddeldeTonenResultaatAan;
	}

	public Boolean getRapportGemiddeldeTonenResultaatAan()
	{
		return this.rapportGemiddeldeTonenResultaatAan;
	}

	private Boolean periodeGemiddeldeTonenResultaatAan;

	public void setPeriodeGemiddeldeTonenResultaatAan(Boolean periodeGemiddeldeTonenResultaatAan)
	{
		this.periodeGemiddeldeTonenResultaatAan = periodeGemiddeldeTonenResultaatAan;
	}

	public Boolean getPeriodeGemiddeldeTonenResultaatAan()
	{
		return this.periodeGemiddeldeTonenResultaatAan;
	}

	/**
	 * rapportCijferTonenResultaatAan and rapportGemiddeldeTonenResultaatAan are separate values,
	 * so one can be true while the other is false or null.
	 */
	private Boolean rapportCijferTonenResultaatAan;

	public void setRapportCijferTonenResultaatAan(Boolean rapportCijferTonenResultaatAan)
	{
		this.rapportCijferTonenResultaatAan = rapportCijferTonenResultaatAan;
	}

	public Boolean getRapportCijferTonenResultaatAan()
	{
		return this.rapportCijferTonenResultaatAan;
	}

	private Boolean opmerkingRapportCijferTonenAan;

	public void setOpmerkingRapportCijferTonenAan(Boolean opmerkingRapportCijferTonenAan)
	{
		this.opmerkingRapportCijferTonenAan = opmerkingRapportCijferTonenAan;
	}

	public Boolean getOpmerkingRapportCijferTonenAan()
	{
		return this.opmerkingRapportCijferTonenAan;
	}

	/**
	 * Sending and viewing messages are separate switches. True for berichtenVerzendenAan with
	 * false for berichtenBekijkenAan is accepted and stored as given.
	 */
	private Boolean berichtenVerzendenAan;

	public void setBerichtenVerzendenAan(Boolean berichtenVerzendenAan)
	{
		this.berichtenVerzendenAan = berichtenVerzendenAan;
	}

	public Boolean getBerichtenVerzendenAan()
	{
		return this.berichtenVerzendenAan;
	}

	private Boolean berichtenBekijkenAan;

	public void setBerichtenBekijkenAan(Boolean berichtenBekijkenAan)
	{
		this.berichtenBekijkenAan = berichtenBekijkenAan;
	}

	public Boolean getBerichtenBekijkenAan()
	{
		return this.berichtenBekijkenAan;
	}

	private Boolean nieuwsBekijkenAan;

	public void setNieuwsBekijkenAan(Boolean nieuwsBekijkenAan)
	{
		this.nieuwsBekijkenAan = nieuwsBekijkenAan;
	}

	public Boolean getNieuwsBekijkenAan()
	{
		return this.nieuwsBekijkenAan;
	}

	private Boolean huiswerkBekijkenAan;

	public void setHuiswerkBekijkenAan(Boolean huiswerkBekijkenAan)
	{
		this.huiswerkBekijkenAan = huiswerkBekijkenAan;
	}

	public Boolean getHuiswerkBekijkenAan()
	{
		return this.huiswerkBekijkenAan;
	}

	/**
	 * Stored as given, like the other flags. Null here stays distinct from false, since nothing
	 * maps an unset value to a default.
	 */
	private Boolean mobieleAppAan;

	public void setMobieleAppAan(Boolean mobieleAppAan)
	{
		this.mobieleAppAan = mobieleAppAan;
	}

	public Boolean getMobieleAppAan()
	{
		return this.mobieleAppAan;
	}

	/**
	 * emailWijzigenAan, wachtwoordWijzigenAan and mobielWijzigenAan are each set on their own, so
	 * any one of them can be on while the others are off or null.
	 */
	private Boolean emailWijzigenAan;

	public void setEmailWijzigenAan(Boolean emailWijzigenAan)
	{
		this.emailWijzigenAan = emailWijzigenAan;
	}

	public Boolean getEmailWijzigenAan()
	{
		return this.emailWijzigenAan;
	}

	private Boolean wachtwoordWijzigenAan;

	public void setWachtwoordWijzigenAan(Boolean wachtwoordWijzigenAan)
	{
		this.wachtwoordWijzigenAan = wachtwoordWijzigenAan;
	}

	public Boolean getWachtwoordWijzigenAan()
	{
		return this.wachtwoordWijzigenAan;
	}

	private Boolean mobielWijzigenAan;

	public void setMobielWijzigenAan(Boolean mobielWijzigenAan)
	{
		this.mobielWijzigenAan = mobielWijzigenAan;
	}

	public Boolean getMobielWijzigenAan()
	{
		return this.mobielWijzigenAan;
	}

	/**
	 * profielBekijkenAan is not linked to the three wijzigen flags above, so those can be true
	 * while this one is false.
	 */
	private Boolean profielBekijkenAan;

	public void setProfielBekijkenAan(Boolean profielBekijkenAan)
	{
		this.profielBekijkenAan = profielBekijkenAan;
	}

	public Boolean getProfielBekijkenAan()
	{
		return this.profielBekijkenAan;
	}

	private Boolean leermiddelenAan;

	public void setLeermiddelenAan(Boolean leermiddelenAan)
	{
		this.leermiddelenAan = leermiddelenAan;
	}

	public Boolean getLeermiddelenAan()
	{
		return this.leermiddelenAan;
	}

	private Boolean roosterBekijkenAan;

	public void setRoosterBekijkenAan(Boolean roosterBekijkenAan)
	{
		this.roosterBekijkenAan = roosterBekijkenAan;
	}

	public Boolean getRoosterBekijkenAan()
	{
		return this.roosterBekijkenAan;
	}

	/**
	 * The leerling and medewerker pasfoto flags are stored separately, so each can be set without
	 * the other.
	 */
	private Boolean pasfotoLeerlingTonenAan;

	public void setPasfotoLeerlingTonenAan(Boolean pasfotoLeerlingTonenAan)
	{
		this.pasfotoLeerlingTonenAan = pasfotoLeerlingTonenAan;
	}

	public Boolean getPasfotoLeerlingTonenAan()
	{
		return this.pasfotoLeerlingTonenAan;
	}

	private Boolean pasfotoMedewerkerTonenAan;

	public void setPasfotoMedewerkerTonenAan(Boolean pasfotoMedewerkerTonenAan)
	{
		this.pasfotoMedewerkerTonenAan = pasfotoMedewerkerTonenAan;
	}

	public Boolean getPasfotoMedewerkerTonenAan()
	{
		return this.pasfotoMedewerkerTonenAan;
	}

	private Boolean lesurenVerbergenSettingAan;

	public void setLesurenVerbergenSettingAan(Boolean lesurenVerbergenSettingAan)
	{
		this.lesurenVerbergenSettingAan = lesurenVerbergenSettingAan;
	}

	public Boolean getLesurenVerbergenSettingAan()
	{
		return this.lesurenVerbergenSettingAan;
	}

	/**
	 * This is the only non-Boolean field: a Long that may be null. Comparing two such values with
	 * == tests object identity outside the small cached range, so two Longs of 200 can compare
	 * false. Use equals instead.
	 */
	private Long vestigingsId;

	public void setVestigingsId(Long vestigingsId)
	{
		this.vestigingsId = vestigingsId;
	}

	public Long getVestigingsId()
	{
		return this.vestigingsId;
	}

	/**
	 * vakkenBekijkenAan and cijfersBekijkenAan are independent flags; setting one leaves the other
	 * as it was.
	 */
	private Boolean vakkenBekijkenAan;

	public void setVakkenBekijkenAan(Boolean vakkenBekijkenAan)
	{
		this.vakkenBekijkenAan = vakkenBekijkenAan;
	}

	public Boolean getVakkenBekijkenAan()
	{
		return this.vakkenBekijkenAan;
	}

	private Boolean cijfersBekijkenAan;

	public void setCijfersBekijkenAan(Boolean cijfersBekijkenAan)
	{
		this.cijfersBekijkenAan = cijfersBekijkenAan;
	}

	public Boolean getCijfersBekijkenAan()
	{
		return this.cijfersBekijkenAan;
	}

	private Boolean studiewijzerAan;

	public void setStudiewijzerAan(Boolean studiewijzerAan)
	{
		this.studiewijzerAan = studiewijzerAan;
	}

	public Boolean getStudiewijzerAan()
	{
		return this.studiewijzerAan;
	}

	/**
	 * Despite its name, this field holds only a Boolean; no token value is kept in this class.
	 */
	private Boolean adviezenTokenAan;

	public void setAdviezenTokenAan(Boolean adviezenTokenAan)
	{
		this.adviezenTokenAan = adviezenTokenAan;
	}

	public Boolean getAdviezenTokenAan()
	{
		return this.adviezenTokenAan;
	}

	/**
	 * This is the last flag. Like the others it is null until set, and the serialized form carries
	 * null as is.
	 */
	private Boolean stamgroepLeerjaarAan;

	public void setStamgroepLeerjaarAan(Boolean stamgroepLeerjaarAan)
	{
		this.stamgroepLeerjaarAan = stamgroepLeerjaarAan;
	}

	public Boolean getStamgroepLeerjaarAan()
	{
		return this.stamgroepLeerjaarAan;
	}
}
