/*
 * Converts a received RLesuur record into a PLesuur entity: the base mapper builds or finds the
 * entity from the input, then the start time, end time and number are copied onto it unchanged.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.somtoday.leerlinglib.model.generated.RLesuur;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLesuur;

/** @navassoc - - - PLesuur */
public class LesuurMapper extends EntiteitMapper<RLesuur, PLesuur>
{
	public LesuurMapper()
	{
		super(PLesuur.class);
	}

	@Override
	public PLesuur map(RLesuur input) throws MapException
	{
		PLesuur lesuur = super.map(input);
		lesuur.setBegintijd(input.getBegintijd());
		lesuur.setEindtijd(input.getEindtijd());
		lesuur.setNummer(input.getNummer());
		return lesuur;
	}

}
