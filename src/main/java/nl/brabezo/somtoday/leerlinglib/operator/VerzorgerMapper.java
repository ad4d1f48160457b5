/*
 * Copies a remote guardian's name parts and contact numbers onto the persistent guardian once the
 * shared base mapping has created it.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.somtoday.leerlinglib.model.generated.RVerzorger;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PVerzorger;

public class VerzorgerMapper extends EntiteitMapper<RVerzorger, PVerzorger>
{
	public VerzorgerMapper()
	{
		super(PVerzorger.class);
	}

	@Override
	public PVerzorger map(RVerzorger remote) throws MapException
	{
		PVerzorger pVerzorger = super.map(remote);

		pVerzorger.setVoorletters(remote.getVoorletters());
		// The remote field is called voorvoegsel, and its value is stored as tussenvoegsel.
		pVerzorger.setTussenvoegsel(remote.getVoorvoegsel());
		pVerzorger.setAchternaam(remote.getAchternaam());

		pVerzorger.setEmail(remote.getEmail());
		pVerzorger.setMobielNummer(remote.getMobielNummer());
		pVerzorger.setMobielWerkNummer(remote.getMobielWerkNummer());

		return pVerzorger;
	}
}
