package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.StudiewijzerItemSoort;
import nl.brabezo.somtoday.leerlinglib.query.AfspraakToekenningQuery;
import nl.brabezo.somtoday.leerlinglib.query.DagToekenningQuery;
import nl.brabezo.somtoday.leerlinglib.query.WeekToekenningQuery;

import org.joda.time.LocalDate;

/**
 * Builds one section per distinct due date for the current student, covering homework, tests and
 * big tests from appointment, day and week assignments, in date order.
 */
public class VHuiswerkDagen {
	private List<VHuiswerkDag> dagen = new ArrayList<VHuiswerkDag>();

	public VHuiswerkDagen() {
		Long leerlingIdentifier = AppContext.shared().getHuidigeLeerlingIdentifier();
		if (leerlingIdentifier != null) {
			List<PSWIToekenning> toekenningen = new ArrayList<PSWIToekenning>();
			LocalDate datumVorig = null;

			toekenningen.addAll(new AfspraakToekenningQuery(leerlingIdentifier, null,
					StudiewijzerItemSoort.HUISWERK, StudiewijzerItemSoort.TOETS,
					StudiewijzerItemSoort.GROTE_TOETS).selectAll());
			toekenningen
					.addAll(new DagToekenningQuery(leerlingIdentifier, null, StudiewijzerItemSoort.HUISWERK,
							StudiewijzerItemSoort.TOETS, StudiewijzerItemSoort.GROTE_TOETS).selectAll());
			toekenningen
					.addAll(new WeekToekenningQuery(leerlingIdentifier, null, StudiewijzerItemSoort.HUISWERK,
							StudiewijzerItemSoort.TOETS, StudiewijzerItemSoort.GROTE_TOETS).selectAll());

			// Items without a date sort after dated items; two undated items compare as equal.
			Collections.sort(toekenningen, new Comparator<PSWIToekenning>() {
				@Override
				public int compare(PSWIToekenning a, PSWIToekenning b) {
					Date da = a.getDatumTijd();
					Date db = b.getDatumTijd();
					if (da != null && db != null) {
						return da.compareTo(db);
					} else if (db != null) {
						return 1;
					} else if (da == null) {
						return 0;
					} else {
						return -1;
					}
				}
			});

			for (PSWIToekenning toekenning : toekenningen) {
				LocalDate datum = getLocalDate(toekenning.getDatumTijd());

				// The first entry always opens a section, even when its date is null, so the list
				// can start with a section whose date is null; later undated entries open none.
				if (dagen.isEmpty()) {
					dagen.add(new VHuiswerkDag(datum));
					datumVorig = datum;
				} else if (datum != null && datum.isAfter(datumVorig)) {
					dagen.add(new VHuiswerkDag(datum));
					datumVorig = datum;
				}
			}
		}
	}

	/**
	 * Bepaalt het aantal secties.
	 */
	public int size() {
		return dagen.size();
	}

	/**
	 * Bepaalt of er wel of geen sections zijn.
	 */
	public boolean isEmpty() {
		return dagen.isEmpty();
	}

	/**
	 * Bepaalt het gewenste sectie.
	 */
	public VHuiswerkDag getDag(int section) {
		return dagen.get(section);
	}

	/**
	 * Bepaalt het gewenste item.
	 */
	public VHuiswerkItem getItem(IndexPath indexPath) {
		return getDag(indexPath.getSection()).getItems().get(indexPath.getRow());
	}

	public IndexPath getInitieelIndexPath() {
		// Starts from yesterday, so a section dated yesterday still counts as the starting point.
		// Returns null when every section is older or the list is empty.
		LocalDate gisteren = LocalDate.now().minusDays(1);
		for (int i = 0; i < size(); i++) {
			VHuiswerkDag huiswerkDag = dagen.get(i);
			// A section with a null date is skipped here.
			if (huiswerkDag.getDatum() != null && !huiswerkDag.getDatum().isBefore(gisteren)) {
				return new IndexPath(i, 0);
			}
		}
		return null;
	}

	/**
	 * Geeft een LocalDate voor opgegeven {@link Date}. Als de {@link Date} null
	 * is wordt null geretourneerd.
	 *
	 * @param date
	 *            de date
	 */
	private LocalDate getLocalDate(Date date) {
		return date != null ? new LocalDate(date) : null;
	}
}
