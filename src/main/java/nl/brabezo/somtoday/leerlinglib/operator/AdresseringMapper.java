/*
 * Turns sent-message addressings into message entities owned by the user. An addressing can hold
 * one message as actors and one as reply-to, and each one present is mapped through the same
 * BoodschapMapper. getBoodschapMapper exposes that mapper so another mapper can share its
 * collected identifiers.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.lemon.operator.Mapper;
import nl.brabezo.somtoday.leerlinglib.model.generated.RAdressering;
import nl.brabezo.somtoday.leerlinglib.model.generated.RBoodschap;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PBericht;
import nl.brabezo.somtoday.leerlinglib.util.LinkableUtil;

public class AdresseringMapper extends Mapper<RAdressering, PBericht>
{
	private BoodschapMapper boodschapMapper;

	public AdresseringMapper()
	{
		boodschapMapper = new BoodschapMapper();
	}

	public BoodschapMapper getBoodschapMapper()
	{
		return boodschapMapper;
	}

	@Override
	public List<PBericht> map(List<RAdressering> from) throws MapException
	{
		List<PBericht> to = new ArrayList<PBericht>();

		// One addressing yields zero, one or two messages. With both set, two entries are added in
		// actors-then-reply order, both with the same recipients string. Unlike
		// ActieRealisatieMapper, a MapException here is not caught and ends the whole call.
		for (RAdressering adressering : from)
		{
			RBoodschap actors = adressering.getAlsActors();
			if (actors != null)
			{
				PBericht bericht = boodschapMapper.map(actors);
				bericht.setOntvangers(LinkableUtil.getAdditional(adressering.getAdditionalObjects(), "ontvangers",
					String.class));
				setEigenaar(bericht);

				to.add(bericht);
			}

			RBoodschap replyTo = adressering.getAlsReplyTo();
			if (replyTo != null)
			{
				PBericht bericht = boodschapMapper.map(replyTo);
				bericht.setOntvangers(LinkableUtil.getAdditional(adressering.getAdditionalObjects(), "ontvangers",
					String.class));
				setEigenaar(bericht);

				to.add(bericht);
			}
		}

		return to;
	}

	/**
	 * Messages the user owns are counted as read.
	 */
	private void setEigenaar(PBericht bericht)
	{
		bericht.setIsEigenaar(true);
		bericht.setIsGelezen(true);
	}

	@Override
	public void clean()
	{

	}
}
