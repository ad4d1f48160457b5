package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

/**
 * Shared by RLeerling and by references to a leerling in other types such as adresseringen and
 * maatregelen.
 */
public class RLeerlingPrimer extends RInstellingLinkable implements Serializable
{
	public final static String Descriptor = "leerling.RLeerlingPrimer";

	private String achternaam;

	/**
	 * Numeric and distinct from the String UUID; the two identifiers are set independently and
	 * nothing keeps them consistent.
	 */
	private Long leerlingnummer;

	private String roepnaam;

	private String UUID;

	/**
	 * Kept apart from achternaam, so a full family name has to be built by joining the two.
	 */
	private String voorvoegsel;

	/**
	 * @default
	 */
	public RLeerlingPrimer()
	{
		super();
	}

	/**
	 * the common name used
	 * @return String
	 */
	public String getRoepnaam()
	{
		return roepnaam;
	}

	/**
	 * the common name used
	 * @param roepnaam
	 */
	public void setRoepnaam(String roepnaam)
	{
		this.roepnaam = roepnaam;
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
	 * the unique id on the instelling for this leerling
	 * @return Long
	 */
	public Long getLeerlingnummer()
	{
		return leerlingnummer;
	}

	/**
	 * the unique id on the instelling for this leerling
	 * @param leerlingnummer
	 */
	public void setLeerlingnummer(Long leerlingnummer)
	{
		this.leerlingnummer = leerlingnummer;
	}

	/**
	 * the family name
	 * @return String
	 */
	public String getAchternaam()
	{
		return achternaam;
	}

	/**
	 * the family name
	 * @param achternaam
	 */
	public void setAchternaam(String achternaam)
	{
		this.achternaam = achternaam;
	}

	/**
	 * the voorvoegsel that is used for the family name
	 * @return String
	 */
	public String getVoorvoegsel()
	{
		return voorvoegsel;
	}

	/**
	 * the voorvoegsel that is used for the family name
	 * @param voorvoegsel
	 */
	public void setVoorvoegsel(String voorvoegsel)
	{
		this.voorvoegsel = voorvoegsel;
	}
}
