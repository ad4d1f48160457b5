/*
 * Mutable record built on RWaarnemingPrimer. It holds entry and change timestamps, the
 * RMedewerkerPrimer who entered it and who last changed it, a herkomst enum, an absentie reden,
 * opmerkingen and two untyped meldingen. Each setter overwrites its field and each getter returns
 * it, with no validation and no ordering between the fields.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;
import java.util.Date;

public class RWaarneming extends RWaarnemingPrimer implements Serializable
{
	public static final String Descriptor = "participatie.RWaarneming";

	/**
	 * The three Date fields share their instance with callers, so mutating a returned Date changes
	 * this record.
	 */
	private Date invoerDatum;

	private Date splitsingTijd;

	/**
	 * Like verwijderdMelding, this is typed as Object, so readers must check the runtime type
	 * before casting.
	 */
	private Object teLaatMelding;

	/**
	 * This enum field is null when unset, so a switch on it throws NullPointerException until a
	 * value is assigned.
	 */
	private RWaarnemingHerkomst herkomst;

	private RMedewerkerPrimer ingevoerdDoor;

	private String opmerkingen;

	private Date laatstGewijzigdDatum;

	private RAbsentieReden absentieReden;

	private Object verwijderdMelding;

	/**
	 * This is set independently of ingevoerdDoor, and nothing here updates either person or
	 * laatstGewijzigdDatum when another field changes.
	 */
	private RMedewerkerPrimer laatstGewijzigdDoor;

	public void setInvoerDatum(Date invoerDatum)
	{
		this.invoerDatum = invoerDatum;
	}

	public Date getInvoerDatum()
	{
		return invoerDatum;
	}

	public void setSplitsingTijd(Date splitsingTijd)
	{
		this.splitsingTijd = splitsingTijd;
	}

	public Date getSplitsingTijd()
	{
		return splitsingTijd;
	}

	public void setTeLaatMelding(Object teLaatMelding)
	{
		this.teLaatMelding = teLaatMelding;
	}

	public Object getTeLaatMelding()
	{
		return teLaatMelding;
	}

	public void setHerkomst(RWaarnemingHerkomst herkomst)
	{
		this.herkomst = herkomst;
	}

	public RWaarnemingHerkomst getHerkomst()
	{
		return herkomst;
	}

	public void setIngevoerdDoor(RMedewerkerPrimer ingevoerdDoor)
	{
		this.ingevoerdDoor = ingevoerdDoor;
	}

	public RMedewerkerPrimer getIngevoerdDoor()
	{
		return ingevoerdDoor;
	}

	public void setOpmerkingen(String opmerkingen)
	{
		this.opmerkingen = opmerkingen;
	}

	public String getOpmerkingen()
	{
		return opmerkingen;
	}

	public void setLaatstGewijzigdDatum(Date laatstGewijzigdDatum)
	{
		this.laatstGewijzigdDatum = laatstGewijzigdDatum;
	}

	public Date getLaatstGewijzigdDatum()
	{
		return laatstGewijzigdDatum;
	}

	public void setAbsentieReden(RAbsentieReden absentieReden)
	{
		this.absentieReden = absentieReden;
	}

	public RAbsentieReden getAbsentieReden()
	{
		return absentieReden;
	}

	public void setVerwijderdMelding(Object verwijderdMelding)
	{
		this.verwijderdMelding = verwijderdMelding;
	}

	public Object getVerwijderdMelding()
	{
		return verwijderdMelding;
	}

	public void setLaatstGewijzigdDoor(RMedewerkerPrimer laatstGewijzigdDoor)
	{
		this.laatstGewijzigdDoor = laatstGewijzigdDoor;
	}

	public RMedewerkerPrimer getLaatstGewijzigdDoor()
	{
		return laatstGewijzigdDoor;
	}

}
