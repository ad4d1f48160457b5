/*
 * Selects the online periods of one student that are in force on a given reference date.
 */
package nl.brabezo.somtoday.leerlinglib.query;

import java.util.Date;

import nl.brabezo.lemon.query.Condition;
import nl.brabezo.lemon.query.EntityQuery;
import nl.brabezo.somtoday.leerlinglib.dao.POnlinePeriodeDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.POnlinePeriode;

import org.greenrobot.greendao.query.QueryBuilder;

public class OnlinePeriodeQuery extends EntityQuery<POnlinePeriode>
{

	private Long leerlingIdentifier;

	private Date peildatum;

	/**
	 * The primitive long is boxed into the Long field, so the student identifier is never null
	 * here.
	 */
	public OnlinePeriodeQuery(long leerlingIdentifier, Date peildatum)
	{
		super(POnlinePeriode.class);
		this.leerlingIdentifier = leerlingIdentifier;
		this.peildatum = peildatum;
	}

	/**
	 * A period matches when its start is on or before the reference date and its end is on or
	 * after it or missing. With peildatum 1 March, a period from 1 February with no end matches,
	 * but one ending 28 February does not.
	 */
	@Override
	protected void resolve(QueryBuilder<POnlinePeriode> queryBuilder)
	{
		super.resolve(queryBuilder);

		//@formatter:off
		Condition.where(queryBuilder, 
			Condition.and(queryBuilder,
				Condition.isEqual(POnlinePeriodeDao.Properties.LeerlingIdentifier, leerlingIdentifier),
				Condition.isLessThanOrEqualTo(POnlinePeriodeDao.Properties.Begindatum, peildatum),
				Condition.or(queryBuilder,
					Condition.isGreaterThanOrEqualTo(POnlinePeriodeDao.Properties.Einddatum, peildatum),
					Condition.isNull(POnlinePeriodeDao.Properties.Einddatum, true)
				)
			)
		);
		//@formatter:on
	}

}
