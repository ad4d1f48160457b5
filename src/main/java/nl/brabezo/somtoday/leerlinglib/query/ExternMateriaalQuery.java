/*
 * Query over external material, ordered by Sortering and then Omschrijving. It can be filtered by
 * source identifiers, by one studiewijzermap, or by whether the material lies outside any map.
 * Each constructor and the studiewijzermap factory set one of these filter combinations.
 */
package nl.brabezo.somtoday.leerlinglib.query;

import java.util.Collections;
import java.util.List;

import nl.brabezo.lemon.query.Condition;
import nl.brabezo.lemon.query.EntityQuery;
import nl.brabezo.somtoday.leerlinglib.dao.PExternMateriaalDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PExternMateriaal;

import org.greenrobot.greendao.query.QueryBuilder;

public class ExternMateriaalQuery extends EntityQuery<PExternMateriaal> {
  private List<Long> sourceIdentifiers;

  private Long mapIdentifier;

  private Boolean zonderMap;

  public ExternMateriaalQuery() {
    super(PExternMateriaal.class);
  }

  public ExternMateriaalQuery(Long sourceIdentifier) {
    super(PExternMateriaal.class);
    // One source is wrapped in a singleton list, so it goes through the same in-condition as a
    // list.
    this.sourceIdentifiers = Collections.singletonList(sourceIdentifier);
  }

  public ExternMateriaalQuery(List<Long> sourceIdentifiers) {
    super(PExternMateriaal.class);
    this.sourceIdentifiers = sourceIdentifiers;
  }

  /**
   * Material of one source, narrowed by whether it sits in a map.
   */
  public ExternMateriaalQuery(Long sourceIdentifier, Boolean zonderMap) {
    this(sourceIdentifier);
    this.zonderMap = zonderMap;
  }

  /**
   * Filters on the map only; sourceIdentifiers stays null.
   */
  public static ExternMateriaalQuery studiewijzermap(Long mapIdentifier) {
    ExternMateriaalQuery query = new ExternMateriaalQuery();
    query.mapIdentifier = mapIdentifier;
    return query;
  }

  @Override
  protected void resolve(QueryBuilder<PExternMateriaal> builder) {
    super.resolve(builder);
    builder.orderAsc(
        PExternMateriaalDao.Properties.Sortering,
        PExternMateriaalDao.Properties.Omschrijving);

    // Conditions are combined with AND. The map value filter and the map null filter apply to the
    // same column.
    Condition.where(builder, Condition.and(
        builder,
        Condition.in(PExternMateriaalDao.Properties.SourceIdentifier, sourceIdentifiers),
        Condition.isEqual(PExternMateriaalDao.Properties.StudiewijzermapIdentifier, mapIdentifier),
        Condition.isNull(PExternMateriaalDao.Properties.StudiewijzermapIdentifier, zonderMap)));
  }
}
