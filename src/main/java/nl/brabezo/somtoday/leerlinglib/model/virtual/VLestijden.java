/*
 * Builds the current student's timetable slots from their stored lesson hours. It inserts a pause
 * slot wherever the next hour starts more than five minutes after the previous one ends. The list
 * stays empty if the student or their lestijden cannot be found.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLeerling;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLestijden;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLesuur;
import nl.brabezo.somtoday.leerlinglib.query.LeerlingQuery;

import org.joda.time.LocalTime;

public class VLestijden
{
	private List<VLesuur> uren = new ArrayList<VLesuur>();

	public VLestijden()
	{
		Long leerlingIdentifier = AppContext.shared().getHuidigeLeerlingIdentifier();
		PLeerling leerling = new LeerlingQuery().select(leerlingIdentifier);
		if (leerling == null)
			return;
		PLestijden lestijden = leerling.getLestijden();
		if (lestijden == null)
			return;

		LocalTime current = null;
		for (PLesuur lesuur : lestijden.getLesuren())
		{
			if (current != null)
			{
				// Example: an end of 9:50 and a next start of 10:00 gives 9:55, which is after
				// 9:50, so a 9:50–10:00 pause is added. A start of 9:55, exactly five minutes
				// later, adds none.
				if (lesuur.getBegintijd().minusMinutes(5).isAfter(current))
				{
					uren.add(new VLesuur(current, lesuur.getBegintijd()));
				}
			}
			uren.add(new VLesuur(lesuur));
			current = lesuur.getEindtijd();
		}
	}

	public List<VLesuur> getUren()
	{
		return uren;
	}

	/**
	 * Scans every slot and keeps the last one whose number matches. Pause slots have a null number
	 * and never match, and a null argument returns null.
	 */
	public VLesuur getUur(Integer nummer)
	{
		VLesuur result = null;
		if (nummer != null)
		{
			for (VLesuur lesuur : uren)
				if (nummer.equals(lesuur.getNummer()))
				{
					result = lesuur;
				}
		}
		return result;
	}
}
