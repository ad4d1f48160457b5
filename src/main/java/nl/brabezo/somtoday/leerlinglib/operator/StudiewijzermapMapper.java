/*
 * Maps a year-level attachment folder to a PStudiewijzermap with its name and sort order.
 * StudiewijzerMapper sets the owning studiewijzer identifier and records the folder identifier for
 * its clean step.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.somtoday.leerlinglib.model.generated.RStudiewijzerJaarBijlageMap;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PStudiewijzermap;

public class StudiewijzermapMapper extends EntiteitMapper<RStudiewijzerJaarBijlageMap, PStudiewijzermap>
{
	public StudiewijzermapMapper()
	{
		super(PStudiewijzermap.class);
	}

	@Override
	public PStudiewijzermap map(RStudiewijzerJaarBijlageMap map) throws MapException
	{
		PStudiewijzermap result = super.map(map);

		result.setNaam(map.getNaam());
		result.setSortering(map.getSortering());

		return result;
	}

}
