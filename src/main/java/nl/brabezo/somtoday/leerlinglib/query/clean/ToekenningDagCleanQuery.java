/*
 * Extends the inherited identifier condition for PSWIDagToekenning with one more exclusion. While
 * resolving, it runs a BerichtQuery with HeeftInleveropdracht set and maps each returned message
 * to its InleveropdrachtToekenningId. Those ids are then added as a NOT IN condition, so rows they
 * reference are not matched even if their identifiers are missing from the valid set.
 */
package nl.brabezo.somtoday.leerlinglib.query.clean;

import java.util.Collection;
import java.util.List;

import nl.brabezo.lemon.functional.NullableFunction;
import nl.brabezo.lemon.query.EntityCleanQuery;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PBericht;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIDagToekenning;
import nl.brabezo.somtoday.leerlinglib.query.BerichtQuery;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ToekenningDagCleanQuery extends EntityCleanQuery<PSWIDagToekenning> {

    public ToekenningDagCleanQuery(Collection<Long> identifiers) {
        super(PSWIDagToekenning.class, identifiers);
    }

    @Override
    protected void resolve(QueryBuilder<PSWIDagToekenning> qb)
    {
        // super.resolve runs first, so the exclusion below is added on top of the base condition
        // rather than replacing it.
        super.resolve(qb);

        // The message query runs on every resolve call, so the excluded ids reflect what
        // BerichtQuery selects at that moment.
        BerichtQuery berichtQuery = new BerichtQuery(true);
        berichtQuery.setHeeftInleveropdracht(true);

        List<Long> inleveropdrachtIds = ListUtil.flatMap(berichtQuery.selectAll(),
                new NullableFunction<PBericht, Long>() {
                    @Override
                    public Long apply(PBericht input)
                    {
                        // A null message maps to null instead of throwing.
                        return input != null
                                ? input.getInleveropdrachtToekenningId()
                                : null;
                    }
                });

        // When no ids are found, no extra condition is added and only the base condition applies.
        if (!inleveropdrachtIds.isEmpty())
        {
            // The ids become literal SQL text. For example, [10, 11] gives " NOT IN (10, 11)", and
            // this is joined with AND to the earlier conditions.
            String params = " NOT IN ("
                    + StringUtil.join(", ", inleveropdrachtIds) + ")";
            qb.where(new WhereCondition.PropertyCondition(
                    getIdentifierProperty(), params));
        }
    }
}
