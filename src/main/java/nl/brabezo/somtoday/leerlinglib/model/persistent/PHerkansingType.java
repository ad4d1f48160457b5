/*
 * Lists four kinds, each carrying a readable label; for example HOOGSTE returns "Hoogste telt"
 * from getNaam.
 */
package nl.brabezo.somtoday.leerlinglib.model.persistent;

public enum PHerkansingType
{
	GEEN("Geen"), HOOGSTE("Hoogste telt"), GEMIDDELDE("Gemiddelde telt"), LAATSTE("Laatste telt");

	private String naam;

	private PHerkansingType(String naam)
	{
		this.naam = naam;
	}

	public String getNaam()
	{
		return this.naam;
	}
}
