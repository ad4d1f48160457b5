package nl.brabezo.somtoday.leerlinglib.model.virtual;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * Een model om de afspraken in een rooster weer te geven.
 * 
 */
public class VRoosterDagen
{
	/** De dagen in dit rooster */
	private List<VRoosterDag> dagen;

	/**
	 * The interval is built once here, so the days are fixed to the date on which this object was
	 * made.
	 */
	private VRoosterInterval roosterInterval;

	/**
	 * De constructor maakt een rooster voor elke dag in het roosterinterval met de
	 * opgegeven lestijden.
	 * 
	 */
	public VRoosterDagen(VLestijden lestijden)
	{
		dagen = new ArrayList<VRoosterDag>();
		roosterInterval = new VRoosterInterval();
		for (LocalDate datum : roosterInterval.getDagen())
		{
			dagen.add(new VRoosterDag(lestijden, datum));
		}
	}

	public VRoosterDagen()
	{
		this(new VLestijden());
	}

	/**
	 * @return een lijst van {@link VRoosterDag} voor elke dag in dit rooster
	 */
	public List<VRoosterDag> getDagen()
	{
		return dagen;
	}

	public VRoosterInterval getRoosterInterval()
	{
		return roosterInterval;
	}
}
