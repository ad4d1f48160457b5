/*
 * Maps an external material of a single studiewijzer item to a PExternMateriaal of type
 * STUDIEWIJZERITEM, with description, sort order and URL. StudiewijzerItemMapper links each result
 * to its item through the source identifier.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.lemon.net.URLComponents;
import nl.brabezo.somtoday.leerlinglib.model.generated.RExternMateriaal;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PExternMateriaal;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLesmateriaalType;

/**
 * Mapt externe materialen van een studiewijzer-onderdeel
 * 
 */
public class StudiewijzerItemExternMapper extends EntiteitMapper<RExternMateriaal, PExternMateriaal>
{

	public StudiewijzerItemExternMapper()
	{
		super(PExternMateriaal.class);
	}

	@Override
	public PExternMateriaal map(RExternMateriaal entiteit) throws MapException
	{
		PExternMateriaal materiaal = super.map(entiteit);

		materiaal.setType(PLesmateriaalType.STUDIEWIJZERITEM);
		materiaal.setOmschrijving(entiteit.getOmschrijving());
		materiaal.setSortering(entiteit.getSortering());
		// No folder link is made here, unlike the year-level external material mapper.
		materiaal.setUrl(URLComponents.of(entiteit.getUri()));

		return materiaal;
	}

}
