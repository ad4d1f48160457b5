/*
 * Collects the averages to show above a grade section through the caller's ResultaatQuery, and
 * keeps only those whose Soort is listed as active. For a period section it fetches one result per
 * period-average column type and may add the report grade; for the averages section it takes the
 * first non-empty school-exam average. The query passed in is changed in place. The nested Sectie
 * class pairs its own Soort with a value that only PERIODE and LEERJAAR may read.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.brabezo.lemon.functional.Predicate;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PResultaat;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PResultaatkolomType;
import nl.brabezo.somtoday.leerlinglib.query.ResultaatQuery;
import nl.brabezo.somtoday.leerlinglib.util.LeerlingUtil;

public class VSectieGemiddelden
{
	private List<VSectieGemiddelde> gemiddelden;

	public VSectieGemiddelden()
	{
		gemiddelden = new ArrayList<VSectieGemiddelde>();
	}

	public VSectieGemiddelden(ResultaatQuery query, VResultatenSectie.Sectie sectie)
	{
		List<VSectieGemiddelde> gemiddelden = new ArrayList<VSectieGemiddelde>();
		// Without a current student, or for a section without averages, the list stays empty and
		// no query runs.
		if (AppContext.shared().getHuidigeLeerling() != null && sectie.heeftGemiddelden())
		{
			VResultaat laatsteGemiddelde = null;
			switch (sectie.getSoort())
			{
				case PERIODE:
					query.setPeriode(sectie.getValue());
					for (PResultaatkolomType type : PResultaatkolomType.getPeriodeGemiddelden())
					{
						query.setTypes(Collections.singletonList(type));
						// One query per column type, narrowed to that single type, taking only its
						// first row.
						PResultaat persistentResultaat = query.selectFirst();
						if (persistentResultaat != null)
						{
							VResultaat resultaat = new VResultaat(persistentResultaat);
							if (!resultaat.isLeeg())
							{
								gemiddelden.add(new VSectieGemiddelde(resultaat));
								laatsteGemiddelde = resultaat;
							}
						}
					}
					// Only when the last non-empty average found is the report average and carries
					// a report grade is a second entry added from that same result, of kind
					// RAPPORT_CIJFER.
					if (laatsteGemiddelde != null
							&& laatsteGemiddelde.getType() == PResultaatkolomType.RapportGemiddeldeKolom
							&& laatsteGemiddelde.heeftRapportCijfer())
						gemiddelden.add(new VSectieGemiddelde(laatsteGemiddelde, true));
					break;

				case GEMIDDELDEN:
					// Alleen het eerste niet-lege SE-gemiddelde wordt getoond
					for (PResultaatkolomType type : PResultaatkolomType.getSEGemiddelden())
					{
						query.setTypes(Collections.singletonList(type));
						PResultaat persistentResultaat = query.selectFirst();
						if (persistentResultaat != null)
						{
							VResultaat resultaat = new VResultaat(persistentResultaat);
							if (!resultaat.isLeeg())
							{
								gemiddelden.add(new VSectieGemiddelde(resultaat));
								// This break ends the for loop, not the switch, so no later SE
								// types are queried and the types are reset next.
								break;
							}
						}
					}
					// Removes the type filter again; in the PERIODE case the period and the last
					// type stay set on the query.
					query.setTypes(null);

					break;

				default:
					break;
			}

			final List<?> actieve = LeerlingUtil.getActieveGemiddeldeSoorten();
			gemiddelden = ListUtil.filter(gemiddelden,
					new Predicate<VSectieGemiddelde>()
					{
						@Override
						public boolean test(VSectieGemiddelde item)
						{
							return actieve.contains(item.getSoort());
						}

					});
		}
		this.gemiddelden = gemiddelden;
	}

	public boolean isLeeg()
	{
		return gemiddelden.isEmpty();
	}

	public int size()
	{
		return gemiddelden.size();
	}

	public List<VSectieGemiddelde> getGemiddelden()
	{
		return gemiddelden;
	}

	public static class Sectie
	{
		private Soort	soort;

		private int		value;

		private Sectie(Soort soort, int value)
		{
			this.soort = soort;
			this.value = value;
		}

		public Soort getSoort()
		{
			return this.soort;
		}

		public int getValue()
		{
			// Reading the value for any other kind throws IllegalStateException.
			if (soort != Soort.PERIODE && soort != Soort.LEERJAAR)
				throw new IllegalStateException("Alleen PERIODE en LEERJAAR hebben een value");
			return this.value;
		}

		public enum Soort
		{
			RECENT, PERIODE, GEMIDDELDEN, TOETSSOORTGEMIDDELDEN, LEERJAAR
		}
	}

}
