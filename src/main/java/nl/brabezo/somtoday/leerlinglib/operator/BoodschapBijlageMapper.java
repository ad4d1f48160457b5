/*
 * Maps a message attachment to a stored attachment of type BOODSCHAP. It keeps the sort order and
 * description and, when BijlageUtil finds an assembly result, the file name, extension, size and
 * URL.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.lemon.net.URLComponents;
import nl.brabezo.somtoday.leerlinglib.model.generated.RAssemblyResult;
import nl.brabezo.somtoday.leerlinglib.model.generated.RBoodschapBijlage;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PBijlage;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLesmateriaalType;
import nl.brabezo.somtoday.leerlinglib.util.BijlageUtil;

public class BoodschapBijlageMapper extends EntiteitMapper<RBoodschapBijlage, PBijlage>
{
	public BoodschapBijlageMapper()
	{
		super(PBijlage.class);
	}

	@Override
	public PBijlage map(RBoodschapBijlage from) throws MapException
	{
		PBijlage pBijlage = super.map(from);

		// The sort order is kept here, unlike for appointment attachments.
		pBijlage.setSortering(from.getSortering());
		pBijlage.setOmschrijving(from.getOmschrijving());
		pBijlage.setType(PLesmateriaalType.BOODSCHAP);

		RAssemblyResult assembly = BijlageUtil.getAssembly(from.getAssemblyResults());
		// Without an assembly result, the file fields stay unset.
		if (assembly != null)
		{
			pBijlage.setFileName(assembly.getFileName());
			pBijlage.setFileExtension(assembly.getFileExtension());
			pBijlage.setFileSize(assembly.getFileSize());
			pBijlage.setFileUrl(URLComponents.of(assembly.getFileUrl()));
		}

		return pBijlage;
	}
}
