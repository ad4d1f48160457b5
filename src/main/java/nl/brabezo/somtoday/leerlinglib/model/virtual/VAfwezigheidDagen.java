/*
 * Collects all absence data of the current student from three queries, turns each record into a
 * VAfwezigheidItem, and groups the items into days. Items are sorted newest first by sort moment
 * and then divided on that moment's date. Each day then sorts its own items oldest first. Getters
 * expose the days by position, and one list section stands for one day.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.collection.Tuple;
import nl.brabezo.lemon.functional.Function;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PAbsentiemelding;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PMaatregel;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PWaarneming;
import nl.brabezo.somtoday.leerlinglib.query.AbsentiemeldingQuery;
import nl.brabezo.somtoday.leerlinglib.query.MaatregelQuery;
import nl.brabezo.somtoday.leerlinglib.query.WaarnemingQuery;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

public class VAfwezigheidDagen {

	private List<VAfwezigheidDag> dagen;

	public VAfwezigheidDagen() {
		this.dagen = new ArrayList<VAfwezigheidDag>();
		// The student id is read once and shared by all three queries.
		Long huidigeLeerlingId = AppContext.shared().getHuidigeLeerlingIdentifier();
		AbsentiemeldingQuery absentiemeldingQuery = AbsentiemeldingQuery.leerling(huidigeLeerlingId);
		MaatregelQuery maatregelQuery = new MaatregelQuery(huidigeLeerlingId);
		WaarnemingQuery waarnemingQuery = new WaarnemingQuery(huidigeLeerlingId);
		List<VAfwezigheidItem> data = new ArrayList<>();
		for (PAbsentiemelding absentiemelding : absentiemeldingQuery.selectAll()) {
			data.add(new VAfwezigheidItem(absentiemelding));
			Date begin = absentiemelding.getBeginDatumTijd();
			Date eind = absentiemelding.getEindDatumTijd();
			// A report with a missing begin or end still gets its first item, but no copies on
			// later days.
			if (begin == null || eind == null) {
				continue;
			}
			// Een melding over meerdere dagen krijgt ook een item op elke volgende dag
			LocalDateTime beginDatum = new LocalDateTime(begin);
			LocalDateTime eindDatum = new LocalDateTime(eind);
			// Copies keep the begin time of day: for 3 March 10:00 to 5 March 12:00, copies land
			// on 4 and 5 March at 10:00, because the loop compares dates only.
			for (LocalDateTime datum = beginDatum.plusDays(1); !datum.toLocalDate().isAfter(eindDatum.toLocalDate()); datum = datum.plusDays(1)) {
				data.add(new VAfwezigheidItem(absentiemelding, datum));
			}
		}
		for (PMaatregel maatregel : maatregelQuery.selectAll()) {
			data.add(new VAfwezigheidItem(maatregel));
		}
		for (PWaarneming waarneming : waarnemingQuery.selectAll()) {
			data.add(new VAfwezigheidItem(waarneming));
		}
		Collections.sort(data, new Comparator<VAfwezigheidItem>() {
			@Override
			public int compare(VAfwezigheidItem lhs, VAfwezigheidItem rhs) {
				// The arguments are swapped, so later sort moments come first.
				return rhs.getSorteerDatumTijd().compareTo(lhs.getSorteerDatumTijd());
			}
		});
		// Grouping uses the date of the sort moment, so each multi-day copy is filed under its own
		// later day.
		List<Tuple<LocalDate, List<VAfwezigheidItem>>> datumItems =
			ListUtil.divide(data, new Function<VAfwezigheidItem, LocalDate>() {
				@Override
				public LocalDate apply(VAfwezigheidItem value) {
					return value.getSorteerDatumTijd().toLocalDate();
				}
			});
		for (Tuple<LocalDate, List<VAfwezigheidItem>> datumItem : datumItems) {
			this.dagen.add(new VAfwezigheidDag(datumItem.getName(), datumItem.getValue()));
		}
	}

	public List<VAfwezigheidDag> getDagen() {
		return dagen;
	}

	/**
	 * Only the section of the index path is used; a section out of range makes dagen.get throw
	 * IndexOutOfBoundsException.
	 */
	public VAfwezigheidDag getDag(IndexPath indexPath) {
		return getDag(indexPath.getSection());
	}

	public VAfwezigheidDag getDag(int section) {
		return dagen.get(section);
	}

	public boolean isEmpty() {
		return dagen.isEmpty();
	}

	public int size() {
		return dagen.size();
	}

}
