/*
 * Maps an appointment attachment to a stored attachment of type AFSPRAAK, taking its file details
 * from the assembly result that BijlageUtil selects.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.lemon.net.URLComponents;
import nl.brabezo.somtoday.leerlinglib.model.generated.RAfspraakBijlage;
import nl.brabezo.somtoday.leerlinglib.model.generated.RAssemblyResult;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PBijlage;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLesmateriaalType;
import nl.brabezo.somtoday.leerlinglib.util.BijlageUtil;

public class AfspraakBijlageMapper extends EntiteitMapper<RAfspraakBijlage, PBijlage>
{
	public AfspraakBijlageMapper()
	{
		super(PBijlage.class);
	}

	@Override
	public PBijlage map(RAfspraakBijlage from) throws MapException
	{
		PBijlage pBijlage = super.map(from);

		pBijlage.setOmschrijving(from.getOmschrijving());
		pBijlage.setType(PLesmateriaalType.AFSPRAAK);

		RAssemblyResult assembly = BijlageUtil.getAssembly(from.getAssemblyResults());
		// Without an assembly result, the file name, extension, size and URL stay unset, leaving
		// only the description and the type.
		if (assembly != null)
		{
			pBijlage.setFileName(assembly.getFileName());
			pBijlage.setFileExtension(assembly.getFileExtension());
			pBijlage.setFileSize(assembly.getFileSize());
			// The URL string is parsed into URLComponents before it is stored.
			pBijlage.setFileUrl(URLComponents.of(assembly.getFileUrl()));
		}

		return pBijlage;
	}
}
