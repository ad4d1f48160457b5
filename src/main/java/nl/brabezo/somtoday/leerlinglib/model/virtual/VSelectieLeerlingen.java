/*
 * Loads every student returned by an unfiltered LeerlingQuery once at construction and wraps each
 * one as a VSelectieLeerling, in query order; the list is not refreshed afterwards.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PLeerling;
import nl.brabezo.somtoday.leerlinglib.query.LeerlingQuery;

public class VSelectieLeerlingen
{
	private List<VSelectieLeerling> leerlingen = new ArrayList<VSelectieLeerling>();

	public VSelectieLeerlingen()
	{
		for (PLeerling leerling: new LeerlingQuery().selectAll())
			leerlingen.add(new VSelectieLeerling(leerling));
	}

	public List<VSelectieLeerling> getLeerlingen()
	{
		return leerlingen;
	}
}
