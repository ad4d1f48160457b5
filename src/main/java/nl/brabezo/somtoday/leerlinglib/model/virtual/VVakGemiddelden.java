/*
 * Collects up to two VSectieGemiddelde for one VVak and the current leerling. The first is the
 * last entry of the GEMIDDELDEN section over all of the leerling's results. The second is the last
 * entry for the highest periode that has results with setInVoortgangsdossier(true). With no
 * leerling, the list stays empty and only vak is stored.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.dao.PResultaatDao;
import nl.brabezo.somtoday.leerlinglib.query.ResultaatQuery;

public class VVakGemiddelden {
	private VVak vak;

	private List<VSectieGemiddelde> gemiddelden;

	public VVakGemiddelden(VVak vak) {
		List<VSectieGemiddelde> lijst = new ArrayList<>();

		Long leerling = AppContext.shared().getHuidigeLeerlingIdentifier();
		if (leerling != null) {
			// The same query object serves both blocks, and the second block changes its filters,
			// so the first block must run before it.
			ResultaatQuery query = ResultaatQuery.leerling(leerling, vak.getIdentifier(), true);
			// Gemiddelde
			{
				VSectieGemiddelde laatste =
					ListUtil.getLast(new VSectieGemiddelden(query, VResultatenSectie.Sectie.GEMIDDELDEN).getGemiddelden());
				if (laatste != null)
					lijst.add(laatste);
			}
			// Gemiddelde hoogste periode met resultaten in het voortgangsdossier
			{
				query.setInVoortgangsdossier(true);
				Integer hoogstePeriode = null;

				// The periode values come from the whole table through a static call, not from
				// this query. Each value other than ALLE_PERIODEN is tried on the query. For
				// example, if periodes 1, 2 and 3 exist and only 1 and 3 have matching rows,
				// hoogstePeriode becomes 3.
				for (Integer periode : ResultaatQuery.getUniekeValues(PResultaatDao.Properties.Periode)) {
					if (!periode.equals(ResultaatQuery.ALLE_PERIODEN)) {
						query.setPeriode(periode);
						if (!query.isEmpty()) {
							if (hoogstePeriode == null || periode > hoogstePeriode) {
								hoogstePeriode = periode;
							}
						}
					}
				}

				// The periode filter left by the loop is cleared before the query is passed on,
				// and the chosen periode appears only in the section label.
				query.setPeriode(null);
				if (hoogstePeriode != null) {
					VSectieGemiddelde laatste =
						ListUtil.getLast(new VSectieGemiddelden(query,
							VResultatenSectie.Sectie.periode(hoogstePeriode)).getGemiddelden());
					if (laatste != null)
						lijst.add(laatste);
				}
			}
		}

		this.vak = vak;
		gemiddelden = lijst;
	}

	public VVak getVak() {
		return vak;
	}

	public List<VSectieGemiddelde> getGemiddelden() {
		return gemiddelden;
	}
}
