/*
 * Converts an absence report from the server model into its stored entity. It copies the handled
 * flag and the begin and end times and lesson hours, then links the report to the student and the
 * absence reason by identifier. The reason is itself mapped along the way, so its entity exists
 * before its identifier is stored.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.somtoday.leerlinglib.model.generated.RAbsentieMelding;
import nl.brabezo.somtoday.leerlinglib.model.generated.RAbsentieRedenPrimer;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PAbsentiemelding;
import nl.brabezo.somtoday.leerlinglib.util.LinkableUtil;

public class AbsentiemeldingMapper extends EntiteitMapper<RAbsentieMelding, PAbsentiemelding>
{
	public AbsentiemeldingMapper()
	{
		super(PAbsentiemelding.class);
	}

	@Override
	public PAbsentiemelding map(RAbsentieMelding from) throws MapException
	{
		PAbsentiemelding pElement = super.map(from);

		pElement.setAfgehandeld(from.getAfgehandeld());
		pElement.setBeginDatumTijd(from.getBeginDatumTijd());
		pElement.setEindDatumTijd(from.getEindDatumTijd());
		pElement.setBeginLesuur(from.getBeginLesuur());
		pElement.setEindLesuur(from.getEindLesuur());
		// Only the student's identifier is kept, read from the linked student object; no student
		// entity is mapped here.
		pElement.setLeerlingIdentifier(LinkableUtil.getIdentifier(from.getLeerling()));

		RAbsentieRedenPrimer absentieReden = from.getAbsentieReden();
		// Without a reason, the reason identifier stays unset.
		if (absentieReden != null)
			pElement.setAbsentieredenIdentifier(new AbsentieredenMapper().map(absentieReden).getIdentifier());

		return pElement;
	}
}
