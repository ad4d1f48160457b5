/*
 * Maps a received RSchooljaar into a PSchooljaar by letting the base mapper supply the entity and
 * then copying the name and the vanaf and tot dates as given, without moving them to day
 * boundaries.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.somtoday.leerlinglib.model.generated.RSchooljaar;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSchooljaar;

/** @navassoc - - - PSchooljaar */
public class SchooljaarMapper extends EntiteitMapper<RSchooljaar, PSchooljaar>
{
	public SchooljaarMapper()
	{
		super(PSchooljaar.class);
	}

	@Override
	public PSchooljaar map(RSchooljaar input) throws MapException
	{
		PSchooljaar schooljaar = super.map(input);
		schooljaar.setNaam(input.getNaam());
		schooljaar.setVanafDatum(input.getVanafDatum());
		schooljaar.setTotDatum(input.getTotDatum());
		return schooljaar;
	}
}
