/*
 * Selects the stored measures that belong to one student, by matching the student identifier given
 * at construction.
 */
package nl.brabezo.somtoday.leerlinglib.query;

import nl.brabezo.lemon.query.Condition;
import nl.brabezo.lemon.query.EntityQuery;
import nl.brabezo.somtoday.leerlinglib.dao.PMaatregelDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PMaatregel;

import org.greenrobot.greendao.query.QueryBuilder;

public class MaatregelQuery extends EntityQuery<PMaatregel>
{

	private Long leerlingIdentifier;

	public MaatregelQuery(Long leerlingIdentifier)
	{
		super(PMaatregel.class);
		this.leerlingIdentifier = leerlingIdentifier;
	}

	@Override
	protected void resolve(QueryBuilder<PMaatregel> queryBuilder)
	{
		super.resolve(queryBuilder);

		// The student filter is added after the parent's resolve step, on the same query builder.
		Condition.where(queryBuilder, Condition.isEqual(PMaatregelDao.Properties.LeerlingIdentifier, leerlingIdentifier));
	}

}
