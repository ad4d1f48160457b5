/*
 * Fetches the waarnemingen of one pupil. After the base step, resolve adds a Condition.isEqual on
 * LeerlingIdentifier using the identifier fixed at construction.
 */
package nl.brabezo.somtoday.leerlinglib.query;

import nl.brabezo.lemon.query.Condition;
import nl.brabezo.lemon.query.EntityQuery;
import nl.brabezo.somtoday.leerlinglib.dao.PWaarnemingDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PWaarneming;

import org.greenrobot.greendao.query.QueryBuilder;

public class WaarnemingQuery extends EntityQuery<PWaarneming>
{
	private Long leerlingIdentifier;

	/**
	 * The identifier cannot be changed afterwards, because the class has no setter.
	 */
	public WaarnemingQuery(Long leerlingIdentifier)
	{
		super(PWaarneming.class);
		this.leerlingIdentifier = leerlingIdentifier;
	}

	@Override
	protected void resolve(QueryBuilder<PWaarneming> builder)
	{
		super.resolve(builder);

		Condition.where(builder, Condition.isEqual(PWaarnemingDao.Properties.LeerlingIdentifier, leerlingIdentifier));
	}
}
