/*
 * Builds the query for the folders of one studiewijzer. After the base resolve step, resolve sorts
 * ascending on Sortering, then on Naam, and restricts StudiewijzerIdentifier through Condition.in
 * using the identifier fixed at construction.
 */
package nl.brabezo.somtoday.leerlinglib.query;

import nl.brabezo.lemon.query.Condition;
import nl.brabezo.lemon.query.EntityQuery;
import nl.brabezo.somtoday.leerlinglib.dao.PStudiewijzermapDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PStudiewijzermap;

import org.greenrobot.greendao.query.QueryBuilder;

public class StudiewijzermapQuery extends EntityQuery<PStudiewijzermap>
{
	private Long studiewijzerIdentifier;

	public StudiewijzermapQuery(Long studiewijzerIdentifier)
	{
		super(PStudiewijzermap.class);
		this.studiewijzerIdentifier = studiewijzerIdentifier;
	}

	@Override
	protected void resolve(QueryBuilder<PStudiewijzermap> builder)
	{
		super.resolve(builder);

		// Naam only breaks ties between folders with an equal Sortering value.
		builder.orderAsc(PStudiewijzermapDao.Properties.Sortering, PStudiewijzermapDao.Properties.Naam);
		Condition.where(builder,
			Condition.in(PStudiewijzermapDao.Properties.StudiewijzerIdentifier, studiewijzerIdentifier));
	}
}
