/*
 * Defines the app's tab features and what goes with each one: the controller it opens, whether it
 * is active for the current leerling, and the icon and label resource shown when it is not.
 * isActief reads the restrictions. For rooster, huiswerk and cijfers it also runs queries for the
 * leerling from AppContext, so a feature with stored data stays active even when its restriction
 * is off. The lookup methods compare by identity against these constants and throw
 * IllegalStateException for a feature they do not cover.
 */
package nl.brabezo.somtoday.leerlinglib.constants;

import java.util.Arrays;
import java.util.List;

import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.menu.Feature;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.model.persistent.StudiewijzerItemSoort;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VRestricties;
import nl.brabezo.somtoday.leerlinglib.query.AfspraakQuery;
import nl.brabezo.somtoday.leerlinglib.query.AfspraakToekenningQuery;
import nl.brabezo.somtoday.leerlinglib.query.DagToekenningQuery;
import nl.brabezo.somtoday.leerlinglib.query.ResultaatQuery;
import nl.brabezo.somtoday.leerlinglib.query.WeekToekenningQuery;
import nl.brabezo.somtoday.leerlinglib.view.controller.AccountController;
import nl.brabezo.somtoday.leerlinglib.view.controller.AfwezigheidController;
import nl.brabezo.somtoday.leerlinglib.view.controller.BerichtenController;
import nl.brabezo.somtoday.leerlinglib.view.controller.CijfersController;
import nl.brabezo.somtoday.leerlinglib.view.controller.DownloadsController;
import nl.brabezo.somtoday.leerlinglib.view.controller.HuiswerkController;
import nl.brabezo.somtoday.leerlinglib.view.controller.InfoController;
import nl.brabezo.somtoday.leerlinglib.view.controller.MeerController;
import nl.brabezo.somtoday.leerlinglib.view.controller.RoosterController;
import nl.brabezo.somtoday.leerlinglib.view.controller.VakkenController;
import nl.brabezo.somtoday.leerlinglib.view.controller.VoorkeurenController;

/**
 * Features voor somtoday leerlingportaal.
 */
public class Features
{
	/**
	 * Each Feature takes a title string resource, a tab icon and the _actief icon variant.
	 * createController, getIconInactief and getNaam rely on these exact instances.
	 */
	public static final Feature ROOSTER = new Feature(R.string.tab_rooster, R.drawable.tab_rooster,
			R.drawable.tab_rooster_actief);

	public static final Feature HUISWERK = new Feature(R.string.tab_huiswerk,
			R.drawable.tab_huiswerk, R.drawable.tab_huiswerk_actief);

	public static final Feature CIJFERS = new Feature(R.string.tab_cijfers, R.drawable.tab_cifjers,
			R.drawable.tab_cijfers_actief);

	public static final Feature VAKKEN = new Feature(R.string.tab_vakken, R.drawable.tab_vakken,
			R.drawable.tab_vakken_actief);

	public static final Feature MEER = new Feature(R.string.tab_meer, R.drawable.tab_meer,
			R.drawable.tab_meer_actief);

	public static final Feature AFWEZIGHEID = new Feature(R.string.tab_afwezigheid,
			R.drawable.tab_afwezigheid, R.drawable.tab_afwezigheid_actief);

	public static final Feature BERICHTEN = new Feature(R.string.tab_berichten,
			R.drawable.tab_berichten, R.drawable.tab_berichten_achtief);

	public static final Feature DOWNLOADS = new Feature(R.string.tab_downloads,
			R.drawable.tab_downloads, R.drawable.tab_downloads_actief);

	public static final Feature ACCOUNT = new Feature(R.string.tab_account, R.drawable.tab_account,
			R.drawable.tab_account_actief);

	public static final Feature VOORKEUREN = new Feature(R.string.tab_voorkeuren,
			R.drawable.tab_voorkeuren, R.drawable.tab_voorkeuren_actief);

	public static final Feature INFO = new Feature(R.string.tab_info, R.drawable.tab_info,
			R.drawable.tab_info_actief);

	/** Geef alle features. */
	public static List<Feature> all()
	{
		// Arrays.asList builds a new fixed-size list on each call, so callers cannot add or remove
		// features through it. MEER is placed after BERICHTEN here, unlike the field order.
		return Arrays.asList(ROOSTER, HUISWERK, CIJFERS, VAKKEN, AFWEZIGHEID, BERICHTEN, MEER,
				DOWNLOADS, ACCOUNT, VOORKEUREN, INFO);
	}

	public static boolean isActief(Feature feature)
	{
		// The restrictions and the leerling identifier are fetched anew on every call, so the
		// answer follows the current leerling.
		VRestricties restricties = new VRestricties();
		Long huidigeLeerlingIdentifier = AppContext.shared().getHuidigeLeerlingIdentifier();
		if (feature.equals(Features.ROOSTER))
		{
			return restricties.isRoosterBekijkenAan()
					|| !AfspraakQuery.leerling(huidigeLeerlingIdentifier).isEmpty();
		}
		else if (feature.equals(Features.HUISWERK))
		{
			// The || chain short-circuits: if the restriction is on, no query runs. Otherwise the
			// afspraak, dag and week queries run in turn until one finds a huiswerk, toets or
			// grote toets item.
			return restricties.isHuiswerkBekijkenAan()
					|| !new AfspraakToekenningQuery(huidigeLeerlingIdentifier, null,
							StudiewijzerItemSoort.HUISWERK, StudiewijzerItemSoort.TOETS,
							StudiewijzerItemSoort.GROTE_TOETS).isEmpty()
					|| !new DagToekenningQuery(huidigeLeerlingIdentifier, null,
							StudiewijzerItemSoort.HUISWERK, StudiewijzerItemSoort.TOETS,
							StudiewijzerItemSoort.GROTE_TOETS).isEmpty()
					|| !new WeekToekenningQuery(huidigeLeerlingIdentifier, null,
							StudiewijzerItemSoort.HUISWERK, StudiewijzerItemSoort.TOETS,
							StudiewijzerItemSoort.GROTE_TOETS).isEmpty();
		}
		else if (feature.equals(Features.CIJFERS))
		{
			return restricties.isCijfersBekijkenAan()
					|| !ResultaatQuery.leerling(huidigeLeerlingIdentifier, true).isEmpty();
		}
		else if (feature.equals(Features.VAKKEN))
		{
			// Vakken, afwezigheid and berichten depend on the restriction alone, with no data
			// fallback.
			return restricties.isVakkenBekijkenAan();
		}
		else if (feature.equals(Features.AFWEZIGHEID))
		{
			return restricties.isAbsentiesBekijkenAan();
		}
		else if (feature.equals(Features.BERICHTEN))
		{
			return restricties.isBerichtenBekijkenAan();
		}
		// MEER, DOWNLOADS, ACCOUNT, VOORKEUREN, INFO and any other feature are always active.
		return true;
	}

	/** Maak een controller bij een features. */
	public static Controller createController(Feature feature)
	{
		// The == test means only the constants above match, and each call builds a new controller.
		if (feature == ROOSTER)
		{
			return new RoosterController();
		}
		if (feature == HUISWERK)
		{
			return new HuiswerkController();
		}
		if (feature == CIJFERS)
		{
			return new CijfersController();
		}
		if (feature == VAKKEN)
		{
			return new VakkenController();
		}
		if (feature == AFWEZIGHEID)
		{
			return new AfwezigheidController();
		}
		if (feature == BERICHTEN)
		{
			return new BerichtenController();
		}
		if (feature == MEER)
		{
			return new MeerController();
		}
		if (feature == DOWNLOADS)
		{
			return new DownloadsController();
		}
		if (feature == ACCOUNT)
		{
			return new AccountController();
		}
		if (feature == VOORKEUREN)
		{
			return new VoorkeurenController();
		}
		if (feature == INFO)
		{
			return new InfoController();
		}
		// The message resolves the feature's title resource, so a null feature ends in a
		// NullPointerException on getTitle here.
		throw new IllegalStateException(StringUtil.get(feature.getTitle()) + " is niet behandeld.");
	}

	/**
	 * Covers only the six features that isActief can report as inactive; asking for any other
	 * feature throws.
	 */
	public static int getIconInactief(Feature feature)
	{
		if (feature == ROOSTER)
		{
			return R.drawable.tab_rooster_functie;
		}
		if (feature == HUISWERK)
		{
			return R.drawable.tab_huiswerk_functie;
		}
		if (feature == CIJFERS)
		{
			return R.drawable.tab_cijfers_functie;
		}
		if (feature == VAKKEN)
		{
			return R.drawable.tab_vakken_functie;
		}
		if (feature == AFWEZIGHEID)
		{
			return R.drawable.tab_afwezigheid_functie;
		}
		if (feature == BERICHTEN)
		{
			return R.drawable.tab_berichten_functie;
		}
		throw new IllegalStateException(StringUtil.get(feature.getTitle()) + " is niet behandeld.");
	}

	/**
	 * Returns a string resource id, not text, for the label of an inactive feature. It covers the
	 * same six features as getIconInactief.
	 */
	public static int getNaam(Feature feature)
	{
		if (feature == ROOSTER)
		{
			return R.string.inactieve_functie_rooster;
		}
		if (feature == HUISWERK)
		{
			return R.string.inactieve_functie_huiswerk;
		}
		if (feature == CIJFERS)
		{
			return R.string.inactieve_functie_cijfers;
		}
		if (feature == VAKKEN)
		{
			return R.string.inactieve_functie_vakken;
		}
		if (feature == AFWEZIGHEID)
		{
			return R.string.inactieve_functie_afwezigheid;
		}
		if (feature == BERICHTEN)
		{
			return R.string.inactieve_functie_berichten;
		}
		throw new IllegalStateException(StringUtil.get(feature.getTitle()) + " is niet behandeld.");
	}
}
