/*
 * Loads the attachments and external materials linked to one study guide item into a single list,
 * sorted by VLesmateriaalItem's natural order.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PBijlage;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PExternMateriaal;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PStudiewijzerItem;
import nl.brabezo.somtoday.leerlinglib.query.BijlageQuery;
import nl.brabezo.somtoday.leerlinglib.query.ExternMateriaalQuery;

public class VLesmateriaal {
	private List<VLesmateriaalItem> items;

	public VLesmateriaal() {
		this(null);
	}

	public VLesmateriaal(PStudiewijzerItem item) {
		// Created before the early returns, so getItems never returns null; the list is just empty
		// for a null item or an item without identifier.
		items = new ArrayList<VLesmateriaalItem>();
		if (item == null) {
			return;
		}

		Long identifier = item.getIdentifier();
		if (identifier == null) {
			return;
		}

		for (PBijlage bijlage : new BijlageQuery(identifier).selectAll()) {
			add(VLesmateriaalItem.of(bijlage));
		}

		for (PExternMateriaal extern : new ExternMateriaalQuery(identifier).selectAll()) {
			add(VLesmateriaalItem.of(extern));
		}

		// Sorting after both loops mixes both kinds of material by their natural order.
		Collections.sort(items);
	}

	/**
	 * @return De lijst met {@link VLesmateriaalItem} objecten behorende bij dit
	 *         lesmateriaal.
	 */
	public List<VLesmateriaalItem> getItems() {
		return items;
	}

	/**
	 * Drops null results of VLesmateriaalItem.of instead of storing them.
	 */
	private void add(VLesmateriaalItem item) {
		if (item != null) {
			items.add(item);
		}
	}
}
