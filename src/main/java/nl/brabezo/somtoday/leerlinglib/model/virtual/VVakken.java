/*
 * Wraps each PVak that VakQuery.leerling returns for the current leerling in a VVak, keeping the
 * query order. The list stays empty when no leerling is set.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PVak;
import nl.brabezo.somtoday.leerlinglib.query.VakQuery;

public class VVakken {
	private List<VVak> vakken;

	public VVakken() {
		vakken = new ArrayList<>();

		Long leerling = AppContext.shared().getHuidigeLeerlingIdentifier();
		if (leerling != null) {
			VakQuery q = VakQuery.leerling(leerling);
			List<PVak> lijst = q.selectAll();
			for (PVak vak : lijst) {
				vakken.add(new VVak(vak));
			}
		}
	}

	public List<VVak> getVakken() {
		return vakken;
	}
}
