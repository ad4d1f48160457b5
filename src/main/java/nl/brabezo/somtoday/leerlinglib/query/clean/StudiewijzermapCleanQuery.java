/*
 * Adds no condition of its own. Matching of PStudiewijzermap rows rests entirely on the inherited
 * EntityCleanQuery behaviour for the given identifiers.
 */
package nl.brabezo.somtoday.leerlinglib.query.clean;

import java.util.Collection;

import nl.brabezo.lemon.query.EntityCleanQuery;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PStudiewijzermap;

public class StudiewijzermapCleanQuery extends
        EntityCleanQuery<PStudiewijzermap>
{

    public StudiewijzermapCleanQuery(final Collection<Long> identifiers)
    {
        super(PStudiewijzermap.class, identifiers);
    }

}
