/*
 * Maps a year-level external material to a PExternMateriaal of type STUDIEWIJZER, with its
 * description, sort order and URI wrapped as URLComponents. It also adds a folder link when the
 * material sits in a folder. StudiewijzerMapper feeds it the "externeMaterialen" list and attaches
 * the source identifier through its consumer.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.lemon.net.URLComponents;
import nl.brabezo.somtoday.leerlinglib.model.generated.RStudiewijzerJaarBijlageMap;
import nl.brabezo.somtoday.leerlinglib.model.generated.RStudiewijzerJaarExternMateriaal;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PExternMateriaal;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLesmateriaalType;
import nl.brabezo.somtoday.leerlinglib.util.LinkableUtil;

public class StudiewijzerExternMateriaalMapper extends
		EntiteitMapper<RStudiewijzerJaarExternMateriaal, PExternMateriaal>
{
	public StudiewijzerExternMateriaalMapper()
	{
		super(PExternMateriaal.class);
	}

	@Override
	public PExternMateriaal map(RStudiewijzerJaarExternMateriaal externmateriaal) throws MapException
	{
		PExternMateriaal result = super.map(externmateriaal);

		result.setType(PLesmateriaalType.STUDIEWIJZER);
		result.setOmschrijving(externmateriaal.getOmschrijving());
		result.setSortering(externmateriaal.getSortering());
		result.setUrl(URLComponents.of(externmateriaal.getUri()));
		RStudiewijzerJaarBijlageMap jaarbijlageMap = externmateriaal.getJaarbijlageMap();
		// The folder identifier comes from the source folder object, so it does not depend on the
		// folder having been mapped first.
		if (jaarbijlageMap != null)
			result.setStudiewijzermapIdentifier(LinkableUtil.getIdentifier(jaarbijlageMap));

		return result;
	}

}
