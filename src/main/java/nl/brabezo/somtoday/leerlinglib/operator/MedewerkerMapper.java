/*
 * Maps a received RMedewerker into a PMedewerker, copying the name parts and the afkorting
 * unchanged and deriving the aanhef from the geslacht.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.somtoday.leerlinglib.model.generated.Geslacht;
import nl.brabezo.somtoday.leerlinglib.model.generated.RMedewerker;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PMedewerker;

public class MedewerkerMapper extends EntiteitMapper<RMedewerker, PMedewerker>
{
	public MedewerkerMapper()
	{
		super(PMedewerker.class);
	}

	@Override
	public PMedewerker map(RMedewerker input) throws MapException
	{
		PMedewerker medewerker = super.map(input);

		medewerker.setVoorletters(input.getVoorletters());
		medewerker.setVoorvoegsel(input.getVoorvoegsel());
		medewerker.setAchternaam(input.getAchternaam());
		medewerker.setAfkorting(input.getAfkorting());

		Geslacht geslacht = input.getGeslacht();
		String aanhef;
		// MAN gives "Dhr." and VROUW gives "Mevr."; a missing geslacht and any other value both
		// leave the aanhef null.
		if (geslacht != null)
		{
			switch (geslacht)
			{
			case MAN:
				aanhef = "Dhr.";
				break;
			case VROUW:
				aanhef = "Mevr.";
				break;
			default:
				aanhef = null;
			}
		}
		else
			aanhef = null;

		medewerker.setAanhef(aanhef);

		return medewerker;
	}
}
