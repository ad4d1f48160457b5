/*
 * Wraps each message the query returns in a VConversatie. Sorting ascending by last-message time
 * and then reversing puts the most recently active conversation first.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PBericht;
import nl.brabezo.somtoday.leerlinglib.query.BerichtQuery;

public class VConversaties {

	private List<VConversatie> conversaties;

	public VConversaties() {
		super();
		List<VConversatie> result = new ArrayList<VConversatie>();
		for (PBericht bericht : new BerichtQuery(true).selectAll()) {
			result.add(new VConversatie(bericht));
		}
		Collections.sort(result);
		Collections.reverse(result);
		this.conversaties = result;
	}

	public boolean isEmpty() {
		return conversaties.isEmpty();
	}

	public int size() {
		return conversaties.size();
	}

	public VConversatie getConversatie(IndexPath indexPath) {
		// Only the row of the index path is used; the section is ignored.
		int position = indexPath.getRow();
		return conversaties.get(position);
	}
}
