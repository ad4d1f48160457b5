/*
 * Query over attachments, ordered by Sortering, then Omschrijving, then FileName. It can be
 * filtered by a list of source identifiers, by one studiewijzermap, or by whether the attachment
 * belongs to any map. The constructors and the studiewijzermap factory each set a different
 * combination of these filters.
 */
package nl.brabezo.somtoday.leerlinglib.query;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import nl.brabezo.lemon.query.Condition;
import nl.brabezo.lemon.query.EntityQuery;
import nl.brabezo.somtoday.leerlinglib.dao.PBijlageDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PBijlage;

import org.greenrobot.greendao.query.QueryBuilder;

public class BijlageQuery extends EntityQuery<PBijlage> {
  private List<Long> sourceIdentifiers;

  private Long mapIdentifier;

  private Boolean zonderMap;

  public BijlageQuery() {
    super(PBijlage.class);
  }

  public BijlageQuery(Long sourceIdentifier) {
    super(PBijlage.class);
    // A single identifier is wrapped in a one-element list, so the same in-condition covers both
    // cases.
    this.sourceIdentifiers = Collections.singletonList(sourceIdentifier);
  }

  public BijlageQuery(List<Long> sourceIdentifiers) {
    super(PBijlage.class);
    this.sourceIdentifiers = sourceIdentifiers;
  }

  /**
   * Attachments of one source, narrowed by whether they sit in a map.
   */
  public BijlageQuery(Long sourceIdentifier, Boolean zonderMap) {
    this(sourceIdentifier);
    this.zonderMap = zonderMap;
  }

  public BijlageQuery(Collection<Long> sourceIdentifiers) {
    // The ids go to the base constructor and not to sourceIdentifiers. Java picks the List
    // overload for a List argument because it is more specific, so this constructor is only
    // reached for other collection types such as a Set.
    super(PBijlage.class, sourceIdentifiers);
  }

  public static BijlageQuery studiewijzermap(Long mapIdentifier) {
    BijlageQuery query = new BijlageQuery();
    query.mapIdentifier = mapIdentifier;
    return query;

  }

  @Override
  protected void resolve(QueryBuilder<PBijlage> builder) {
    super.resolve(builder);

    // Omschrijving and FileName break ties in Sortering.
    builder.orderAsc(
        PBijlageDao.Properties.Sortering,
        PBijlageDao.Properties.Omschrijving,
        PBijlageDao.Properties.FileName);

    // The map filters test the same column: one by value, the other by null-ness.
    Condition.where(builder, Condition.and(
        builder,
        Condition.in(PBijlageDao.Properties.SourceIdentifier, sourceIdentifiers),
        Condition.isEqual(PBijlageDao.Properties.StudiewijzermapIdentifier, mapIdentifier),
        Condition.isNull(PBijlageDao.Properties.StudiewijzermapIdentifier, zonderMap)));
  }
}
