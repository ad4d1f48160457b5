/*
 * Represents one timetable slot with a begin and end time. The PLesuur constructor also copies the
 * lesson number, while the two-time constructor leaves it null.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PLesuur;

import org.joda.time.LocalTime;

public class VLesuur
{
	private Integer nummer;

	private LocalTime beginTijd;

	private LocalTime eindTijd;

	public VLesuur(PLesuur lesuur)
	{
		this(lesuur.getBegintijd(), lesuur.getEindtijd());
		nummer = lesuur.getNummer();
	}

	public VLesuur(LocalTime beginTijd, LocalTime eindTijd)
	{
		this.beginTijd = beginTijd;
		this.eindTijd = eindTijd;
	}

	/**
	 * A slot built from a PLesuur whose number is null also counts as a pause.
	 */
	public boolean isPauze()
	{
		return nummer == null;
	}

	public LocalTime getBeginTijd()
	{
		return beginTijd;
	}

	public LocalTime getEindTijd()
	{
		return eindTijd;
	}

	public Integer getNummer()
	{
		return nummer;
	}
}
