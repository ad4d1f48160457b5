/*
 * Display form of a staff member: salutation, full name joined from initials, prefix and surname,
 * and abbreviation. equals and hashCode use only the identifier.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PMedewerker;

public class VMedewerker
{
	private long identifier;

	private String aanhef;

	private String volledigeNaam;

	private String afkorting;

	public VMedewerker(PMedewerker medewerker)
	{
		Long identifier = medewerker.getIdentifier();
		// A missing identifier becomes -1, so any two staff members without one are equal and
		// share a hash code.
		this.identifier = identifier != null ? identifier : -1L;
		this.aanhef = StringUtil.get(medewerker.getAanhef());
		this.volledigeNaam = StringUtil.join(" ", medewerker.getVoorletters(), medewerker.getVoorvoegsel(),
				medewerker.getAchternaam());
		this.afkorting = medewerker.getAfkorting();
	}

	public long getIdentifier()
	{
		return identifier;
	}

	public String getAanhef()
	{
		return aanhef;
	}

	public String getVolledigeNaam()
	{
		return volledigeNaam;
	}

	public String getAfkorting()
	{
		return afkorting;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof VMedewerker && ((VMedewerker) obj).identifier == this.identifier;
	}

	@Override
	public int hashCode()
	{
		return Long.valueOf(identifier).hashCode();
	}
}
