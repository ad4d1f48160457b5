/*
 * Gathers the detail data for one VVak and the current leerling. This covers lesmateriaal,
 * jaarbijlagen, a capped list of studiewijzer items, recent results, and rooster items for
 * afspraken from today's midnight on. All queries run in the constructor, so every new instance
 * reads the database again, and the getters only return stored fields. When vak or leerling is
 * null, placeholder sections are built instead. getStudiewijzer merges three toekenning queries
 * and trims them to MAX_ITEMS. If the VEROUDERD_HUISWERK preference is off, it fills the remaining
 * slots with items from the same queries run with the visibility argument false and date order
 * reversed.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import static nl.brabezo.somtoday.leerlinglib.model.persistent.StudiewijzerItemSoort.GROTE_TOETS;
import static nl.brabezo.somtoday.leerlinglib.model.persistent.StudiewijzerItemSoort.HUISWERK;
import static nl.brabezo.somtoday.leerlinglib.model.persistent.StudiewijzerItemSoort.LESSTOF;
import static nl.brabezo.somtoday.leerlinglib.model.persistent.StudiewijzerItemSoort.TOETS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import nl.brabezo.lemon.collection.Range;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.constants.Voorkeur;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PAfspraak;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.StudiewijzerItemSoort;
import nl.brabezo.somtoday.leerlinglib.query.AfspraakQuery;
import nl.brabezo.somtoday.leerlinglib.query.AfspraakToekenningQuery;
import nl.brabezo.somtoday.leerlinglib.query.DagToekenningQuery;
import nl.brabezo.somtoday.leerlinglib.query.ResultaatQuery;
import nl.brabezo.somtoday.leerlinglib.query.WeekToekenningQuery;

import org.joda.time.LocalDateTime;

public class VVakDetail {
	/**
	 * MAX_ITEMS caps the studiewijzer list and sets the bounds of every Range built here.
	 */
	private static final int MAX_ITEMS = 2;

	/**
	 * This single Range instance is handed to VStudiewijzerLesmateriaal and to each of the three
	 * main studiewijzer queries.
	 */
	private static final Range RANGE = new Range(0, MAX_ITEMS);

	private VVak vak;

	private VStudiewijzerLesmateriaal lesmateriaal;

	private VJaarbijlagen jaarbijlagen;

	private List<VHuiswerkItem> studiewijzerItems = new ArrayList<>();

	private VResultatenSectie resultaten;

	private List<VRoosterItem> roosterItems = new ArrayList<>();

	public VVakDetail(VVak vak) {
		// The identifier is a Long, so it is null when AppContext has no current leerling, and
		// that selects the placeholder branch.
		Long leerling = AppContext.shared().getHuidigeLeerlingIdentifier();
		// Without a subject or a logged-in student, only placeholder sections are built;
		// lesmateriaal stays null, so getLesmaterialen then returns an empty list.
		if (vak != null && leerling != null) {
			this.vak = vak;
			long vakId = vak.getIdentifier();
			lesmateriaal = new VStudiewijzerLesmateriaal(vak, RANGE);
			jaarbijlagen = new VJaarbijlagen(vak);
			studiewijzerItems = getStudiewijzer(leerling, vakId);

			// Resultaten
			{
				// The result query gets its own Range of the same size, and the section is
				// labelled RECENT.
				ResultaatQuery query = ResultaatQuery.leerlingVakType(leerling, vakId, null);
				query.setRange(new Range(0, MAX_ITEMS));
				resultaten = new VResultatenSectie(query, VResultatenSectie.Sectie.RECENT);
			}

			// Roostereigenschappen
			{
				// The start is today at 00:00 local time, so afspraken earlier today are included,
				// and the null end is passed as is.
				List<PAfspraak> afspraken =
					new AfspraakQuery(leerling, vakId, LocalDateTime.now().withTime(0, 0, 0, 0), null).selectAll();

				// The restriction is read once before the loop. When it is on, each afspraak
				// becomes exactly one VRoosterItem. Otherwise VAfspraak, sharing one VLestijden,
				// contributes whatever getItems returns for it.
				boolean lesurenVerbergenAan = new VRestricties().isLesurenVerbergenAan();
				VLestijden lestijden = new VLestijden();
				for (PAfspraak afspraak : afspraken) {
					if (lesurenVerbergenAan)
						roosterItems.add(new VRoosterItem(afspraak));
					else
						roosterItems.addAll(new VAfspraak(afspraak, lestijden).getItems());
				}
			}
		} else {
			// In the placeholder, studiewijzerItems and roosterItems keep the empty lists from
			// their field initialisers.
			this.vak = new VVak();
			resultaten = new VResultatenSectie(VResultatenSectie.Sectie.RECENT);
			jaarbijlagen = new VJaarbijlagen(null);
		}
	}

	public VVakDetail() {
		this(null);
	}

	public VVak getVak() {
		return vak;
	}

	public List<VLesmateriaalItem> getLesmaterialen() {
		if (lesmateriaal == null)
			return new ArrayList<>();
		return lesmateriaal.getLesmaterialen();
	}

	public VJaarbijlagen getJaarbijlagen() {
		return jaarbijlagen;
	}

	public List<VHuiswerkItem> getStudiewijzerItems() {
		return studiewijzerItems;
	}

	public VResultatenSectie getResultaten() {
		return resultaten;
	}

	public List<VRoosterItem> getRoosterItems() {
		return roosterItems;
	}

	/**
	 * Returns the older items first and then the current ones. The total never exceeds MAX_ITEMS,
	 * because the older part is limited to the slots the current part leaves free.
	 */
	private static List<VHuiswerkItem> getStudiewijzer(long leerling, long vak) {
		// This flag is passed as the fifth argument to the three main queries, and the older
		// queries pass false in that place.
		Boolean studiewijzerZichtbaar = true;

		AfspraakToekenningQuery afspraakToekenningQuery =
			new AfspraakToekenningQuery(null, leerling, vak, null, studiewijzerZichtbaar, new StudiewijzerItemSoort[] {
				TOETS, GROTE_TOETS, HUISWERK, LESSTOF });
		afspraakToekenningQuery.setRange(RANGE);

		DagToekenningQuery dagToekenningQuery =
			new DagToekenningQuery(null, leerling, vak, null, studiewijzerZichtbaar, new StudiewijzerItemSoort[] {
				TOETS, GROTE_TOETS, HUISWERK, LESSTOF });
		dagToekenningQuery.setRange(RANGE);

		WeekToekenningQuery weekToekenningQuery =
			new WeekToekenningQuery(null, leerling, vak, null, studiewijzerZichtbaar, new StudiewijzerItemSoort[] {
				TOETS, GROTE_TOETS, HUISWERK, LESSTOF });
		weekToekenningQuery.setRange(RANGE);

		// Each query is limited on its own, so the merged list can exceed MAX_ITEMS. For example,
		// results of 2, 2 and 1 rows give 5 items, which are sorted by date before the first 2 are
		// kept.
		List<PSWIToekenning> to = new ArrayList<>();
		to.addAll(afspraakToekenningQuery.selectAll());
		to.addAll(dagToekenningQuery.selectAll());
		to.addAll(weekToekenningQuery.selectAll());

		// Items without a date sort after dated ones; two undated items compare as equal.
		Collections.sort(to, new Comparator<PSWIToekenning>() {
			@Override
			public int compare(PSWIToekenning lhs, PSWIToekenning rhs) {
				Date dateLhs = lhs.getDatumTijd();
				Date dateRhs = rhs.getDatumTijd();

				if (dateLhs != null && dateRhs != null) {
					return dateLhs.compareTo(dateRhs);
				} else if (dateRhs != null) {
					return 1;
				} else if (dateLhs == null) {
					return 0;
				} else {
					return -1;
				}
			}
		});

		List<PSWIToekenning> toekenningen;
		// subList is a view on the list to, and it is only read by the loop below.
		if (to.size() > MAX_ITEMS) {
			toekenningen = to.subList(0, MAX_ITEMS);
		} else {
			toekenningen = to;
		}

		List<VHuiswerkItem> items = new ArrayList<>();
		for (PSWIToekenning toekenning : toekenningen) {
			items.add(new VHuiswerkItem(toekenning));
		}

		// The kept items are re-sorted by VHuiswerkItem's own ordering, so the display order can
		// differ from the date order used for trimming.
		Collections.sort(items);

		List<VHuiswerkItem> ouderHuiswerk = new ArrayList<>();
		// Older items are fetched only when the preference is false and slots remain. For example,
		// with 1 current item, afstand is 1 and each older query gets Range(0, 1).
		if (!AppContext.shared().getVoorkeurValue(Voorkeur.VEROUDERD_HUISWERK) && items.size() < MAX_ITEMS) {
			int afstand = MAX_ITEMS - items.size();
			Range range = new Range(0, afstand);

			AfspraakToekenningQuery afspraakToekenningQueryOud =
				new AfspraakToekenningQuery(null, leerling, vak, null, false, new StudiewijzerItemSoort[] { TOETS,
					GROTE_TOETS, HUISWERK, LESSTOF });
			// Each older query gets setDatumOplopend(false) and the smaller range.
			afspraakToekenningQueryOud.setDatumOplopend(false);
			afspraakToekenningQueryOud.setRange(range);

			DagToekenningQuery dagToekenningQueryOud =
				new DagToekenningQuery(null, leerling, vak, null, false, new StudiewijzerItemSoort[] { TOETS,
					GROTE_TOETS, GROTE_TOETS, HUISWERK, LESSTOF });
			dagToekenningQueryOud.setDatumOplopend(false);
			dagToekenningQueryOud.setRange(range);

			WeekToekenningQuery weekToekenningQueryOud =
				new WeekToekenningQuery(null, leerling, vak, null, false, new StudiewijzerItemSoort[] { TOETS,
					GROTE_TOETS, GROTE_TOETS, HUISWERK, LESSTOF });
			weekToekenningQueryOud.setDatumOplopend(false);
			weekToekenningQueryOud.setRange(range);

			List<PSWIToekenning> oud = new ArrayList<>();
			oud.addAll(afspraakToekenningQueryOud.selectAll());
			oud.addAll(dagToekenningQueryOud.selectAll());
			oud.addAll(weekToekenningQueryOud.selectAll());

			Collections.sort(oud, new Comparator<PSWIToekenning>() {
				@Override
				public int compare(PSWIToekenning lhs, PSWIToekenning rhs) {
					Date dateLhs = lhs.getDatumTijd();
					Date dateRhs = rhs.getDatumTijd();

					if (dateLhs != null && dateRhs != null) {
						return dateLhs.compareTo(dateRhs);
					} else if (dateRhs != null) {
						return 1;
					} else if (dateLhs == null) {
						return 0;
					} else {
						return -1;
					}
				}
			});
			// The ascending sort puts undated items last, and the reverse puts them first,
			// followed by the latest dates. So the first afstand entries are undated or most
			// recent.
			Collections.reverse(oud);

			List<PSWIToekenning> ouderToekenningen;
			if (oud.size() > afstand) {
				ouderToekenningen = oud.subList(0, afstand);
			} else {
				ouderToekenningen = oud;
			}

			for (PSWIToekenning toekenning : ouderToekenningen) {
				ouderHuiswerk.add(new VHuiswerkItem(toekenning));
			}

			// The kept older items are sorted by VHuiswerkItem's natural order, like the current
			// items.
			Collections.sort(ouderHuiswerk);
		}

		List<VHuiswerkItem> all = new ArrayList<>();
		// The older part goes before the current part in the returned list.
		all.addAll(ouderHuiswerk);
		all.addAll(items);
		return all;
	}
}
