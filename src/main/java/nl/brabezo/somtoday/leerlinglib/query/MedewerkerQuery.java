/*
 * Builds a query over stored staff members, either by a set of identifiers or by a free-text
 * search, and always sorts by surname, prefix and initials. The search term is split into words on
 * spaces. For each word, like patterns over initials, prefix, surname and abbreviation are folded
 * into one condition through Condition.or.
 */
package nl.brabezo.somtoday.leerlinglib.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nl.brabezo.lemon.query.Condition;
import nl.brabezo.lemon.query.EntityQuery;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.dao.PMedewerkerDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PMedewerker;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class MedewerkerQuery extends EntityQuery<PMedewerker>
{

	private String zoekterm;

	public MedewerkerQuery(String zoekterm)
	{
		super(PMedewerker.class);
		// Blank input is stored as null, so getZoektermComponents yields no words.
		this.zoekterm = StringUtil.isNullOrBlank(zoekterm) ? null : zoekterm;
	}

	public MedewerkerQuery(Collection<Long> identifiers)
	{
		super(PMedewerker.class, identifiers);
	}

	@Override
	protected void resolve(QueryBuilder<PMedewerker> queryBuilder)
	{
		super.resolve(queryBuilder);

		queryBuilder.orderAsc(PMedewerkerDao.Properties.Achternaam, PMedewerkerDao.Properties.Voorvoegsel,
			PMedewerkerDao.Properties.Voorletters);

		WhereCondition whereCondition = null;
		// Each pass merges the previous condition with the four patterns for one word; with no
		// words the loop never runs and whereCondition stays null.
		for (String zoekterm : getZoektermComponents())
		{
			whereCondition =
				Condition.or(queryBuilder, whereCondition,
					Condition.like(PMedewerkerDao.Properties.Voorletters, "%" + zoekterm + "%"),
					Condition.like(PMedewerkerDao.Properties.Voorvoegsel, "%" + zoekterm + "%"),
					Condition.like(PMedewerkerDao.Properties.Achternaam, "%" + zoekterm + "%"),
					Condition.like(PMedewerkerDao.Properties.Afkorting, "%" + zoekterm + "%"));
		}
		Condition.where(queryBuilder, whereCondition);
	}

	/**
	 * Splits on single spaces and drops blank pieces, so "van  Dijk" with two spaces gives "van"
	 * and "Dijk" instead of an empty middle word.
	 */
	private List<String> getZoektermComponents()
	{
		List<String> componenten = new ArrayList<String>();
		if (zoekterm != null)
		{
			String[] zoektermComponents = zoekterm.split(" ");
			for (String zoektermComponent : zoektermComponents)
			{
				if (!StringUtil.isNullOrBlank(zoektermComponent))
				{
					componenten.add(zoektermComponent);
				}
			}
		}
		return componenten;
	}
}
