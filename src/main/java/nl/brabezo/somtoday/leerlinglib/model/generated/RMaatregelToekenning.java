package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

/**
 * Both eigenaar fields exist side by side and nothing stops both or neither being set, so callers
 * decide which one counts.
 */
public class RMaatregelToekenning extends RInstellingLinkable implements Serializable
{
	public final static String Descriptor = "participatie.RMaatregelToekenning";

	private Boolean automatischToegekend;

	private RLeerlingPrimer eigenaarLeerling;

	private RMedewerkerPrimer eigenaarMedewerker;

	private RLeerlingPrimer leerling;

	private java.util.Date maatregelDatum;

	/**
	 * Plain text kept separate from any RMaatregelPrimer; this type holds no link to one.
	 */
	private String maatregelOmschrijving;

	private Boolean nagekomen;

	private String opmerkingen;

	/**
	 * Set when automatischToegekend applies; nothing enforces that the two fields agree.
	 */
	private RAbsentieMelding veroorzaaktDoor;

	/**
	 * @default
	 */
	public RMaatregelToekenning()
	{
		super();
	}

	/**
	 * the medewerker that is the eigenaar of this maatregel toekenning
	 * @return RMedewerkerPrimer
	 */
	public RMedewerkerPrimer getEigenaarMedewerker()
	{
		return eigenaarMedewerker;
	}

	/**
	 * the medewerker that is the eigenaar of this maatregel toekenning
	 * @param eigenaarMedewerker
	 */
	public void setEigenaarMedewerker(RMedewerkerPrimer eigenaarMedewerker)
	{
		this.eigenaarMedewerker = eigenaarMedewerker;
	}

	/**
	 * the leerling that is the subject of this maatregel toekenning
	 * @return RLeerlingPrimer
	 */
	public RLeerlingPrimer getLeerling()
	{
		return leerling;
	}

	/**
	 * the leerling that is the subject of this maatregel toekenning
	 * @param leerling
	 */
	public void setLeerling(RLeerlingPrimer leerling)
	{
		this.leerling = leerling;
	}

	/**
	 * does this maatregel get added to the dossier automatically
	 * @return Boolean
	 */
	public Boolean getAutomatischToegekend()
	{
		return automatischToegekend;
	}

	/**
	 * does this maatregel get added to the dossier automatically
	 * @param automatischToegekend
	 */
	public void setAutomatischToegekend(Boolean automatischToegekend)
	{
		this.automatischToegekend = automatischToegekend;
	}

	/**
	 * is this maatregel a nagekomen maatregel
	 * @return Boolean
	 */
	public Boolean getNagekomen()
	{
		return nagekomen;
	}

	/**
	 * is this maatregel a nagekomen maatregel
	 * @param nagekomen
	 */
	public void setNagekomen(Boolean nagekomen)
	{
		this.nagekomen = nagekomen;
	}

	/**
	 * the moment that the maatregel wordt toegekend aan de leerling
	 * @return Date
	 */
	public java.util.Date getMaatregelDatum()
	{
		return maatregelDatum;
	}

	/**
	 * the moment that the maatregel wordt toegekend aan de leerling
	 * @param maatregelDatum
	 */
	public void setMaatregelDatum(java.util.Date maatregelDatum)
	{
		this.maatregelDatum = maatregelDatum;
	}

	/**
	 * the opmerkingen that is made in the toekenning of the maatregel
	 * @return String
	 */
	public String getOpmerkingen()
	{
		return opmerkingen;
	}

	/**
	 * the opmerkingen that is made in the toekenning of the maatregel
	 * @param opmerkingen
	 */
	public void setOpmerkingen(String opmerkingen)
	{
		this.opmerkingen = opmerkingen;
	}

	/**
	 * the melding that is the cause for the automatische toekenning of the maatregel
	 * @return RAbsentieMelding
	 */
	public RAbsentieMelding getVeroorzaaktDoor()
	{
		return veroorzaaktDoor;
	}

	/**
	 * the melding that is the cause for the automatische toekenning of the maatregel
	 * @param veroorzaaktDoor
	 */
	public void setVeroorzaaktDoor(RAbsentieMelding veroorzaaktDoor)
	{
		this.veroorzaaktDoor = veroorzaaktDoor;
	}

	/**
	 * the leerling that is the eigenaar of this maatregel toekenning
	 * @return RLeerlingPrimer
	 */
	public RLeerlingPrimer getEigenaarLeerling()
	{
		return eigenaarLeerling;
	}

	/**
	 * the leerling that is the eigenaar of this maatregel toekenning
	 * @param eigenaarLeerling
	 */
	public void setEigenaarLeerling(RLeerlingPrimer eigenaarLeerling)
	{
		this.eigenaarLeerling = eigenaarLeerling;
	}

	/**
	 * the descriptive text of the maatregel
	 * @return String
	 */
	public String getMaatregelOmschrijving()
	{
		return maatregelOmschrijving;
	}

	/**
	 * the descriptive text of the maatregel
	 * @param maatregelOmschrijving
	 */
	public void setMaatregelOmschrijving(String maatregelOmschrijving)
	{
		this.maatregelOmschrijving = maatregelOmschrijving;
	}
}
