/*
 * Matches PExternMateriaal rows of one given PLesmateriaalType whose identifier falls outside the
 * supplied valid set. The type condition keeps material of other types out of the match entirely.
 */
package nl.brabezo.somtoday.leerlinglib.query.clean;

import java.util.Collection;

import nl.brabezo.lemon.query.Condition;
import nl.brabezo.lemon.query.EntityCleanQuery;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.dao.PExternMateriaalDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PExternMateriaal;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLesmateriaalType;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ExternMateriaalCleanQuery extends EntityCleanQuery<PExternMateriaal>
{

    /**
     * Material is only matched when its Type equals this value.
     */
    private PLesmateriaalType type;

    public ExternMateriaalCleanQuery(final Collection<Long> identifiers,
            final PLesmateriaalType type)
    {
        super(PExternMateriaal.class, identifiers);
        this.type = type;
    }

    @Override
    protected void resolve(final QueryBuilder<PExternMateriaal> queryBuilder)
    {
        // The identifier list becomes literal SQL text. For example, [2, 8, 13] gives " NOT IN (2,
        // 8, 13)".
        String params = " NOT IN (" + StringUtil.join(", ", getValidIdentifiers())
                + ")";

        // Both conditions are joined with and. With identifiers [2] and type T, material 5 of type
        // T matches, but material 2 of type T and material 5 of any other type do not.
        Condition.where(queryBuilder, Condition.and(queryBuilder,
                new WhereCondition.PropertyCondition(getIdentifierProperty(), params),
                Condition.isEqual(PExternMateriaalDao.Properties.Type, type)));
    }
}
