package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

/**
 * Holds only the description and extends Linkable, with no instelling link.
 */
public class RMaatregelPrimer extends Linkable implements Serializable
{
	public final static String Descriptor = "participatie.RMaatregelPrimer";

	private String omschrijving;

	/**
	 * @default
	 */
	public RMaatregelPrimer()
	{
		super();
	}

	/**
	 * the description of the maatregel
	 * @return String
	 */
	public String getOmschrijving()
	{
		return omschrijving;
	}

	/**
	 * the description of the maatregel
	 * @param omschrijving
	 */
	public void setOmschrijving(String omschrijving)
	{
		this.omschrijving = omschrijving;
	}
}
