/*
 * Query over messages, newest VerzendDatum first. Inactive messages are always excluded, and the
 * query can also be narrowed by root status, by realisatie, or by whether an inleveropdracht
 * toekenning is linked.
 */
package nl.brabezo.somtoday.leerlinglib.query;

import nl.brabezo.lemon.query.Condition;
import nl.brabezo.lemon.query.EntityQuery;
import nl.brabezo.somtoday.leerlinglib.dao.PBerichtDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PBericht;

import org.greenrobot.greendao.query.QueryBuilder;

public class BerichtQuery extends EntityQuery<PBericht> {
  private Boolean isRoot;

  private Long realisatieIdentifier;

  private Boolean heeftInleveropdracht;

  /**
   * The two constructors choose the mode: by root flag or by realisatie. The field for the other
   * mode stays null.
   */
  public BerichtQuery(Boolean isRoot) {
    super(PBericht.class);
    this.isRoot = isRoot;
  }

  public BerichtQuery(Long realisatieIdentifier) {
    super(PBericht.class);
    this.realisatieIdentifier = realisatieIdentifier;
  }

  /**
   * Optional extra filter, applied when resolve() runs.
   */
  public void setHeeftInleveropdracht(Boolean heeftInleveropdracht) {
    this.heeftInleveropdracht = heeftInleveropdracht;
  }

  @Override
  protected void resolve(QueryBuilder<PBericht> builder) {
    super.resolve(builder);

    builder.orderDesc(PBerichtDao.Properties.VerzendDatum);

    // All conditions are combined with AND. Only IsActief has a fixed value; the other three
    // depend on the fields.
    Condition.where(builder, Condition.and(
        builder,
        Condition.isNull(PBerichtDao.Properties.ParentIdentifier, isRoot),
        Condition.isEqual(PBerichtDao.Properties.RealisatieIdentifier, realisatieIdentifier),
        Condition.isEqual(PBerichtDao.Properties.IsActief, true),
        Condition.isNotNull(
            PBerichtDao.Properties.InleveropdrachtToekenningId,
            heeftInleveropdracht)));

  }
}
