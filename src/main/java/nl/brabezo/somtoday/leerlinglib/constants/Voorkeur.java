/*
 * User preferences, each tied to a category, a description string resource and a default value.
 * isActief decides whether a preference applies by asking Features.isActief about the feature it
 * depends on. getVoorkeuren lists a category's preferences in declaration order.
 */
package nl.brabezo.somtoday.leerlinglib.constants;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.R;

/**
 * Voorkeuren voor leerlingportaal.
 */
public enum Voorkeur
{
	// Notificaties.
	NOTIFICATIE_RESULTATEN(VoorkeurCategorie.NOTIFICATIES, R.string.cijfers, true),
	NOTIFICATIE_MAATREGELEN(VoorkeurCategorie.NOTIFICATIES, R.string.afwezigheid, true),
	NOTIFICATIE_BERICHTEN(VoorkeurCategorie.NOTIFICATIES, R.string.berichten, true),

	// Weergave.
	VERBERG_INACTIEVE_FEATURES(VoorkeurCategorie.WEERGAVE, R.string.verberg_inactieve_functies,
			false),
	VEROUDERD_HUISWERK(VoorkeurCategorie.WEERGAVE, R.string.verberg_verouderd_huiswerk, false);

	private Voorkeur(VoorkeurCategorie categorie, int omschrijving, boolean defaultValue)
	{
		this.categorie = categorie;
		this.omschrijving = omschrijving;
		this.defaultValue = defaultValue;
	}

	private VoorkeurCategorie categorie;

	private int omschrijving;

	private boolean defaultValue;

	public VoorkeurCategorie getCategorie()
	{
		return categorie;
	}

	public String getOmschrijving()
	{
		// The resource id is resolved through StringUtil on each call rather than stored as text.
		return StringUtil.get(omschrijving);
	}

	public boolean getDefaultValue()
	{
		return defaultValue;
	}

	public boolean isActief()
	{
		switch (this)
		{
			case NOTIFICATIE_RESULTATEN:
				// Each notification or huiswerk preference follows its feature, so this runs
				// Features.isActief with its restriction check and possible queries.
				return Features.isActief(Features.CIJFERS);
			case NOTIFICATIE_BERICHTEN:
				return Features.isActief(Features.BERICHTEN);
			case NOTIFICATIE_MAATREGELEN:
				return Features.isActief(Features.AFWEZIGHEID);
			case VERBERG_INACTIEVE_FEATURES:
				return true;
			case VEROUDERD_HUISWERK:
				return Features.isActief(Features.HUISWERK);
		}
		// Reached only by a constant missing from the switch; Java needs a return after a switch
		// over an enum.
		return false;
	}

	/** Geef alle voorkeuren van een categorie. */
	public static List<Voorkeur> getVoorkeuren(VoorkeurCategorie categorie)
	{
		List<Voorkeur> list = new ArrayList<Voorkeur>();
		for (Voorkeur voorkeur : values())
		{
			if (voorkeur.getCategorie().equals(categorie))
			{
				list.add(voorkeur);
			}
		}
		return list;
	}

}
