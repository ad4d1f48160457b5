/*
 * Turns a year-level studiewijzer attachment into a PBijlage of type STUDIEWIJZER. It copies sort
 * order and description and links the attachment to its folder when it has one. File name,
 * extension, size and URL come from the assembly result that BijlageUtil selects.
 * StudiewijzerMapper runs this mapper over its "bijlagen" list and sets the source identifier in
 * its consumer.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.lemon.net.URLComponents;
import nl.brabezo.somtoday.leerlinglib.model.generated.RAssemblyResult;
import nl.brabezo.somtoday.leerlinglib.model.generated.RStudiewijzerJaarBijlage;
import nl.brabezo.somtoday.leerlinglib.model.generated.RStudiewijzerJaarBijlageMap;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PBijlage;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLesmateriaalType;
import nl.brabezo.somtoday.leerlinglib.util.BijlageUtil;
import nl.brabezo.somtoday.leerlinglib.util.LinkableUtil;

public class StudiewijzerBijlageMapper extends EntiteitMapper<RStudiewijzerJaarBijlage, PBijlage>
{

	public StudiewijzerBijlageMapper()
	{
		super(PBijlage.class);
	}

	@Override
	public PBijlage map(RStudiewijzerJaarBijlage bijlage) throws MapException
	{
		PBijlage pbijlage = super.map(bijlage);

		pbijlage.setSortering(bijlage.getSortering());
		pbijlage.setOmschrijving(bijlage.getOmschrijving());
		pbijlage.setType(PLesmateriaalType.STUDIEWIJZER);
		RStudiewijzerJaarBijlageMap jaarbijlageMap = bijlage.getJaarbijlageMap();
		// An attachment outside any folder gets no folder identifier from this method.
		if (jaarbijlageMap != null)
			pbijlage.setStudiewijzermapIdentifier(LinkableUtil.getIdentifier(jaarbijlageMap));

		RAssemblyResult assembly = BijlageUtil.getAssembly(bijlage.getAssemblyResults());
		// With no assembly result, file name, extension, size and URL are left unset by this call.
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
