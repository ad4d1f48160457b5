/*
 * For one date, gathers the current student's homework, test and big-test assignments from three
 * queries: appointment, day and week assignments. It orders them with SWIToekenningComparator,
 * wraps each in a VHuiswerkItem, and then sorts those items by their own ordering. Without a
 * current student identifier, the list stays empty.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.comparator.SWIToekenningComparator;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.StudiewijzerItemSoort;
import nl.brabezo.somtoday.leerlinglib.query.AfspraakToekenningQuery;
import nl.brabezo.somtoday.leerlinglib.query.DagToekenningQuery;
import nl.brabezo.somtoday.leerlinglib.query.WeekToekenningQuery;

import org.joda.time.LocalDate;

public class VHuiswerkDag {

	private LocalDate datum;
	private List<VHuiswerkItem> items;

	public VHuiswerkDag(LocalDate datum) {
		super();
		this.datum = datum;
		this.items = new ArrayList<VHuiswerkItem>();
		List<PSWIToekenning> swiToekenningen = new ArrayList<PSWIToekenning>();
		Long identifier = AppContext.shared().getHuidigeLeerlingIdentifier();
		if (identifier != null) {
			swiToekenningen.addAll(new AfspraakToekenningQuery(identifier, datum,
				StudiewijzerItemSoort.HUISWERK, StudiewijzerItemSoort.TOETS,
				StudiewijzerItemSoort.GROTE_TOETS).selectAll());
			swiToekenningen
				.addAll(new DagToekenningQuery(identifier, datum, StudiewijzerItemSoort.HUISWERK,
					StudiewijzerItemSoort.TOETS, StudiewijzerItemSoort.GROTE_TOETS).selectAll());
			swiToekenningen
				.addAll(new WeekToekenningQuery(identifier, datum, StudiewijzerItemSoort.HUISWERK,
					StudiewijzerItemSoort.TOETS, StudiewijzerItemSoort.GROTE_TOETS).selectAll());
			// Collections.sort is stable, so items that VHuiswerkItem's ordering treats as equal
			// keep the order set here.
			Collections.sort(swiToekenningen, new SWIToekenningComparator());
			for (PSWIToekenning swiToekenning : swiToekenningen) {
				items.add(new VHuiswerkItem(swiToekenning));
			}
			Collections.sort(items);
		}
	}

	public LocalDate getDatum() {
		return datum;
	}

	public List<VHuiswerkItem> getItems() {
		return items;
	}
}
