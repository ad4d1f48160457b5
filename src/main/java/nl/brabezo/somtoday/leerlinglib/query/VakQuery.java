/*
 * Lists subjects sorted by name. An inner join on vakkeuze keeps only subjects that have a
 * matching vakkeuze row, and Condition.isEqual ties that row to the pupil set by the leerling
 * factory.
 */
package nl.brabezo.somtoday.leerlinglib.query;

import java.util.Collection;

import nl.brabezo.lemon.query.Condition;
import nl.brabezo.lemon.query.EntityQuery;
import nl.brabezo.somtoday.leerlinglib.dao.PVakDao;
import nl.brabezo.somtoday.leerlinglib.dao.PVakkeuzeDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PVak;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PVakkeuze;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;

public class VakQuery extends EntityQuery<PVak>
{
	private Long leerlingIdentifier;

	public VakQuery()
	{
		super(PVak.class);
	}

	public VakQuery(Collection<Long> identifiers)
	{
		super(PVak.class, identifiers);
	}

	/**
	 * Sets the private field directly because the class has no setter; the constructors leave it
	 * null.
	 */
	public static VakQuery leerling(Long leerlingIdentifier)
	{
		VakQuery query = new VakQuery();
		query.leerlingIdentifier = leerlingIdentifier;
		return query;
	}

	@Override
	protected void resolve(QueryBuilder<PVak> builder)
	{
		super.resolve(builder);

		builder.orderAsc(PVakDao.Properties.Naam);
		// Vakkeuze rows are joined on VakIdentifier, so a subject with several matching rows can
		// appear more than once.
		Join<PVak, PVakkeuze> vakkeuze =
			builder.join(PVakDao.Properties.Identifier, PVakkeuze.class, PVakkeuzeDao.Properties.VakIdentifier);
		Condition.where(vakkeuze, Condition.isEqual(PVakkeuzeDao.Properties.LeerlingIdentifier, leerlingIdentifier));
	}
}
