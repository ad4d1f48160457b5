/*
 * Maps a lesson timetable to its entity with its active flag, then maps its lesson hours through
 * LesuurMapper and points each hour at this timetable.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.somtoday.leerlinglib.model.generated.RLestijden;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLestijden;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLesuur;

public class LestijdenMapper extends EntiteitMapper<RLestijden, PLestijden>
{
	public LestijdenMapper()
	{
		super(PLestijden.class);
	}

	@Override
	public PLestijden map(RLestijden from) throws MapException
	{
		PLestijden lestijden = super.map(from);

		lestijden.setActief(from.getActief());

		// The identifier is read once after the base map, so every lesson hour gets the same
		// parent id.
		long lestijdenIdentifier = lestijden.getIdentifier();
		for (PLesuur lesuur : new LesuurMapper().map(from.getLesuren()))
			lesuur.setLestijdenId(lestijdenIdentifier);

		return lestijden;
	}
}
