/*
 * Builds the condition for the PAfspraak clean query: rows whose EindDatumTijd lies before the
 * begin date of a freshly created VRoosterInterval are matched. resolve does not call super, so
 * the empty identifier list plays no part in it.
 */
package nl.brabezo.somtoday.leerlinglib.query.clean;

import java.util.ArrayList;

import nl.brabezo.lemon.query.Condition;
import nl.brabezo.lemon.query.EntityCleanQuery;
import nl.brabezo.somtoday.leerlinglib.dao.PAfspraakDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PAfspraak;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VRoosterInterval;

import org.greenrobot.greendao.query.QueryBuilder;

public class AfspraakCleanQuery extends EntityCleanQuery<PAfspraak> {

    public AfspraakCleanQuery() {
        super(PAfspraak.class, new ArrayList<>());
    }

    @Override
    protected void resolve(final QueryBuilder<PAfspraak> qb) {
        // The cutoff date is computed again on every resolve call, so it follows whatever begin
        // date VRoosterInterval gives at that moment.
        Condition.where(qb, Condition.isLessThan(PAfspraakDao.Properties.EindDatumTijd,
                new VRoosterInterval().getBeginDatum().toDate()));
    }

}
