/*
 * Fetches vakkeuze rows. The leerlingVak form matches both the pupil identifier and the subject
 * identifier, which are combined with Condition.and.
 */
package nl.brabezo.somtoday.leerlinglib.query;

import nl.brabezo.lemon.query.Condition;
import nl.brabezo.lemon.query.EntityQuery;
import nl.brabezo.somtoday.leerlinglib.dao.PVakkeuzeDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PVakkeuze;

import org.greenrobot.greendao.query.QueryBuilder;

public class VakkeuzeQuery extends EntityQuery<PVakkeuze>
{
	private Long leerlingIdentifier;

	private Long vakIdentifier;

	public VakkeuzeQuery()
	{
		super(PVakkeuze.class);
	}

	/**
	 * Sets both private fields directly; the public constructor leaves them null.
	 */
	public static VakkeuzeQuery leerlingVak(Long leerlingIdentifier, Long vakIdentifier)
	{
		VakkeuzeQuery query = new VakkeuzeQuery();
		query.leerlingIdentifier = leerlingIdentifier;
		query.vakIdentifier = vakIdentifier;
		return query;
	}

	@Override
	protected void resolve(QueryBuilder<PVakkeuze> builder)
	{
		super.resolve(builder);
		// Both equality conditions go into one and-group, which is passed to a single where call.
		Condition.where(builder, Condition.and(builder, Condition.isEqual(PVakkeuzeDao.Properties.LeerlingIdentifier, leerlingIdentifier),
			Condition.isEqual(PVakkeuzeDao.Properties.VakIdentifier, vakIdentifier)));
	}
}
