package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

/**
 * Lesgroep scoped to an instelling; schooljaar and vak are nested objects that may be null when
 * not supplied.
 */
public class RLesgroep extends RInstellingLinkable implements Serializable
{
	public final static String Descriptor = "lesgroep.RLesgroep";

	/**
	 * Boolean flags left null are distinct from false here too and must be checked before
	 * unboxing.
	 */
	private Boolean examendossierOndersteund;

	private Boolean heeftStamgroep;

	private String naam;

	private RSchooljaar schooljaar;

	/**
	 * A String UUID held next to whatever identity Linkable provides; nothing here keeps the two
	 * in step.
	 */
	private String UUID;

	private RVak vak;

	/**
	 * @default
	 */
	public RLesgroep()
	{
		super();
	}

	/**
	 * the uuid that is used for exchange
	 * @return String
	 */
	public String getUUID()
	{
		return UUID;
	}

	/**
	 * the uuid that is used for exchange
	 * @param UUID
	 */
	public void setUUID(String UUID)
	{
		this.UUID = UUID;
	}

	/**
	 * the name of the lesgroep
	 * @return String
	 */
	public String getNaam()
	{
		return naam;
	}

	/**
	 * the name of the lesgroep
	 * @param naam
	 */
	public void setNaam(String naam)
	{
		this.naam = naam;
	}

	/**
	 * the schooljaar that this lesgroep is active in
	 * @return RSchooljaar
	 */
	public RSchooljaar getSchooljaar()
	{
		return schooljaar;
	}

	/**
	 * the schooljaar that this lesgroep is active in
	 * @param schooljaar
	 */
	public void setSchooljaar(RSchooljaar schooljaar)
	{
		this.schooljaar = schooljaar;
	}

	/**
	 * is this lesgoep linked to examendossiers
	 * @return Boolean
	 */
	public Boolean getExamendossierOndersteund()
	{
		return examendossierOndersteund;
	}

	/**
	 * is this lesgoep linked to examendossiers
	 * @param examendossierOndersteund
	 */
	public void setExamendossierOndersteund(Boolean examendossierOndersteund)
	{
		this.examendossierOndersteund = examendossierOndersteund;
	}

	/**
	 * the vak for this lesgroep
	 * @return RVak
	 */
	public RVak getVak()
	{
		return vak;
	}

	/**
	 * the vak for this lesgroep
	 * @param vak
	 */
	public void setVak(RVak vak)
	{
		this.vak = vak;
	}

	/**
	 * does the lesgroep contain a set of students equal to the stamgroep the leerling belongs to
	 * @return Boolean
	 */
	public Boolean getHeeftStamgroep()
	{
		return heeftStamgroep;
	}

	/**
	 * does the lesgroep contain a set of students equal to the stamgroep the leerling belongs to
	 * @param heeftStamgroep
	 */
	public void setHeeftStamgroep(Boolean heeftStamgroep)
	{
		this.heeftStamgroep = heeftStamgroep;
	}
}
