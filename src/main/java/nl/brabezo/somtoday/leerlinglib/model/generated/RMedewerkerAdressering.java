package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RMedewerkerAdressering extends RAdressering implements Serializable
{
	public final static String Descriptor = "berichten.RMedewerkerAdressering";

	/**
	 * Typed as the full RMedewerker, unlike RLeerlingAdressering, which holds only a primer.
	 */
	private RMedewerker medewerker;

	/**
	 * @default
	 */
	public RMedewerkerAdressering()
	{
		super();
	}

	/**
	 * the medewerker that is the addressed recipient
	 * @return RMedewerker
	 */
	public RMedewerker getMedewerker()
	{
		return medewerker;
	}

	/**
	 * the medewerker that is the addressed recipient
	 * @param medewerker
	 */
	public void setMedewerker(RMedewerker medewerker)
	{
		this.medewerker = medewerker;
	}
}
