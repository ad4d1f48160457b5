/*
 * Preference categories that group Voorkeur constants, each holding a string resource id that
 * getOmschrijving resolves through StringUtil on every call.
 */
package nl.brabezo.somtoday.leerlinglib.constants;

import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.R;

/**
 * Mogelijke voorkeurscategorieen voor somtoday leerlingportaal.
 */
public enum VoorkeurCategorie
{
	NOTIFICATIES(R.string.notificaties),

	WEERGAVE(R.string.weergave);

	private VoorkeurCategorie(int omschrijving)
	{
		this.omschrijving = omschrijving;
	}

	private int omschrijving;

	public String getOmschrijving()
	{
		return StringUtil.get(omschrijving);
	}
}
