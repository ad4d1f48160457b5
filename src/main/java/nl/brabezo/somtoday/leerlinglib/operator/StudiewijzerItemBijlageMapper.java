/*
 * Maps an attachment of a single studiewijzer item to a PBijlage of type STUDIEWIJZERITEM. Unlike
 * the year-level attachment mapper, it makes no folder link. StudiewijzerItemMapper sets the
 * source identifier on each result.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.lemon.net.URLComponents;
import nl.brabezo.somtoday.leerlinglib.model.generated.RAssemblyResult;
import nl.brabezo.somtoday.leerlinglib.model.generated.RSWIBijlage;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PBijlage;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLesmateriaalType;
import nl.brabezo.somtoday.leerlinglib.util.BijlageUtil;

/**
 * Mapt bijlagen van een studiewijzer-onderdeel
 * 
 */
public class StudiewijzerItemBijlageMapper extends EntiteitMapper<RSWIBijlage, PBijlage>
{

	public StudiewijzerItemBijlageMapper()
	{
		super(PBijlage.class);
	}

	@Override
	public PBijlage map(RSWIBijlage bijlage) throws MapException
	{
		PBijlage pbijlage = super.map(bijlage);

		pbijlage.setSortering(bijlage.getSortering());
		pbijlage.setOmschrijving(bijlage.getOmschrijving());
		pbijlage.setType(PLesmateriaalType.STUDIEWIJZERITEM);

		RAssemblyResult assembly = BijlageUtil.getAssembly(bijlage.getAssemblyResults());
		// When BijlageUtil picks no assembly result, the file fields stay unset, as in the
		// year-level mapper.
		if (assembly != null)
		{
			pbijlage.setFileName(assembly.getFileName());
			pbijlage.setFileExtension(assembly.getFileExtension());
			pbijlage.setFileSize(assembly.getFileSize());

			pbijlage.setFileUrl(URLComponents.of(assembly.getFileUrl()));
		}

		return pbijlage;
	}

}
