/*
 * Matches one student's PResultaatImport rows whose Key is not among the given keys. The rows are
 * filtered by string key instead of numeric identifier, and resolve does not call super.
 */
package nl.brabezo.somtoday.leerlinglib.query.clean;

import java.util.ArrayList;
import java.util.Collection;

import nl.brabezo.lemon.model.EntityIdentifier;
import nl.brabezo.lemon.query.Condition;
import nl.brabezo.lemon.query.EntityCleanQuery;
import nl.brabezo.somtoday.leerlinglib.dao.PResultaatImportDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PResultaatImport;

import org.greenrobot.greendao.query.QueryBuilder;

public class ResultaatImportCleanQuery extends EntityCleanQuery<PResultaatImport>
{

    private long leerlingIdentifier;

    /**
     * Only the reference is stored, so the collection's contents at the time resolve runs are what
     * the query uses.
     */
    private Collection<String> keys;

    public ResultaatImportCleanQuery(final EntityIdentifier leerlingIdentifier,
            final Collection<String> keys)
    {
        // An empty identifier list is passed because rows here are kept by Key, not by identifier.
        super(PResultaatImport.class, new ArrayList<>());
        // The student identifier is reduced to its long value here, so a null argument throws in
        // the constructor rather than in resolve.
        this.leerlingIdentifier = leerlingIdentifier.getLong();
        this.keys = keys;
    }

    /**
     * Both conditions must hold. For student 12 and keys [a], the row (12, b) matches, while (12,
     * a) and (13, b) do not.
     */
    @Override
    protected void resolve(final QueryBuilder<PResultaatImport> qb)
    {
        // Keys are bound as parameters, e.g. [a, b] gives " NOT IN (?,?)". An
        // empty collection gives " NOT IN ()".
        Condition.where(
                qb,
                Condition.and(
                        qb,
                        Condition.isEqual(PResultaatImportDao.Properties.LeerlingIdentifier,
                                leerlingIdentifier),
                        PResultaatImportDao.Properties.Key.notIn(keys)));
    }
}
