/*
 * Loads the staff members that match a search text through MedewerkerQuery and keeps them as
 * VMedewerker objects in query order.
 */
package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PMedewerker;
import nl.brabezo.somtoday.leerlinglib.query.MedewerkerQuery;

public class VMedewerkers
{
	private List<VMedewerker> medewerkers = new ArrayList<VMedewerker>();

	public VMedewerkers(String tmpZoekText)
	{
		for (PMedewerker tmpMedewerker : new MedewerkerQuery(tmpZoekText).selectAll())
			medewerkers.add(new VMedewerker(tmpMedewerker));
	}

	/**
	 * Passes null as the search text to MedewerkerQuery.
	 */
	public VMedewerkers()
	{
		this(null);
	}

	public List<VMedewerker> getMedewerkers()
	{
		return medewerkers;
	}

	/**
	 * Only the row of the path is used, and a row outside the list throws
	 * IndexOutOfBoundsException.
	 */
	public VMedewerker getMedewerker(IndexPath path)
	{
		return medewerkers.get(path.getRow());
	}

	public boolean isEmpty()
	{
		return medewerkers.isEmpty();
	}

	public int size()
	{
		return medewerkers.size();
	}
}
