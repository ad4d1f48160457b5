package nl.brabezo.somtoday.leerlinglib.util;

import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLeerling;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PVak;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PVakkeuze;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VResultatenSecties;
import nl.brabezo.somtoday.leerlinglib.query.LeerlingQuery;
import nl.brabezo.somtoday.leerlinglib.query.ResultaatImportQuery;
import nl.brabezo.somtoday.leerlinglib.query.ResultaatQuery;
import nl.brabezo.somtoday.leerlinglib.query.VakkeuzeQuery;

public class VakUtil {
	/**
	 * Geeft aan of de huidige leerling het vak heeft in het examendossier.
	 *
	 * @param vak Het vak
	 * @return Of het vak in het examendossier voorkomt
	 */
	public static boolean heeftExamendossier(PVak vak) {
		Long leerlingIdentifier = AppContext.shared().getHuidigeLeerlingIdentifier();

		if (leerlingIdentifier != null) {
			return heeftExamendossier(vak, leerlingIdentifier);
		}

		return false;
	}

	/**
	 * Geeft aan of de leerling het vak heeft in het examendossier.
	 *
	 * @param vak Het vak
	 * @param leerlingIdentifier Het id van de leerling
	 * @return Of het vak in het examendossier voorkomt
	 */
	public static boolean heeftExamendossier(PVak vak, long leerlingIdentifier) {
		// Unlike the other checks, this returns false when the student is not stored locally.
		PLeerling leerling = new LeerlingQuery().select(leerlingIdentifier);
		if (leerling == null) {
			return false;
		}
		ResultaatQuery resultaatQuery = ResultaatQuery.leerling(leerlingIdentifier, vak.getIdentifier(), true);
		resultaatQuery.setInExamendossier(true);

		ResultaatImportQuery importQuery = new ResultaatImportQuery(
				leerlingIdentifier,
				vak.getIdentifier(),
				VResultatenSecties.Mode.EXAMENDOSSIER);

		// Either a stored result or an imported result in the exam file is enough.
		return !resultaatQuery.isEmpty() || !importQuery.isEmpty();
	}

	/**
	 * Geeft aan of de huidige leerling het vak heeft in het voortgangsdossier.
	 *
	 * @param vak Het vak
	 * @return Of het vak in het voortgangsdossier voorkomt
	 */
	public static boolean heeftVoortgangsdossier(PVak vak) {
		Long leerlingIdentifier = AppContext.shared().getHuidigeLeerlingIdentifier();

		if (leerlingIdentifier != null) {
			return heeftVoortgangsdossier(vak, leerlingIdentifier);
		}

		return false;
	}

	/**
	 * Geeft aan of de leerling het vak heeft in het voortgangsdossier.
	 *
	 * @param vak Het vak
	 * @param leerlingIdentifier Het id van de leerling
	 * @return Of het vak in het voortgangsdossier voorkomt
	 */
	public static boolean heeftVoortgangsdossier(PVak vak, long leerlingIdentifier) {
		ResultaatQuery resultaatQuery = ResultaatQuery.leerling(leerlingIdentifier, vak.getIdentifier(), true);
		resultaatQuery.setInVoortgangsdossier(true);

		ResultaatImportQuery importQuery = new ResultaatImportQuery(
				leerlingIdentifier,
				vak.getIdentifier(),
				VResultatenSecties.Mode.VOORTGANGSDOSSIER);

		// Either a stored result or an imported result in the progress file is enough.
		return !resultaatQuery.isEmpty() || !importQuery.isEmpty();
	}

	/**
	 * Geeft aan of de huidige leerling een alternatief toetsniveau voor het vak heeft
	 *
	 * @param vak Het vak
	 * @return Of het vak een alternatief toetsniveau heeft
	 */
	public static boolean heeftAlternatiefNiveau(PVak vak) {
		Long leerlingIdentifier = AppContext.shared().getHuidigeLeerlingIdentifier();

		if (leerlingIdentifier != null) {
			return heeftAlternatiefNiveau(vak, leerlingIdentifier);
		}

		return false;
	}

	/**
	 * Geeft aan of de leerling een alternatief toetsniveau voor het vak heeft
	 *
	 * @param vak Het vak
	 * @param leerlingIdentifier Het id van de leerling
	 * @return Of het vak een alternatief toetsniveau heeft
	 */
	public static boolean heeftAlternatiefNiveau(PVak vak, long leerlingIdentifier) {
		ResultaatQuery resultaatQuery = ResultaatQuery.leerling(leerlingIdentifier, vak.getIdentifier(), true);
		resultaatQuery.setHeeftCijfersAlternatiefNiveau(true);

		// Both a progress file and at least one result with alternative-level grades are required.
		return heeftVoortgangsdossier(vak, leerlingIdentifier) && !resultaatQuery.isEmpty();
	}

	public static PVakkeuze getVakkeuze(PVak vak) {
		Long leerlingIdentifier = AppContext.shared().getHuidigeLeerlingIdentifier();

		if (leerlingIdentifier != null) {
			return getVakkeuze(vak, leerlingIdentifier);
		}

		return null;
	}

	/**
	 * Returns the first matching subject choice, or null when there is none.
	 */
	public static PVakkeuze getVakkeuze(PVak vak, long leerlingIdentifier) {
		VakkeuzeQuery query = VakkeuzeQuery.leerlingVak(leerlingIdentifier, vak.getIdentifier());
		return query.selectFirst();
	}
}
