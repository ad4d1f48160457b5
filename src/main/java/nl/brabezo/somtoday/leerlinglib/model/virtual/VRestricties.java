/*
 * Reads the feature restrictions for the current student's branch and exposes them as flags. The
 * flags cover viewing the timetable, homework, grades, period and report averages, report grades,
 * school exam results, subjects, absences and messages. They also cover hiding lesson hours and
 * sending messages. The lookup goes from the current student identifier in AppContext, through
 * LeerlingQuery, to RestrictiesQuery for that student's branch. Every step happens in the
 * constructor, so a new instance must be created to see changed data.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLeerling;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PRestricties;
import nl.brabezo.somtoday.leerlinglib.query.LeerlingQuery;
import nl.brabezo.somtoday.leerlinglib.query.RestrictiesQuery;

public class VRestricties
{
	private long vestigingIdentifier;

	private boolean isRoosterBekijkenAan;

	private boolean isLesurenVerbergenAan;

	private boolean isHuiswerkBekijkenAan;

	private boolean isCijfersBekijkenAan;

	private boolean isPeriodeGemiddeldeTonenAan;

	private boolean isRapportGemiddeldeTonenAan;

	private boolean isRapportCijferTonenAan;

	private boolean isSchoolExamenTonenAan;

	private boolean isVakkenBekijkenAan;

	private boolean isAbsentiesBekijkenAan;

	private boolean isBerichtenBekijkenAan;

	private boolean isBerichtenVerzendenAan;

	public VRestricties()
	{
		Long leerlingIdentifier = AppContext.shared().getHuidigeLeerlingIdentifier();
		PLeerling leerling = new LeerlingQuery().select(leerlingIdentifier);
		// Without a student, every flag stays false and vestigingIdentifier stays 0. This differs
		// from the -1 stored when the branch has no restrictions.
		if (leerling == null)
			return;

		PRestricties restricties = new RestrictiesQuery().select(leerling.getVestigingIdentifier());
		if (restricties == null)
		{
			// Geen restricties gevonden: vestiging identifier -1.
			vestigingIdentifier = -1;
			return;
		}

		// Reached only when both lookups succeed; the branch identifier and every flag are then
		// taken from the loaded record.
		vestigingIdentifier = leerling.getVestigingIdentifier();
		// Several getters have names that differ from the flags they fill.
		// getLesurenVerbergenSettingAan fills isLesurenVerbergenAan, and getSeResultaatAan fills
		// isSchoolExamenTonenAan. The three getters ending in TonenResultaatAan fill the flags
		// ending in TonenAan.
		isRoosterBekijkenAan = restricties.getRoosterBekijkenAan();
		isLesurenVerbergenAan = restricties.getLesurenVerbergenSettingAan();
		isHuiswerkBekijkenAan = restricties.getHuiswerkBekijkenAan();
		isCijfersBekijkenAan = restricties.getCijfersBekijkenAan();
		isPeriodeGemiddeldeTonenAan = restricties.getPeriodeGemiddeldeTonenResultaatAan();
		isRapportGemiddeldeTonenAan = restricties.getRapportGemiddeldeTonenResultaatAan();
		isRapportCijferTonenAan = restricties.getRapportCijferTonenResultaatAan();
		isSchoolExamenTonenAan = restricties.getSeResultaatAan();
		isVakkenBekijkenAan = restricties.getVakkenBekijkenAan();
		isAbsentiesBekijkenAan = restricties.getAbsentiesBekijkenAan();
		isBerichtenBekijkenAan = restricties.getBerichtenBekijkenAan();
		isBerichtenVerzendenAan = restricties.getBerichtenVerzendenAan();
	}

	public long getVestigingIdentifier()
	{
		return vestigingIdentifier;
	}

	public boolean isRoosterBekijkenAan()
	{
		return isRoosterBekijkenAan;
	}

	public boolean isLesurenVerbergenAan()
	{
		return isLesurenVerbergenAan;
	}

	public boolean isHuiswerkBekijkenAan()
	{
		return isHuiswerkBekijkenAan;
	}

	public boolean isCijfersBekijkenAan()
	{
		return isCijfersBekijkenAan;
	}

	public boolean isPeriodeGemiddeldeTonenAan()
	{
		return isPeriodeGemiddeldeTonenAan;
	}

	public boolean isRapportGemiddeldeTonenAan()
	{
		return isRapportGemiddeldeTonenAan;
	}

	public boolean isRapportCijferTonenAan()
	{
		return isRapportCijferTonenAan;
	}

	public boolean isSchoolExamenTonenAan()
	{
		return isSchoolExamenTonenAan;
	}

	public boolean isVakkenBekijkenAan()
	{
		return isVakkenBekijkenAan;
	}

	public boolean isAbsentiesBekijkenAan()
	{
		return isAbsentiesBekijkenAan;
	}

	public boolean isBerichtenBekijkenAan()
	{
		return isBerichtenBekijkenAan;
	}

	public boolean isBerichtenVerzendenAan()
	{
		return isBerichtenVerzendenAan;
	}
}
