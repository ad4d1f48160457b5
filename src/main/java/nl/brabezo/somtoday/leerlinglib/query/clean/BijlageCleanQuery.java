/*
 * Matches PBijlage rows of a single PLesmateriaalType whose identifier is not in the given valid
 * set. Attachments of any other type are left out whatever their identifier.
 */
package nl.brabezo.somtoday.leerlinglib.query.clean;

import java.util.Collection;

import nl.brabezo.lemon.query.Condition;
import nl.brabezo.lemon.query.EntityCleanQuery;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.dao.PBijlageDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PBijlage;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLesmateriaalType;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class BijlageCleanQuery extends EntityCleanQuery<PBijlage>
{

    /**
     * Only attachments with this Type are considered by resolve.
     */
    private PLesmateriaalType type;

    public BijlageCleanQuery(final Collection<Long> identifiers,
            final PLesmateriaalType type)
    {
        super(PBijlage.class, identifiers);
        this.type = type;
    }

    @Override
    protected void resolve(final QueryBuilder<PBijlage> queryBuilder)
    {
        // The identifiers are joined straight into the SQL text. For example, [4, 9] gives " NOT
        // IN (4, 9)".
        String params = " NOT IN (" + StringUtil.join(", ", getValidIdentifiers())
                + ")";

        // Both parts must hold. With identifiers [4] and type T, attachment 7 of type T matches,
        // while attachment 4 of type T and attachment 7 of another type do not.
        Condition.where(queryBuilder, Condition.and(queryBuilder,
                new WhereCondition.PropertyCondition(getIdentifierProperty(), params),
                Condition.isEqual(PBijlageDao.Properties.Type, type)));
    }
}
