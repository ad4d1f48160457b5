package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PAfspraak;
import nl.brabezo.somtoday.leerlinglib.query.AfspraakQuery;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class VRoosterDag
{
	private static final LocalTime LAST_SECOND = new LocalTime(23, 59, 59);

	private List<VRoosterItem> items = new ArrayList<VRoosterItem>();

	private LocalDate datum;

	private boolean isLesurenVerborgen;

	/**
	 * Constructor voor een dag van het rooster, waarbij de gepubliceerde lestijden voor de
	 * afspraken gebruikt worden
	 * 
	 */
	public VRoosterDag(VLestijden lestijden, LocalDate datum)
	{
		this.datum = datum;

		VRestricties restricties = new VRestricties();
		isLesurenVerborgen = restricties.isLesurenVerbergenAan();
		if (!isLesurenVerborgen)
		{
			// Vul de lijst eerst met de lesuren, zodat elk uur een sectie
			// heeft. Een afspraak kan dan ook worden geselecteerd voor
			// een bepaald lesuur
			for (VLesuur uur : lestijden.getUren())
			{
				items.add(new VRoosterItem(uur));
			}
		}

		// Zonder lesuren vangt een blok van de hele dag alle afspraken op
		if (items.isEmpty())
		{
			items.add(new VRoosterItem(LocalTime.MIDNIGHT, LAST_SECOND));
		}
		else
		{
			// Maak er een blokje voor tussen middernacht en eerste lesuur
			VRoosterItem eersteUur = items.get(0);
			// The blocks before the first and after the last lesson hour make sure appointments
			// outside school hours still land in an item.
			items.add(0, new VRoosterItem(LocalTime.MIDNIGHT, eersteUur.getBeginTijd()));

			// Maak ook een blokje tussen het laatste uur en 23:59 's-avonds
			VRoosterItem laatsteUur = items.get(items.size() - 1);
			items.add(new VRoosterItem(laatsteUur.getEindTijd(), LAST_SECOND));
		}

		List<PAfspraak> persistentAfspraken = AfspraakQuery.leerlingAfspraak(
				AppContext.shared().getHuidigeLeerlingIdentifier(), datum).selectAll();
		for (PAfspraak persistentAfspraak : persistentAfspraken)
		{
			// An appointment goes into every item it overlaps, so one appointment can appear in
			// several sections.
			insert(persistentAfspraak, lestijden);
		}

		// Haal de lesuurloze items er weer uit als die geen afspraken hebben
		if (items.get(0).getAfspraken().isEmpty())
			items.remove(0);
		int last = items.size() - 1;
		// The check on last guards the case where the first removal emptied the list.
		if (last >= 0 && items.get(last).getAfspraken().isEmpty())
			items.remove(last);
	}

	/**
	 * This constructor leaves the day without items, so count gives 0.
	 */
	public VRoosterDag(LocalDate datum)
	{
		this.datum = datum;
	}

	public LocalDate getDatum()
	{
		return datum;
	}

	public List<VRoosterItem> getItems()
	{
		return items;
	}

	/**
	 * Toevoegen van een afspraak aan elk RoosterItem waarin de afspraak valt
	 * 
	 */
	private void insert(PAfspraak persistentAfspraak, VLestijden lestijden)
	{
		for (VRoosterItem item : items)
		{
			// The index given is the position the appointment would take in this item.
			VAfspraak afspraak = new VAfspraak(persistentAfspraak, lestijden, item.getAfspraken()
					.size());
			if (item.bevat(afspraak))
			{
				item.addAfspraak(afspraak);
			}
		}
	}

	public int count()
	{
		int count = 0;
		for (VRoosterItem item : items)
			count += item.getAfspraken().size();
		return count;
	}

	public VRoosterItem getItem(int section)
	{
		return items.get(section);
	}

	public VAfspraak getAfspraak(IndexPath indexPath)
	{
		int row = indexPath.getRow();
		List<VAfspraak> afspraken = items.get(indexPath.getSection()).getAfspraken();
		// A row past the end gives null instead of an exception.
		return row < afspraken.size() ? afspraken.get(row) : null;
	}

	public boolean isLesurenVerborgen()
	{
		return isLesurenVerborgen;
	}
}
