/*
 * Builds a PStudiewijzer query that narrows results to one leerling and one vak on top of the
 * shared EntityQuery filtering.
 */
package nl.brabezo.somtoday.leerlinglib.model.persistent;

import nl.brabezo.lemon.query.Condition;
import nl.brabezo.lemon.query.EntityQuery;
import nl.brabezo.somtoday.leerlinglib.dao.PStudiewijzerDao;
import nl.brabezo.somtoday.leerlinglib.dao.PStudiewijzerLeerlingDao;

import org.greenrobot.greendao.query.QueryBuilder;

public class StudiewijzerQuery extends EntityQuery<PStudiewijzer>
{
    private Long leerlingIdentifier;

    private Long vakIdentifier;

    public StudiewijzerQuery()
    {
        super(PStudiewijzer.class);
    }

    public static StudiewijzerQuery leerlingVak(long leerlingIdentifier, long vakIdentifier)
    {
        // The primitive parameters are boxed, so a query from this factory always has both filters
        // non-null.
        StudiewijzerQuery query = new StudiewijzerQuery();
        query.leerlingIdentifier = leerlingIdentifier;
        query.vakIdentifier = vakIdentifier;
        return query;
    }

    @Override
    protected void resolve(QueryBuilder<PStudiewijzer> builder)
    {
        // The base filters are applied first, and the conditions below are added on top of them.
        super.resolve(builder);

        // Only when a leerling is set, this joins PStudiewijzerLeerling rows on their
        // StudiewijzerIdentifier and keeps those whose LeerlingIdentifier matches, so only
        // studiewijzers linked to that leerling remain.
        if (leerlingIdentifier != null)
        {
            builder.join(PStudiewijzerLeerling.class,
                    PStudiewijzerLeerlingDao.Properties.StudiewijzerIdentifier).where(
                    PStudiewijzerLeerlingDao.Properties.LeerlingIdentifier.eq(leerlingIdentifier));
        }

        Condition.where(builder, Condition.isEqual(PStudiewijzerDao.Properties.VakIdentifier, vakIdentifier));
    }
}
