/*
 * Extends RAdressering with a single RVerzorger reference, kept as the same object through
 * setVerzorger and getVerzorger.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RVerzorgerAdressering extends RAdressering implements Serializable
{
	public static final String Descriptor = "berichten.RVerzorgerAdressering";

	private RVerzorger verzorger;

	public void setVerzorger(RVerzorger verzorger)
	{
		this.verzorger = verzorger;
	}

	public RVerzorger getVerzorger()
	{
		return verzorger;
	}

}
