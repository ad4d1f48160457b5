package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RLeerling extends RLeerlingPrimer implements Serializable
{
	public final static String Descriptor = "leerling.RLeerling";

	/**
	 * Contact and personal fields that RLeerlingPrimer does not carry; all four are plain,
	 * unvalidated Strings.
	 */
	private String email;

	/**
	 * Kept as a String rather than a date type, so its format is whatever the sender supplied and
	 * nothing parses it here.
	 */
	private String geboortedatum;

	private String geslacht;

	private String mobielNummer;

	/**
	 * @default
	 */
	public RLeerling()
	{
		super();
	}

	/**
	 * the date of birth
	 * @return String
	 */
	public String getGeboortedatum()
	{
		return geboortedatum;
	}

	/**
	 * the date of birth
	 * @param geboortedatum
	 */
	public void setGeboortedatum(String geboortedatum)
	{
		this.geboortedatum = geboortedatum;
	}

	/**
	 * the email address that is registered for this leerling
	 * @return String
	 */
	public String getEmail()
	{
		return email;
	}

	/**
	 * the email address that is registered for this leerling
	 * @param email
	 */
	public void setEmail(String email)
	{
		this.email = email;
	}

	/**
	 * the gender of this leerling
	 * @return String
	 */
	public String getGeslacht()
	{
		return geslacht;
	}

	/**
	 * the gender of this leerling
	 * @param geslacht
	 */
	public void setGeslacht(String geslacht)
	{
		this.geslacht = geslacht;
	}

	/**
	 * the mobile number that is registered for this leerling
	 * @return String
	 */
	public String getMobielNummer()
	{
		return mobielNummer;
	}

	/**
	 * the mobile number that is registered for this leerling
	 * @param mobielNummer
	 */
	public void setMobielNummer(String mobielNummer)
	{
		this.mobielNummer = mobielNummer;
	}
}
