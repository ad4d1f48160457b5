/*
 * Query over stored absence reports, narrowed to one student when built through the leerling
 * factory.
 */
package nl.brabezo.somtoday.leerlinglib.query;

import nl.brabezo.lemon.query.Condition;
import nl.brabezo.lemon.query.EntityQuery;
import nl.brabezo.somtoday.leerlinglib.dao.PAbsentiemeldingDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PAbsentiemelding;

import org.greenrobot.greendao.query.QueryBuilder;

public class AbsentiemeldingQuery extends EntityQuery<PAbsentiemelding> {
  private Long leerlingIdentifier;

  public AbsentiemeldingQuery() {
    super(PAbsentiemelding.class);
  }

  public static AbsentiemeldingQuery leerling(Long leerlingIdentifier) {
    AbsentiemeldingQuery query = new AbsentiemeldingQuery();
    query.leerlingIdentifier = leerlingIdentifier;
    return query;
  }

  @Override
  protected void resolve(QueryBuilder<PAbsentiemelding> builder) {
    // The base resolve runs first, so its setup stays in place and the student condition is added
    // on top of it.
    super.resolve(builder);

    Condition.where(
        builder,
        Condition.isEqual(PAbsentiemeldingDao.Properties.LeerlingIdentifier, leerlingIdentifier));
  }
}
