/*
 * Binds the generic ToekenningQuery to the PSWIAfspraakToekenning entity. It supplies the entity
 * class through the constructors and the DatumTijd, StudiewijzerItemIdentifier and
 * StudiewijzerIdentifier columns through the three getter hooks. All filter values go straight to
 * the base class unchanged.
 */
package nl.brabezo.somtoday.leerlinglib.query;

import nl.brabezo.somtoday.leerlinglib.dao.PSWIAfspraakToekenningDao;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIAfspraakToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.StudiewijzerItemSoort;

import org.greenrobot.greendao.Property;
import org.joda.time.LocalDate;

public class AfspraakToekenningQuery extends ToekenningQuery<PSWIAfspraakToekenning> {
  public AfspraakToekenningQuery() {
    super(PSWIAfspraakToekenning.class);
  }

  public AfspraakToekenningQuery(Long leerlingIdentifier, LocalDate vanaf,
      StudiewijzerItemSoort... soorten) {
    // Filters only on student, start date and item kinds. Identifier, subject and afgevinkt are
    // passed as null, and soorten may be empty.
    this(null, leerlingIdentifier, null, vanaf, null, soorten);
  }

  public AfspraakToekenningQuery(Long identifier, Long leerlingIdentifier, Long vakIdentifier,
      LocalDate vanaf, Boolean afgevinkt, StudiewijzerItemSoort... soorten) {
    super(PSWIAfspraakToekenning.class, identifier, leerlingIdentifier, vakIdentifier, vanaf,
        afgevinkt, soorten);
  }

  /**
   * Sets only student and subject, through the inherited setters; every other filter keeps its
   * default.
   */
  public static AfspraakToekenningQuery leerlingVak(Long leerlingIdentifier, Long vakIdentifier) {
    AfspraakToekenningQuery query = new AfspraakToekenningQuery();
    query.setLeerlingIdentifier(leerlingIdentifier);
    query.setVakIdentifier(vakIdentifier);
    return query;
  }

  @Override
  protected Property getDatumTijdProperty() {
    return PSWIAfspraakToekenningDao.Properties.DatumTijd;
  }

  @Override
  protected Property getStudiewijzerItemProperty() {
    // Item column of this entity, supplied for the base class.
    return PSWIAfspraakToekenningDao.Properties.StudiewijzerItemIdentifier;
  }

  @Override
  protected Property getStudiewijzerProperty() {
    // Studiewijzer column of this entity, supplied for the base class.
    return PSWIAfspraakToekenningDao.Properties.StudiewijzerIdentifier;
  }
}
