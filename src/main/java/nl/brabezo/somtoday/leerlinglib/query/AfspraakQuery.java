/*
 * Query over appointments, ordered by begin time and then title. It is optionally joined to the
 * appointment-student link table for one student and filtered by subject and by overlap with a
 * time window. An appointment matches the window when it ends after relevantVanaf and begins
 * before relevantTot, so appointments that cross either boundary are included. leerlingAfspraak
 * builds a window covering one whole day.
 */
package nl.brabezo.somtoday.leerlinglib.query;

import nl.brabezo.lemon.query.Condition;
import nl.brabezo.lemon.query.EntityQuery;
import nl.brabezo.lemon.util.LocalTimeUtil;
import nl.brabezo.somtoday.leerlinglib.dao.PAfspraakDao;
import nl.brabezo.somtoday.leerlinglib.dao.PAfspraakLeerlingDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PAfspraak;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PAfspraakLeerling;

import org.greenrobot.greendao.query.QueryBuilder;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

public class AfspraakQuery extends EntityQuery<PAfspraak> {
  private Long leerlingIdentifier;

  private Long vakIdentifier;

  private LocalDateTime relevantVanaf;

  private LocalDateTime relevantTot;

  public AfspraakQuery() {
    super(PAfspraak.class);
  }

  /**
   * Sets all four filters at once; any of them may be null.
   */
  public AfspraakQuery(Long leerlingIdentifier, Long vakIdentifier, LocalDateTime relevantVanaf,
      LocalDateTime relevantTot) {
    this();
    this.leerlingIdentifier = leerlingIdentifier;
    this.vakIdentifier = vakIdentifier;
    this.relevantVanaf = relevantVanaf;
    this.relevantTot = relevantTot;
  }

  public static AfspraakQuery leerling(Long leerlingIdentifier) {
    // Passing no date leaves both window bounds null.
    return leerlingAfspraak(leerlingIdentifier, null);
  }

  public static AfspraakQuery leerlingAfspraak(Long leerlingIdentifier, LocalDate datum) {
    AfspraakQuery query = new AfspraakQuery();
    query.leerlingIdentifier = leerlingIdentifier;
    if (datum != null) {
      // For a date d the window runs from d at midnight to d at LAST_SECOND. An appointment from
      // 23:30 the previous day to 00:30 on d ends after midnight and begins before the end of d,
      // so it matches.
      query.relevantVanaf = datum.toLocalDateTime(LocalTime.MIDNIGHT);
      query.relevantTot = datum.toLocalDateTime(LocalTimeUtil.LAST_SECOND);
    }
    return query;
  }

  @Override
  protected void resolve(QueryBuilder<PAfspraak> builder) {
    super.resolve(builder);

    // Title breaks ties between appointments with the same begin time, which keeps the order
    // stable.
    builder.orderAsc(PAfspraakDao.Properties.BeginDatumTijd, PAfspraakDao.Properties.Titel);

    if (leerlingIdentifier != null) {
      // The join keeps only appointments that have a link row for this student.
      builder.join(PAfspraakLeerling.class, PAfspraakLeerlingDao.Properties.AfspraakIdentifier)
          .where(PAfspraakLeerlingDao.Properties.LeerlingIdentifier.eq(leerlingIdentifier));
    }

    Condition.where(
        builder,
        Condition.and(
            builder,
            Condition.isEqual(PAfspraakDao.Properties.VakIdentifier, vakIdentifier),
            Condition.isGreaterThan(PAfspraakDao.Properties.EindDatumTijd, (relevantVanaf != null
                ? relevantVanaf.toDate() : null)),
            Condition.isLessThan(PAfspraakDao.Properties.BeginDatumTijd, (relevantTot != null
                ? relevantTot.toDate() : null))));
  }
}
