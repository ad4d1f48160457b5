/*
 * Flat bean of six name and contact strings, all nullable and unvalidated. The setters overwrite
 * and the getters return each field unchanged.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RVerzorger extends RInstellingLinkable implements Serializable
{
	public static final String Descriptor = "verzorger.RVerzorger";

	/**
	 * Voorletters, voorvoegsel and achternaam are kept as separate fields and nothing here joins
	 * them, so display code must combine them and handle nulls itself.
	 */
	private String voorvoegsel;

	/**
	 * MobielNummer and mobielWerkNummer are independent fields, and neither has a format check.
	 */
	private String mobielNummer;

	private String email;

	private String voorletters;

	private String achternaam;

	private String mobielWerkNummer;

	public void setAchternaam(String achternaam)
	{
		this.achternaam = achternaam;
	}

	public String getAchternaam()
	{
		return achternaam;
	}

	public void setMobielWerkNummer(String mobielWerkNummer)
	{
		this.mobielWerkNummer = mobielWerkNummer;
	}

	public String getMobielWerkNummer()
	{
		return mobielWerkNummer;
	}

	public void setMobielNummer(String mobielNummer)
	{
		this.mobielNummer = mobielNummer;
	}

	public String getMobielNummer()
	{
		return mobielNummer;
	}

	public void setVoorletters(String voorletters)
	{
		this.voorletters = voorletters;
	}

	public String getVoorletters()
	{
		return voorletters;
	}

	public void setVoorvoegsel(String voorvoegsel)
	{
		this.voorvoegsel = voorvoegsel;
	}

	public String getVoorvoegsel()
	{
		return voorvoegsel;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getEmail()
	{
		return email;
	}

}
