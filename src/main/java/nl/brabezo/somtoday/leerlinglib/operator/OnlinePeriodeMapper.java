/*
 * Maps a received ROnderwijsOpAfstandPeriode into a POnlinePeriode, storing the leerling
 * identifier and widening the begin and end dates to cover whole days.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import java.util.Date;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.somtoday.leerlinglib.model.generated.ROnderwijsOpAfstandPeriode;
import nl.brabezo.somtoday.leerlinglib.model.persistent.POnlinePeriode;
import nl.brabezo.somtoday.leerlinglib.util.LinkableUtil;

import org.joda.time.LocalDateTime;

public class OnlinePeriodeMapper extends
		EntiteitMapper<ROnderwijsOpAfstandPeriode, POnlinePeriode>
{
	public OnlinePeriodeMapper()
	{
		super(POnlinePeriode.class);
	}

	@Override
	public POnlinePeriode map(ROnderwijsOpAfstandPeriode input) throws MapException
	{
		POnlinePeriode periode = super.map(input);

		periode.setLeerlingIdentifier(LinkableUtil.getIdentifier(input.getLeerling()));

		Date begin = input.getBegindatum();
		if (begin != null)
		{
			LocalDateTime start = new LocalDateTime(begin);
			// The begin is moved to the start of its day, so 14:30 becomes 00:00:00.000 of the
			// same day; a null begin leaves the field unset.
			periode.setBegindatum(start.withTime(0, 0, 0, 0).toDate());
		}

		Date eind = input.getEinddatum();
		if (eind != null)
		{
			LocalDateTime eindTime = new LocalDateTime(eind);
			// The end becomes 23:59:59 with zero milliseconds, so the last day counts in full; a
			// null end leaves the field unset.
			periode.setEinddatum(eindTime.withTime(23, 59, 59, 0).toDate());
		}

		return periode;
	}
}
