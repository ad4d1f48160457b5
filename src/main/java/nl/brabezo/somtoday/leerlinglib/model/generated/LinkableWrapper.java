package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;
import java.util.List;

/**
 * A list of objects as the REST API sends and receives it: {"items":[...]}.
 */
public class LinkableWrapper<T> implements Serializable {
	/**
	 * Stays null until setItems is called, which is a different state from an empty list.
	 */
	private List<T> items;

	public void setItems(List<T> items) {
		this.items = items;
	}

	public List<T> getItems() {
		return this.items;
	}

}
