/*
 * Narrows one student's appointment links to those whose AfspraakIdentifier is not among the valid
 * identifiers passed in. Rows of any other student are never matched.
 */
package nl.brabezo.somtoday.leerlinglib.query.clean;

import java.util.Collection;

import nl.brabezo.lemon.query.Condition;
import nl.brabezo.lemon.query.EntityCleanQuery;
import nl.brabezo.somtoday.leerlinglib.dao.PAfspraakLeerlingDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PAfspraakLeerling;

import org.greenrobot.greendao.query.QueryBuilder;

public class AfspraakLeerlingCleanQuery extends
        EntityCleanQuery<PAfspraakLeerling>
{

    /**
     * Only rows with this LeerlingIdentifier can match.
     */
    private long leerlingIdentifier;

    public AfspraakLeerlingCleanQuery(final long leerlingIdentifier,
            final Collection<Long> identifiers)
    {
        super(PAfspraakLeerling.class, identifiers);
        this.leerlingIdentifier = leerlingIdentifier;
    }

    @Override
    protected void resolve(final QueryBuilder<PAfspraakLeerling> queryBuilder)
    {
        // Both conditions must hold, and this replaces the base condition because super is not
        // called. For example, with student 7 and identifiers [1, 2], the row (7, afspraak 3)
        // matches, while (7, afspraak 1) and (8, afspraak 3) do not.
        Condition.where(
                queryBuilder,
                Condition.and(
                        queryBuilder,
                        Condition.isEqual(
                                PAfspraakLeerlingDao.Properties.LeerlingIdentifier,
                                leerlingIdentifier),
                        Condition.notIn(
                                PAfspraakLeerlingDao.Properties.AfspraakIdentifier,
                                getValidIdentifiers())));
    }
}
