package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RLeerlingAdressering extends RAdressering implements Serializable
{
	public final static String Descriptor = "berichten.RLeerlingAdressering";

	/**
	 * Typed as the primer, so a full RLeerling may be stored but only primer fields are
	 * guaranteed.
	 */
	private RLeerlingPrimer leerling;

	/**
	 * @default
	 */
	public RLeerlingAdressering()
	{
		super();
	}

	/**
	 * the leerling that is the addressed recipient
	 * @return RLeerlingPrimer
	 */
	public RLeerlingPrimer getLeerling()
	{
		return leerling;
	}

	/**
	 * the leerling that is the addressed recipient
	 * @param leerling
	 */
	public void setLeerling(RLeerlingPrimer leerling)
	{
		this.leerling = leerling;
	}
}
