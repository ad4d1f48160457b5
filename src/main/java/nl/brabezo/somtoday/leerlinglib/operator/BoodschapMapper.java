/*
 * Maps a message into its stored entity, together with its assignment grant, the message it
 * replies to and its attachments, and records each mapped identifier. getValidIdentifiers shares
 * the recorded list with mappers that clean up messages afterwards.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.somtoday.leerlinglib.model.generated.RBoodschap;
import nl.brabezo.somtoday.leerlinglib.model.generated.RSWIDagToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PBericht;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PBijlage;
import nl.brabezo.somtoday.leerlinglib.util.LinkableUtil;

public class BoodschapMapper extends EntiteitMapper<RBoodschap, PBericht>
{
	/*
	 * Identifiers van alle gemapte berichten, gebruikt bij het opschonen.
	 */
	private List<Long> validIdentifiers;

	public BoodschapMapper()
	{
		super(PBericht.class);

		this.validIdentifiers = new ArrayList<Long>();
	}

	public List<Long> getValidIdentifiers()
	{
		return validIdentifiers;
	}

	@Override
	public PBericht map(RBoodschap from) throws MapException
	{
		PBericht pElement = super.map(from);

		pElement.setOnderwerp(from.getOnderwerp());
		pElement.setInhoud(from.getInhoud());
		pElement.setVerzendDatum(from.getVerzendDatum());
		// New messages start active and open to replies. Callers such as ActieRealisatieMapper
		// overwrite these values per delivery.
		pElement.setIsActief(true);
		pElement.setIsReactieToegestaan(true);

		try
		{
			RSWIDagToekenning toekenning =
				LinkableUtil
					.getAdditional(from.getAdditionalObjects(), "inleveropdracht", RSWIDagToekenning.class);
			if (toekenning != null)
			{
				ToekenningDagMapper toekenningDagMapper = new ToekenningDagMapper();
				pElement.setInleveropdrachtToekenningId(toekenningDagMapper.map(toekenning).getIdentifier());
			}
		}
		catch (Exception e)
		{
		}

		// bericht is een reactie op andere bericht?
		if (from.getInReplyTo() != null)
		{
			try
			{
				// The replied-to message is mapped recursively, so each ancestor in a reply chain
				// is mapped, and its identifier recorded, before this message. A failure leaves
				// the parent unset.
				PBericht inReplyTo = this.map(from.getInReplyTo());
				pElement.setParentIdentifier(inReplyTo.getIdentifier());
			}
			catch (Exception e)
			{
			}
		}

		try
		{
			for (PBijlage pBijlage : new BoodschapBijlageMapper().map(from.getBijlages()))
				pBijlage.setSourceIdentifier(pElement.getIdentifier());
		}
		catch (Exception e)
		{
		}

		// Reached only once every earlier step has passed or been caught. Mapping the same message
		// twice adds its identifier twice.
		validIdentifiers.add(pElement.getIdentifier());
		return pElement;
	}
}
