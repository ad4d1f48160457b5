/*
 * Queries verzorger entities using only the base EntityQuery behaviour, since the class adds no
 * resolve override.
 */
package nl.brabezo.somtoday.leerlinglib.query;

import nl.brabezo.lemon.query.EntityQuery;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PVerzorger;

/**
 * Een VerzorgerQuery haalt verzorgers op.
 */
public class VerzorgerQuery extends EntityQuery<PVerzorger>
{
	public VerzorgerQuery()
	{
		super(PVerzorger.class);
	}
}
