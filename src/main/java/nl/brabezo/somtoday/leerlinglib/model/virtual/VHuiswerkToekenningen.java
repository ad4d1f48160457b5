/*
 * Builds the current student's homework for one subject as a list of week groups ordered by due
 * date. Week-level assignments are first grouped by their own week number. Appointment- and
 * day-level assignments are then sorted, grouped by the ISO week of their date, and merged into
 * the matching week group or added as a new group. A final sort orders all groups by first due
 * date, then by week number; without a current student the list is empty.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import nl.brabezo.lemon.collection.Tuple;
import nl.brabezo.lemon.functional.Function;
import nl.brabezo.lemon.functional.Predicate;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.comparator.SWIToekenningComparator;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIWeekToekenning;
import nl.brabezo.somtoday.leerlinglib.query.AfspraakToekenningQuery;
import nl.brabezo.somtoday.leerlinglib.query.DagToekenningQuery;
import nl.brabezo.somtoday.leerlinglib.query.WeekToekenningQuery;

import org.joda.time.LocalDate;

public class VHuiswerkToekenningen {
	private VVak vak;

	private List<VHuiswerkToekenning> toekenningen;

	/**
	 * Delegates with a freshly constructed VVak, so that object's identifier decides which subject
	 * is queried.
	 */
	public VHuiswerkToekenningen() {
		this(new VVak());
	}

	public VHuiswerkToekenningen(VVak vak) {
		List<VHuiswerkToekenning> resultaat = new ArrayList<VHuiswerkToekenning>();

		Long leerlingIdentifier = AppContext.shared().getHuidigeLeerlingIdentifier();
		if (leerlingIdentifier != null) {
			// Unboxed into a primitive long, so the VVak must carry an identifier whenever a
			// student is present.
			long vakIdentifier = vak.getIdentifier();

			List<VHuiswerkToekenning> weekToekenningen = new ArrayList<VHuiswerkToekenning>();
			// Laad eerst de weektoekenningen
			for (Tuple<Integer, List<PSWIWeekToekenning>> weekTuple : ListUtil.divide(
					WeekToekenningQuery.leerlingVak(leerlingIdentifier, vakIdentifier).selectAll(),
					new Function<PSWIWeekToekenning, Integer>() {
						@Override
						public Integer apply(PSWIWeekToekenning weekToekenning) {
							return weekToekenning.getWeeknummer();
						}
					})) {
				weekToekenningen.add(VHuiswerkToekenning.toekenningen(weekTuple.getName(),
						weekTuple.getValue()));
			}

			List<PSWIToekenning> overigeToekenningen = new ArrayList<PSWIToekenning>();
			overigeToekenningen.addAll(AfspraakToekenningQuery.leerlingVak(leerlingIdentifier,
					Long.valueOf(vakIdentifier)).selectAll());
			overigeToekenningen.addAll(DagToekenningQuery.leerlingVak(leerlingIdentifier,
					Long.valueOf(vakIdentifier)).selectAll());
			Collections.sort(overigeToekenningen, new SWIToekenningComparator());

			addToekenningenInWeek(weekToekenningen,
					ListUtil.divide(overigeToekenningen, new Function<PSWIToekenning, Integer>() {
						@Override
						public Integer apply(PSWIToekenning toekenning) {
							Date datumtijd = toekenning.getDatumTijd();
							// Undated assignments all fall into week 0 and end up in one group;
							// with no dated item, VHuiswerkToekenning.getKlaarOp gives that group
							// today's date.
							return (datumtijd != null ? new LocalDate(datumtijd).getWeekOfWeekyear()
									: 0);
						}
					}));

			resultaat.addAll(weekToekenningen);
		}

		// Runs even when no student is set; it orders by VHuiswerkToekenning.compareTo, so the
		// positions chosen during insertion do not survive.
		Collections.sort(resultaat);
		this.vak = vak;
		this.toekenningen = resultaat;
	}

	public VVak getVak() {
		return vak;
	}

	public List<VHuiswerkToekenning> getToekenningen() {
		return toekenningen;
	}

	/**
	 * For each week number, items are built and sorted, then prepended to an existing group with
	 * that number or wrapped in a new group. For example, two day assignments in week 12 plus a
	 * week group 12 give one group whose list starts with the two day items, ahead of the week
	 * items, without re-sorting the whole list.
	 */
	private <T extends PSWIToekenning> void addToekenningenInWeek(
			List<VHuiswerkToekenning> weekToekenningen, List<Tuple<Integer, List<T>>> toekenningen) {
		for (final Tuple<Integer, List<T>> dagTuple : toekenningen) {
			VHuiswerkToekenning toekenningWeek2 = ListUtil.firstWhere(weekToekenningen,
					new Predicate<VHuiswerkToekenning>() {

						@Override
						public boolean test(VHuiswerkToekenning par) {
							// getName yields an Integer and getWeeknummer an int, so the int is
							// boxed and compared by value.
							return (par != null && dagTuple.getName().equals(par.getWeeknummer()));
						}
					});

			List<VHuiswerkItem> mappedItems = ListUtil.map(dagTuple.getValue(),
					new Function<T, VHuiswerkItem>() {
						@Override
						public VHuiswerkItem apply(T toekenning) {
							return new VHuiswerkItem(toekenning);
						}
					});
			Collections.sort(mappedItems);
			if (toekenningWeek2 != null) {
				toekenningWeek2.getItems().addAll(0, mappedItems);
			} else {
				toekenningWeek2 = new VHuiswerkToekenning(dagTuple.getName(), mappedItems);
			}

			// VHuiswerkToekenning does not override equals, so this is an identity check: a group
			// found above is already in the list, and only newly created groups are inserted.
			if (!weekToekenningen.contains(toekenningWeek2)) {
				int index = 0;
				for (int oldIndex = 0; oldIndex < weekToekenningen.size(); oldIndex++) {
					VHuiswerkToekenning toekenningWeek1 = weekToekenningen.get(oldIndex);
					if (toekenningWeek1.getWeeknummer() < dagTuple.getName()) {
						index = oldIndex;
					} else {
						break;
					}
				}

				weekToekenningen.add(index, toekenningWeek2);
			}
		}
	}
}
