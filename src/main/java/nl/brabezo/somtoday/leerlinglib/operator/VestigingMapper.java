/*
 * Maps a remote location to its persistent form, adding only the name to what the base mapping
 * already sets.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.somtoday.leerlinglib.model.generated.RVestiging;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PVestiging;

public class VestigingMapper extends EntiteitMapper<RVestiging, PVestiging>
{
	public VestigingMapper()
	{
		super(PVestiging.class);
	}

	@Override
	public PVestiging map(RVestiging remote) throws MapException
	{
		PVestiging pVestiging = super.map(remote);

		pVestiging.setNaam(remote.getNaam());

		return pVestiging;
	}
}
