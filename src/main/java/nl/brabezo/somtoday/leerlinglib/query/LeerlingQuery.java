/*
 * Query over all stored students, ordered by Roepnaam, with no filter of its own.
 */
package nl.brabezo.somtoday.leerlinglib.query;

import nl.brabezo.lemon.query.EntityQuery;
import nl.brabezo.somtoday.leerlinglib.dao.PLeerlingDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLeerling;

import org.greenrobot.greendao.query.QueryBuilder;

public class LeerlingQuery extends EntityQuery<PLeerling> {
  public LeerlingQuery() {
    super(PLeerling.class);
  }

  @Override
  protected void resolve(QueryBuilder<PLeerling> builder) {
    // The base setup runs before the ordering is added.
    super.resolve(builder);

    builder.orderAsc(PLeerlingDao.Properties.Roepnaam);
  }
}
