/*
 * Maps a studiewijzer item to a PStudiewijzerItem and, in the same call, maps its external
 * materials and attachments. Each of those is pointed at the item through its source identifier.
 * ToekenningMapper calls this before mapping the assignment itself, so that the item identifier is
 * ready to be stored on the assignment.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.model.generated.RExternMateriaal;
import nl.brabezo.somtoday.leerlinglib.model.generated.RSWIBijlage;
import nl.brabezo.somtoday.leerlinglib.model.generated.RStudiewijzerItem;
import nl.brabezo.somtoday.leerlinglib.model.generated.RToetsSoort;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PStudiewijzerItem;
import nl.brabezo.somtoday.leerlinglib.model.persistent.StudiewijzerItemSoort;

public class StudiewijzerItemMapper extends EntiteitMapper<RStudiewijzerItem, PStudiewijzerItem>
{
	public StudiewijzerItemMapper()
	{
		super(PStudiewijzerItem.class);
	}

	@Override
	public PStudiewijzerItem map(RStudiewijzerItem studiewijzerItem) throws MapException
	{
		PStudiewijzerItem item = super.map(studiewijzerItem);

		item.setDatumTijd(studiewijzerItem.getDatumTijd());
		item.setOnderwerp(studiewijzerItem.getOnderwerp());

		item.setBeschrijving(studiewijzerItem.getOmschrijving());
		item.setNotitie(studiewijzerItem.getNotitie());
		// The string form of the huiswerk type must equal the name of a StudiewijzerItemSoort
		// constant, or valueOf throws IllegalArgumentException.
		item.setSoort(StudiewijzerItemSoort.valueOf(studiewijzerItem.getHuiswerkType().toString()));

		String tijdsindicatie = studiewijzerItem.getTijdsindicatie();
		// A null or blank time indication does not overwrite the field, which keeps whatever the
		// base mapping gave it.
		if (!StringUtil.isNullOrBlank(tijdsindicatie))
		{
			item.setTijdsindicatie(tijdsindicatie);
		}

		RToetsSoort toetsSoort = studiewijzerItem.getToetsSoort();
		// An item with no test kind gets a null test name.
		item.setToetsNaam(toetsSoort != null ? toetsSoort.getNaam() : null);

		StudiewijzerItemExternMapper externMapper = new StudiewijzerItemExternMapper();
		for (RExternMateriaal materiaal : studiewijzerItem.getExterneMaterialen())
		{
			// The child results are not returned, and the source identifier is the only link made
			// to the item.
			externMapper.map(materiaal).setSourceIdentifier(item.getIdentifier());
		}

		StudiewijzerItemBijlageMapper bijlageMapper = new StudiewijzerItemBijlageMapper();
		for (RSWIBijlage bijlage : studiewijzerItem.getBijlagen())
		{
			// Attachments get type STUDIEWIJZERITEM from their mapper, which keeps them apart from
			// the STUDIEWIJZER attachments cleaned by StudiewijzerMapper.
			bijlageMapper.map(bijlage).setSourceIdentifier(item.getIdentifier());
		}

		return item;
	}
}
