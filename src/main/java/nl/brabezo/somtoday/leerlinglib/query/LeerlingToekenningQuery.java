/*
 * Query over the link rows between a student and a toekenning, narrowed by the student identifier
 * and the toekenning identifier set by the factory.
 */
package nl.brabezo.somtoday.leerlinglib.query;

import nl.brabezo.lemon.query.Condition;
import nl.brabezo.lemon.query.EntityQuery;
import nl.brabezo.somtoday.leerlinglib.dao.PLeerlingToekenningDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLeerlingToekenning;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

public class LeerlingToekenningQuery extends EntityQuery<PLeerlingToekenning> {

  private Long leerlingIdentifier;

  private Long toekenningIdentifier;

  public LeerlingToekenningQuery() {
    super(PLeerlingToekenning.class);
  }

  /**
   * Sets the two identifiers that resolve() filters on.
   */
  public static LeerlingToekenningQuery leerlingHuiswerkNietGemaakt(Long leerlingIdentifier,
      Long toekenningIdentifier) {
    LeerlingToekenningQuery query = new LeerlingToekenningQuery();
    query.leerlingIdentifier = leerlingIdentifier;
    query.toekenningIdentifier = toekenningIdentifier;

    return query;
  }

  /**
   * Exposes the HuiswerkNietGemaakt column of this entity to subclasses.
   */
  protected Property getHuiswerkNietGemaaktProperty() {
    return PLeerlingToekenningDao.Properties.HuiswerkNietGemaakt;
  }

  @Override
  protected void resolve(QueryBuilder<PLeerlingToekenning> builder) {
    super.resolve(builder);

    // Both identifiers are combined with AND on top of the base setup, so a row matches only for
    // this student and this toekenning.
    Condition.where(builder, Condition.and(
        builder,
        Condition.isEqual(PLeerlingToekenningDao.Properties.LeerlingIdentifier, leerlingIdentifier),
        Condition.isEqual(
            PLeerlingToekenningDao.Properties.ToekenningIdentifier,
            toekenningIdentifier)));
  }

}
