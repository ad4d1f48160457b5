/*
 * Finds school years whose date range covers a reference date, or applies no filter when no date
 * is given.
 */
package nl.brabezo.somtoday.leerlinglib.query;

import java.util.Date;

import nl.brabezo.lemon.query.EntityQuery;
import nl.brabezo.somtoday.leerlinglib.dao.PSchooljaarDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSchooljaar;

import org.greenrobot.greendao.query.QueryBuilder;

public class SchooljaarQuery extends EntityQuery<PSchooljaar>
{

	private Date peildatum;

	public SchooljaarQuery()
	{
		this(null);
	}

	public SchooljaarQuery(Date peildatum)
	{
		super(PSchooljaar.class);
		this.peildatum = peildatum;
	}

	@Override
	protected void resolve(QueryBuilder<PSchooljaar> queryBuilder)
	{
		super.resolve(queryBuilder);

		// The start is inclusive and the end exclusive: when peildatum equals a year's TotDatum,
		// that year does not match.
		if (peildatum != null)
		{
			queryBuilder.where(queryBuilder.and(PSchooljaarDao.Properties.VanafDatum.le(peildatum),
					PSchooljaarDao.Properties.TotDatum.gt(peildatum)));
		}
	}

}
