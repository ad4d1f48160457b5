/*
 * Selects stored SWIGemaakt records for the student who is current in the app context, optionally
 * narrowed to one toekenning identifier.
 */
package nl.brabezo.somtoday.leerlinglib.query;

import nl.brabezo.lemon.query.Condition;
import nl.brabezo.lemon.query.EntityQuery;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.dao.PSWIGemaaktDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIGemaakt;

import org.greenrobot.greendao.query.QueryBuilder;

public class SWIGemaaktQuery extends EntityQuery<PSWIGemaakt>
{

	private Long toekenningIdentifier;

	public SWIGemaaktQuery()
	{
		this(null);
	}

	/**
	 * The identifier goes to the parent constructor; the toekenning factory passes none and sets
	 * its own field instead.
	 */
	public SWIGemaaktQuery(Long identifier)
	{
		super(PSWIGemaakt.class, identifier);
	}

	public static SWIGemaaktQuery toekenning(Long toekenningIdentifier)
	{
		SWIGemaaktQuery query = new SWIGemaaktQuery();

		query.toekenningIdentifier = toekenningIdentifier;

		return query;
	}

	@Override
	protected void resolve(QueryBuilder<PSWIGemaakt> queryBuilder)
	{
		super.resolve(queryBuilder);

		// The student is read from the shared app context at resolve time, so one query object
		// follows whichever student is current when it runs.
		Condition.where(queryBuilder, Condition.and(queryBuilder, Condition.isEqual(
			PSWIGemaaktDao.Properties.ToekenningIdentifier, toekenningIdentifier), Condition.isEqual(
			PSWIGemaaktDao.Properties.LeerlingIdentifier, AppContext.shared().getHuidigeLeerlingIdentifier())));
	}

}
