/*
 * One day of absence entries: keeps the date and the item list, which the constructor sorts once.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.util.Collections;
import java.util.List;

import org.joda.time.LocalDate;

public class VAfwezigheidDag {

	private LocalDate datum;

	private List<VAfwezigheidItem> items;

	public VAfwezigheidDag(LocalDate datum, List<VAfwezigheidItem> items) {
		this.datum = datum;
		this.items = items;
		// Sorts the given list in place with VAfwezigheidItem.compareTo, so the caller's list is
		// reordered too.
		Collections.sort(this.items);
	}

	public LocalDate getDatum() {
		return datum;
	}

	public List<VAfwezigheidItem> getItems() {
		return items;
	}

	public int size() {
		return items.size();
	}

}
