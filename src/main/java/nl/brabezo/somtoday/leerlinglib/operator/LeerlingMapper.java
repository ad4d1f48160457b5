/*
 * Maps a student to the stored student, copying the name, contact and gender fields. The student's
 * lesson times and branch are mapped through their own mappers and linked by identifier. It also
 * works out from the current cohort whether the student has an exam file in the current school
 * year.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.lemon.functional.Predicate;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.somtoday.leerlinglib.model.generated.RLeerling;
import nl.brabezo.somtoday.leerlinglib.model.generated.RLestijden;
import nl.brabezo.somtoday.leerlinglib.model.generated.RLichting;
import nl.brabezo.somtoday.leerlinglib.model.generated.RLichtingSchooljaar;
import nl.brabezo.somtoday.leerlinglib.model.generated.RSchooljaar;
import nl.brabezo.somtoday.leerlinglib.model.generated.RVestiging;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLeerling;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLestijden;
import nl.brabezo.somtoday.leerlinglib.util.LinkableUtil;

public class LeerlingMapper extends EntiteitMapper<RLeerling, PLeerling>
{
	public LeerlingMapper()
	{
		super(PLeerling.class);
	}

	@Override
	public PLeerling map(RLeerling leerling) throws MapException
	{
		PLeerling result = super.map(leerling);

		result.setRoepnaam(leerling.getRoepnaam());
		// The source's prefix field fills the tussenvoegsel field.
		result.setTussenvoegsel(leerling.getVoorvoegsel());
		result.setAchternaam(leerling.getAchternaam());
		result.setEmail(leerling.getEmail());
		result.setGeslacht(leerling.getGeslacht());
		result.setMobielNummer(leerling.getMobielNummer());

		// Lesson times, branch and cohort each come from a named entry of the additional objects,
		// and an absent entry leaves its field unset.
		RLestijden lestijden =
			LinkableUtil.getAdditional(leerling.getAdditionalObjects(), "lestijden", RLestijden.class);
		if (lestijden != null)
		{
			PLestijden pLestijden = new LestijdenMapper().map(lestijden);
			result.setLestijdenIdentifier(pLestijden.getIdentifier());
		}

		RVestiging vestiging =
			LinkableUtil.getAdditional(leerling.getAdditionalObjects(), "rVestiging", RVestiging.class);
		if (vestiging != null)
		{
			result.setVestigingIdentifier(new VestigingMapper().map(vestiging).getIdentifier());
		}

		RLichting huidigeLichting =
			LinkableUtil.getAdditional(leerling.getAdditionalObjects(), "huidigeLichting", RLichting.class);
		if (huidigeLichting != null)
		{
			// True when any cohort year has a schooljaar marked current and heeftExamendossier
			// set; null entries, missing years and non-current years count as false. For example,
			// one year that is current with no file and another that is not current with a file
			// give false. Without a current cohort, the flag is not set at all.
			result.setHeeftExamendossier(ListUtil.contains(huidigeLichting.getLichtingSchooljaren(),
				new Predicate<RLichtingSchooljaar>()
				{
					@Override
					public boolean test(RLichtingSchooljaar lichtingSchooljaar)
					{
						if (lichtingSchooljaar == null)
							return false;
						RSchooljaar schooljaar = lichtingSchooljaar.getSchooljaar();
						if (schooljaar == null || !schooljaar.getIsHuidig())
							return false;
						return lichtingSchooljaar.getHeeftExamendossier();
					}
				}));
		}
		return result;
	}
}
