package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
* Niet altijd alle elementen in de lijst beschikbaar.
* Lijsten kunnen gevuld met nullwaarden voor objecten die niet beschikbaar zijn.
*/
public class RLesregistratie extends NonLinkable implements Serializable
{
	public final static String Descriptor = "participatie.RLesregistratie";

	/**
	 * Elements may be null, as the class comment says, so iterate with null checks.
	 */
	private List<RAbsentieMelding> absentiemeldingen = new ArrayList<RAbsentieMelding>();

	private List<RWaarneming> overlappendeAanwezigWaarnemingen = new ArrayList<RWaarneming>();

	/**
	 * No shown code keeps the list indexes in line with each other; treat each list on its own
	 * terms.
	 */
	private List<RLeerling> leerlingen = new ArrayList<RLeerling>();

	private List<RWaarneming> waarnemingen = new ArrayList<RWaarneming>();

	/**
	 * @default
	 */
	public RLesregistratie()
	{
		super();
	}

	/**
	 * @return List<RAbsentieMelding>
	 */
	public List<RAbsentieMelding> getAbsentiemeldingen()
	{
		return absentiemeldingen;
	}

	/**
	 * @param absentiemeldingen
	 */
	public void setAbsentiemeldingen(List<RAbsentieMelding> absentiemeldingen)
	{
		this.absentiemeldingen = absentiemeldingen;
	}

	/**
	 * @return List<RWaarneming>
	 */
	public List<RWaarneming> getOverlappendeAanwezigWaarnemingen()
	{
		return overlappendeAanwezigWaarnemingen;
	}

	/**
	 * @param overlappendeAanwezigWaarnemingen
	 */
	public void setOverlappendeAanwezigWaarnemingen(List<RWaarneming> overlappendeAanwezigWaarnemingen)
	{
		this.overlappendeAanwezigWaarnemingen = overlappendeAanwezigWaarnemingen;
	}

	/**
	 * @return List<RLeerling>
	 */
	public List<RLeerling> getLeerlingen()
	{
		return leerlingen;
	}

	/**
	 * @param leerlingen
	 */
	public void setLeerlingen(List<RLeerling> leerlingen)
	{
		this.leerlingen = leerlingen;
	}

	/**
	 * @return List<RWaarneming>
	 */
	public List<RWaarneming> getWaarnemingen()
	{
		return waarnemingen;
	}

	/**
	 * @param waarnemingen
	 */
	public void setWaarnemingen(List<RWaarneming> waarnemingen)
	{
		this.waarnemingen = waarnemingen;
	}
}
