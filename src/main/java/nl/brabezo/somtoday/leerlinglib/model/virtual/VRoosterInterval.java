/*
 * Computes a fixed schedule window around today, from Monday of the previous week through Saturday
 * three weeks after the current week, and keeps only Monday to Friday in dagen. Weeks start on
 * Monday, so the window spans five weeks and dagen holds 25 dates in ascending order.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

public class VRoosterInterval
{
	private LocalDate basisDatum;

	private LocalDate beginDatum;

	private LocalDate eindDatum;

	private List<LocalDate> dagen = new ArrayList<LocalDate>();

	public VRoosterInterval()
	{
		basisDatum = LocalDate.now();
		beginDatum = LocalDate.now().withDayOfWeek(DateTimeConstants.MONDAY).minusDays(7);
		eindDatum = LocalDate.now().withDayOfWeek(DateTimeConstants.SATURDAY).plusWeeks(3);

		LocalDate datum = beginDatum;
		while (!datum.isAfter(eindDatum))
		{
			// Day-of-week values run from 1 for Monday to 7 for Sunday, so this keeps Monday to
			// Friday and also drops the Saturday end date itself.
			if (datum.getDayOfWeek() < DateTimeConstants.SATURDAY)
			{
				dagen.add(datum);
			}
			datum = datum.plusDays(1);
		}
	}

	public LocalDate getBasisDatum()
	{
		return basisDatum;
	}

	public LocalDate getBeginDatum()
	{
		return beginDatum;
	}

	public LocalDate getEindDatum()
	{
		return eindDatum;
	}

	public List<LocalDate> getDagen()
	{
		return dagen;
	}
}
