/*
 * Turns a remote subject choice into its persistent form: after the base mapping it stores the
 * student's identifier, the two test normings from the optional "vaknormering" additional object,
 * and the subject's identifier.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.somtoday.leerlinglib.model.generated.RVak;
import nl.brabezo.somtoday.leerlinglib.model.generated.RVakNormering;
import nl.brabezo.somtoday.leerlinglib.model.generated.RVakkeuze;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PVakkeuze;
import nl.brabezo.somtoday.leerlinglib.util.LinkableUtil;

public class VakkeuzeMapper extends EntiteitMapper<RVakkeuze, PVakkeuze>
{
	public VakkeuzeMapper()
	{
		super(PVakkeuze.class);
	}

	@Override
	public PVakkeuze map(RVakkeuze remote) throws MapException
	{
		PVakkeuze pVakkeuze = super.map(remote);

		pVakkeuze.setLeerlingIdentifier(LinkableUtil.getIdentifier(remote.getLeerling()));

		RVakNormering vakNormering =
			LinkableUtil.getAdditional(remote.getAdditionalObjects(), "vaknormering", RVakNormering.class);

		// Without that additional object both norming fields stay as the base mapping left them.
		if (vakNormering != null)
		{
			pVakkeuze.setNormeringStandaard(vakNormering.getToetsnormering1());

			pVakkeuze.setNormeringAlternatief(vakNormering.getToetsnormering2());
		}

		RVak vak = remote.getVak();

		if (vak != null)
		{
			// Only the identifier of the subject is kept, obtained by mapping the subject with a
			// new VakMapper.
			pVakkeuze.setVakIdentifier(new VakMapper().map(vak).getIdentifier());
		}

		return pVakkeuze;
	}
}
