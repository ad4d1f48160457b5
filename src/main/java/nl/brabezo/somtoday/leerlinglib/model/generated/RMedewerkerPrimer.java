package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

/**
 * Extends ROrganisatieLinkable rather than RInstellingLinkable, so medewerkers are scoped
 * differently from leerlingen.
 */
public class RMedewerkerPrimer extends ROrganisatieLinkable implements Serializable
{
	public final static String Descriptor = "medewerker.RMedewerkerPrimer";

	private String achternaam;

	private String afkorting;

	/**
	 * Typed with the Geslacht type, whereas RLeerling keeps its geslacht as a free String.
	 */
	private Geslacht geslacht;

	/**
	 * Numeric identifier held separately from the String UUID; both are set independently.
	 */
	private Long nummer;

	private String roepnaam;

	private String UUID;

	private String voorletters;

	private String voorvoegsel;

	/**
	 * @default
	 */
	public RMedewerkerPrimer()
	{
		super();
	}

	/**
	 * the geslacht that identifies this employee in letter form
	 * @return Geslacht
	 */
	public Geslacht getGeslacht()
	{
		return geslacht;
	}

	/**
	 * the geslacht that identifies this employee in letter form
	 * @param geslacht
	 */
	public void setGeslacht(Geslacht geslacht)
	{
		this.geslacht = geslacht;
	}

	/**
	 * the set of letters of this employee's name
	 * @return String
	 */
	public String getVoorletters()
	{
		return voorletters;
	}

	/**
	 * the set of letters of this employee's name
	 * @param voorletters
	 */
	public void setVoorletters(String voorletters)
	{
		this.voorletters = voorletters;
	}

	/**
	 * the prefix part to the employee's family name
	 * @return String
	 */
	public String getVoorvoegsel()
	{
		return voorvoegsel;
	}

	/**
	 * the prefix part to the employee's family name
	 * @param voorvoegsel
	 */
	public void setVoorvoegsel(String voorvoegsel)
	{
		this.voorvoegsel = voorvoegsel;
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
	 * the common-name
	 * @return String
	 */
	public String getRoepnaam()
	{
		return roepnaam;
	}

	/**
	 * the common-name
	 * @param roepnaam
	 */
	public void setRoepnaam(String roepnaam)
	{
		this.roepnaam = roepnaam;
	}

	/**
	 * the unique identifier of the employee
	 * @return Long
	 */
	public Long getNummer()
	{
		return nummer;
	}

	/**
	 * the unique identifier of the employee
	 * @param nummer
	 */
	public void setNummer(Long nummer)
	{
		this.nummer = nummer;
	}

	/**
	 * the family name of the employee
	 * @return String
	 */
	public String getAchternaam()
	{
		return achternaam;
	}

	/**
	 * the family name of the employee
	 * @param achternaam
	 */
	public void setAchternaam(String achternaam)
	{
		this.achternaam = achternaam;
	}

	/**
	 * employee's short
	 * @return String
	 */
	public String getAfkorting()
	{
		return afkorting;
	}

	/**
	 * employee's short
	 * @param afkorting
	 */
	public void setAfkorting(String afkorting)
	{
		this.afkorting = afkorting;
	}
}
