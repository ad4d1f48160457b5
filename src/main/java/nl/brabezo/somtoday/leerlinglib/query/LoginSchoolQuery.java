/*
 * Builds a query over stored login schools, filtered by a name fragment or by an exact uuid and
 * sorted by name.
 */
package nl.brabezo.somtoday.leerlinglib.query;

import nl.brabezo.lemon.query.EntityQuery;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.dao.PLoginSchoolDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLoginSchool;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Query voor zoeken via een zoekterm en/of specifiek identifier van LoginScholen
 */
public class LoginSchoolQuery extends EntityQuery<PLoginSchool>
{

	private String zoekterm;

	private String uuid;

	public LoginSchoolQuery()
	{
		super(PLoginSchool.class);
	}

	/**
	 * Factory for a name search: only the search term is set, so resolve adds no uuid filter.
	 */
	public static LoginSchoolQuery zoekterm(String zoekterm)
	{
		LoginSchoolQuery query = new LoginSchoolQuery();

		query.zoekterm = zoekterm;

		return query;
	}

	public static LoginSchoolQuery uuid(String uuid)
	{
		LoginSchoolQuery query = new LoginSchoolQuery();

		query.uuid = uuid;

		return query;
	}

	@Override
	protected void resolve(QueryBuilder<PLoginSchool> queryBuilder)
	{
		
		super.resolve(queryBuilder);
		

		// Null or blank terms add no filter; a term such as "lyc" becomes the pattern %lyc% and
		// matches it anywhere in the name.
		if (!StringUtil.isNullOrBlank(zoekterm))
		{
			queryBuilder.where(PLoginSchoolDao.Properties.Naam.like("%" + zoekterm + "%"))
				.orderAsc(PLoginSchoolDao.Properties.Naam).list();
		}

		// Adds an exact uuid match; greenDAO joins separate where calls with AND, so both filters
		// would have to hold if both fields were set.
		if (!StringUtil.isNullOrBlank(uuid))
		{
			queryBuilder.where(PLoginSchoolDao.Properties.Uuid.eq(uuid));
		}

		queryBuilder.orderAsc(PLoginSchoolDao.Properties.Naam);

	}

}
