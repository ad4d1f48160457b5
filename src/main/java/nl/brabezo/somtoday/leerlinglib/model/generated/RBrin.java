/*
 * Holds an administration number and a name as plain strings in a serializable Linkable bean. Both
 * are stored and returned unchanged, so no format or length check applies to the number.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

/**
 * De BRIN code (Basis Registratie Instelling Nummer)
 * 
 */
public class RBrin extends Linkable implements Serializable
{

	public static final String Descriptor = "organisatie.RBrin";

	private String administratieNummer;

	public void setAdministratieNummer(String administratieNummer)
	{
		this.administratieNummer = administratieNummer;
	}

	public String getAdministratieNummer()
	{
		return this.administratieNummer;
	}

	private String naam;

	public void setNaam(String naam)
	{
		this.naam = naam;
	}

	public String getNaam()
	{
		return this.naam;
	}
}
