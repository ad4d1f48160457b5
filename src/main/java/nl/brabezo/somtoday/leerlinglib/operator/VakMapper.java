/*
 * Maps a vak to a PVak by copying its name and abbreviation on top of the base mapping.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.somtoday.leerlinglib.model.generated.RVak;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PVak;

public class VakMapper extends EntiteitMapper<RVak, PVak>
{
	public VakMapper()
	{
		super(PVak.class);
	}

	@Override
	public PVak map(RVak rvak) throws MapException
	{
		PVak vak = super.map(rvak);

		vak.setNaam(rvak.getNaam());
		vak.setAfkorting(rvak.getAfkorting());

		return vak;
	}
}
