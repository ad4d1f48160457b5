/*
 * Fills the generic ToekenningQuery in for PSWIDagToekenning. The constructors hand over the
 * entity class, and the getter hooks hand over the DatumTijd, StudiewijzerItemIdentifier and
 * StudiewijzerIdentifier columns. No filtering is done in this class; every filter value is passed
 * through to the base.
 */
package nl.brabezo.somtoday.leerlinglib.query;

import nl.brabezo.somtoday.leerlinglib.dao.PSWIDagToekenningDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIDagToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.StudiewijzerItemSoort;

import org.greenrobot.greendao.Property;
import org.joda.time.LocalDate;

public class DagToekenningQuery extends ToekenningQuery<PSWIDagToekenning> {
  public DagToekenningQuery() {
    super(PSWIDagToekenning.class);
  }

  public DagToekenningQuery(Long leerlingIdentifier, LocalDate vanaf,
      StudiewijzerItemSoort... soorten) {
    // The short form leaves identifier, subject and afgevinkt null and keeps only student, start
    // date and the optional item kinds.
    this(null, leerlingIdentifier, null, vanaf, null, soorten);
  }

  public DagToekenningQuery(Long identifier, Long leerlingIdentifier, Long vakIdentifier,
      LocalDate vanaf, Boolean afgevinkt, StudiewijzerItemSoort... soorten) {
    super(PSWIDagToekenning.class, identifier, leerlingIdentifier, vakIdentifier, vanaf, afgevinkt,
        soorten);
  }

  /**
   * Sets student and subject through the inherited setters and leaves the other filters at their
   * defaults.
   */
  public static DagToekenningQuery leerlingVak(Long leerlingIdentifier, Long vakIdentifier) {
    DagToekenningQuery query = new DagToekenningQuery();
    query.setLeerlingIdentifier(leerlingIdentifier);
    query.setVakIdentifier(vakIdentifier);
    return query;
  }

  @Override
  protected Property getDatumTijdProperty() {
    // Each hook returns this entity's own DAO column, so the base class can build its conditions
    // against day toekenningen.
    return PSWIDagToekenningDao.Properties.DatumTijd;
  }

  @Override
  protected Property getStudiewijzerItemProperty() {
    return PSWIDagToekenningDao.Properties.StudiewijzerItemIdentifier;
  }

  @Override
  protected Property getStudiewijzerProperty() {
    return PSWIDagToekenningDao.Properties.StudiewijzerIdentifier;
  }
}
