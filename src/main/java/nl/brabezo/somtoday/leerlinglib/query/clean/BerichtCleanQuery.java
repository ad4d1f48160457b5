/*
 * Matches PBericht rows that are either outside the given valid identifiers or marked inactive.
 * Either condition alone is enough.
 */
package nl.brabezo.somtoday.leerlinglib.query.clean;

import java.util.Collection;

import nl.brabezo.lemon.query.Condition;
import nl.brabezo.lemon.query.EntityCleanQuery;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.dao.PBerichtDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PBericht;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class BerichtCleanQuery extends EntityCleanQuery<PBericht>
{

    public BerichtCleanQuery(final Collection<Long> validIdentifiers)
    {
        super(PBericht.class, validIdentifiers);
    }

    @Override
    protected void resolve(final QueryBuilder<PBericht> queryBuilder)
    {
        // The identifiers are joined into literal SQL text rather than bound as parameters. For
        // example, [3, 5] gives " NOT IN (3, 5)", and an empty collection gives " NOT IN ()".
        String params = " NOT IN (" + StringUtil.join(", ", getValidIdentifiers())
                + ")";

        // The conditions are combined with or, not and, so a message whose IsActief is false is
        // matched even when its identifier is still in the valid set.
        Condition.where(
                queryBuilder,
                Condition.or(
                        queryBuilder,
                        new WhereCondition.PropertyCondition(getIdentifierProperty(),
                                params),
                        Condition.isEqual(PBerichtDao.Properties.IsActief, false)));
    }

}
