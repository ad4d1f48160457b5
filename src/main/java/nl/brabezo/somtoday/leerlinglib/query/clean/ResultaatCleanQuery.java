/*
 * Adds a student filter on top of the inherited condition built from the valid identifiers, so
 * only that student's PResultaat rows can be matched.
 */
package nl.brabezo.somtoday.leerlinglib.query.clean;

import java.util.Collection;

import nl.brabezo.lemon.query.EntityCleanQuery;
import nl.brabezo.somtoday.leerlinglib.dao.PResultaatDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PResultaat;

import org.greenrobot.greendao.query.QueryBuilder;

public class ResultaatCleanQuery extends EntityCleanQuery<PResultaat>
{

    private long leerlingIdentifier;

    public ResultaatCleanQuery(final long leerlingIdentifier,
            final Collection<Long> identifiers)
    {
        super(PResultaat.class, identifiers);
        this.leerlingIdentifier = leerlingIdentifier;
    }

    @Override
    protected void resolve(final QueryBuilder<PResultaat> queryBuilder)
    {
        // The base condition is applied first, and the where call below is added to it. greenDAO's
        // QueryBuilder joins separate where calls with AND.
        super.resolve(queryBuilder);

        queryBuilder
                .where(PResultaatDao.Properties.LeerlingIdentifier.eq(leerlingIdentifier));
    }
}
