/*
 * Converts a received RLichting record into a PLichting entity: the base mapper supplies the
 * entity and only the name is copied onto it here.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.somtoday.leerlinglib.model.generated.RLichting;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLichting;

/** @navassoc - - - PLichting */
public class LichtingMapper extends EntiteitMapper<RLichting, PLichting>
{
	public LichtingMapper()
	{
		super(PLichting.class);
	}

	@Override
	public PLichting map(RLichting input) throws MapException
	{
		PLichting lichting = super.map(input);
		lichting.setNaam(input.getNaam());
		return lichting;
	}
}
