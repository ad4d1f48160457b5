/*
 * Turns received message deliveries into message entities. Each delivery's message body goes
 * through the BoodschapMapper passed in, and the delivery-specific fields are then laid over it.
 * Because that mapper is supplied from outside, its list of valid identifiers can be one that
 * other mappers fill too, and clean hands that list to the message clean query.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.lemon.operator.Mapper;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.somtoday.leerlinglib.model.generated.RActieRealisatie;
import nl.brabezo.somtoday.leerlinglib.model.generated.RBoodschap;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PBericht;
import nl.brabezo.somtoday.leerlinglib.query.clean.BerichtCleanQuery;
import nl.brabezo.somtoday.leerlinglib.util.LinkableUtil;

public class ActieRealisatieMapper extends Mapper<RActieRealisatie, PBericht>
{
	private ScopedPerformerScope scope;

	private BoodschapMapper boodschapMapper;

	public ActieRealisatieMapper(ScopedPerformerScope scope, BoodschapMapper boodschapMapper)
	{
		this.scope = scope;
		this.boodschapMapper = boodschapMapper;
	}

	@Override
	public List<PBericht> map(List<RActieRealisatie> from) throws MapException
	{
		List<PBericht> to = new ArrayList<PBericht>();

		// A delivery with no message is skipped. Any exception while mapping one delivery drops
		// just that delivery, and the rest still map.
		for (RActieRealisatie realisatie : from)
		{
			RBoodschap boodschap = realisatie.getActie();

			if (boodschap != null)
			{
				try
				{
					PBericht bericht = boodschapMapper.map(boodschap);

					bericht.setAfzender(LinkableUtil.getAdditional(realisatie.getAdditionalObjects(), "verzender",
						String.class));
					bericht.setRealisatieIdentifier(LinkableUtil.getIdentifier(realisatie));
					bericht.setIsGelezen(realisatie.getGelezen());
					// Received messages are marked as not owned, unlike the ones AdresseringMapper
					// produces.
					bericht.setIsEigenaar(false);
					bericht.setIsActief(realisatie.getActief());
					bericht.setIsReactieToegestaan(realisatie.getReactieToegestaan());

					to.add(bericht);
				}
				catch (Exception e)
				{
				}
			}
		}

		return to;
	}

	@Override
	public void clean()
	{
		// Runs only for a shared scope. It passes the identifiers the BoodschapMapper collected,
		// so map must run before clean for that list to be filled.
		if (scope.isShared())
			new BerichtCleanQuery(this.boodschapMapper.getValidIdentifiers()).deleteAll();
	}
}
