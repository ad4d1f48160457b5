/*
 * Builds a view model for one PStudiewijzermap. It holds the map's name, its sort value, and one
 * list of VLesmateriaalItem. That list merges the PBijlage and PExternMateriaal rows returned for
 * the map's identifier. The no-argument constructor gives a placeholder with the onbekend string,
 * sort value 0 and an empty list.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.brabezo.lemon.functional.NullableFunction;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PBijlage;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PExternMateriaal;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PStudiewijzermap;
import nl.brabezo.somtoday.leerlinglib.query.BijlageQuery;
import nl.brabezo.somtoday.leerlinglib.query.ExternMateriaalQuery;

public class VStudiewijzermap {
	private String naam;
	private int sortering;
	private List<VLesmateriaalItem> items;

	public VStudiewijzermap() {
		naam = StringUtil.get(R.string.onbekend);
		sortering = 0;
		items = new ArrayList<>();
	}

	public VStudiewijzermap(PStudiewijzermap studiewijzermap) {
		// The onbekend string resource is passed to StringUtil.first as the alternative to the
		// stored name.
		naam = StringUtil.first(studiewijzermap.getNaam(), StringUtil.get(R.string.onbekend));
		sortering = studiewijzermap.getSortering();

		List<VLesmateriaalItem> lesmaterialen = new ArrayList<>();
		// Both queries are keyed on the same map identifier, and every selected row is mapped
		// through VLesmateriaalItem.of.
		lesmaterialen.addAll(ListUtil.flatMap(BijlageQuery.studiewijzermap(studiewijzermap.getIdentifier())
			.selectAll(), new NullableFunction<PBijlage, VLesmateriaalItem>() {
			@Override
			public VLesmateriaalItem apply(PBijlage bijlage) {
				return VLesmateriaalItem.of(bijlage);
			}
		}));
		lesmaterialen.addAll(ListUtil.flatMap(ExternMateriaalQuery.studiewijzermap(
			studiewijzermap.getIdentifier()).selectAll(), new NullableFunction<PExternMateriaal, VLesmateriaalItem>() {
			@Override
			public VLesmateriaalItem apply(PExternMateriaal materiaal) {
				return VLesmateriaalItem.of(materiaal);
			}
		}));
		// Sorting by VLesmateriaalItem's natural order interleaves the two sources, so the order
		// no longer follows the two queries.
		Collections.sort(lesmaterialen);
		items = lesmaterialen;
	}

	public String getNaam() {
		return naam;
	}

	public int getSortering() {
		return sortering;
	}

	public List<VLesmateriaalItem> getItems() {
		return items;
	}
}
