/*
 * Holds a main report mark and an alternative one as plain strings in a serializable bean. The
 * setters and getters pass each value through unchanged, with no parsing, rounding or check that
 * either string is a number.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RBerekendRapportCijfer implements Serializable
{
	public static final String Descriptor = "resultaten.RBerekendRapportCijfer";

	private String rapportCijfer;

	public void setRapportCijfer(String rapportCijfer)
	{
		this.rapportCijfer = rapportCijfer;
	}

	public String getRapportCijfer()
	{
		return this.rapportCijfer;
	}

	private String rapportCijferAlternatief;

	public void setRapportCijferAlternatief(String rapportCijferAlternatief)
	{
		this.rapportCijferAlternatief = rapportCijferAlternatief;
	}

	public String getRapportCijferAlternatief()
	{
		return this.rapportCijferAlternatief;
	}
}
