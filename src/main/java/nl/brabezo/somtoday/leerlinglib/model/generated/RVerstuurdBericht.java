/*
 * Extends ROrganisatieLinkable and holds one inhoud string, stored and returned exactly as set.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RVerstuurdBericht extends ROrganisatieLinkable implements Serializable
{
	public static final String Descriptor = "berichten.RVerstuurdBericht";

	private String inhoud;

	public void setInhoud(String inhoud)
	{
		this.inhoud = inhoud;
	}

	public String getInhoud()
	{
		return inhoud;
	}

}
