/*
 * Represents one block of a day's schedule, either a lesson hour with its number and break flag or
 * a plain time span, and collects the appointments that fall within it. bevat decides whether an
 * appointment overlaps the block's time range, and the caller then adds it with addAfspraak.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PAfspraak;

import org.joda.time.LocalTime;

public class VRoosterItem
{
	private List<VAfspraak> afspraken = new ArrayList<VAfspraak>();

	private LocalTime beginTijd;

	private LocalTime eindTijd;

	/**
	 * Null unless the item was built from a VLesuur.
	 */
	private Integer lesuur;

	private boolean isPauze;

	public VRoosterItem(VAfspraak afspraak)
	{
		this.beginTijd = afspraak.getBeginTijd();
		this.eindTijd = afspraak.getEindTijd();
		addAfspraak(afspraak);
	}

	public VRoosterItem(VLesuur lesuur)
	{
		this.beginTijd = lesuur.getBeginTijd();
		this.eindTijd = lesuur.getEindTijd();
		this.lesuur = lesuur.getNummer();
		this.isPauze = lesuur.isPauze();
	}

	public VRoosterItem(LocalTime beginTijd, LocalTime endTijd)
	{
		this.beginTijd = beginTijd;
		this.eindTijd = endTijd;
	}

	public VRoosterItem(VLesuur lesuur, VAfspraak afspraak)
	{
		this(lesuur);
		addAfspraak(afspraak);
	}

	public VRoosterItem(PAfspraak persistentAfspraak)
	{
		this(new VAfspraak(persistentAfspraak));
	}

	public boolean isPauze()
	{
		return isPauze;
	}

	public Integer getLesuur()
	{
		return lesuur;
	}

	public LocalTime getBeginTijd()
	{
		return beginTijd;
	}

	public LocalTime getEindTijd()
	{
		return eindTijd;
	}

	public List<VAfspraak> getAfspraken()
	{
		return afspraken;
	}

	public void addAfspraak(VAfspraak afspraak)
	{
		afspraken.add(afspraak);
	}

	/**
	 * Overlap test with strict bounds: an appointment from 08:00 to 09:00 against a block from
	 * 09:00 to 10:00 gives stop.isAfter(09:00) as false, so it does not count. When only one end
	 * time is known, only that end is compared, and when neither is known the result is false.
	 */
	public boolean bevat(VAfspraak afspraak)
	{
		LocalTime start = afspraak.getBeginTijd();
		LocalTime stop = afspraak.getEindTijd();
		boolean startInside = false;
		if (start != null && stop != null)
		{
			startInside = start.isBefore(eindTijd) && stop.isAfter(beginTijd);
		}
		else if (start != null)
		{
			startInside = start.isBefore(eindTijd);
		}
		else if (stop != null)
		{
			startInside = stop.isAfter(beginTijd);
		}

		return startInside;
	}
}
