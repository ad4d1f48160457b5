/*
 * Converts an absence reason into its stored entity, copying its abbreviation, description and
 * whether it is authorised, and turns the raw absence kind into the persistent enum through
 * PAbsentieSoort.of.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.somtoday.leerlinglib.model.generated.RAbsentieRedenPrimer;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PAbsentieSoort;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PAbsentiereden;

public class AbsentieredenMapper extends EntiteitMapper<RAbsentieRedenPrimer, PAbsentiereden>
{
	public AbsentieredenMapper()
	{
		super(PAbsentiereden.class);
	}

	@Override
	public PAbsentiereden map(RAbsentieRedenPrimer from) throws MapException
	{
		// The base mapper yields the entity, with the identifier that EntiteitMapper reads from
		// the Linkable.
		PAbsentiereden pElement = super.map(from);

		pElement.setAfkorting(from.getAfkorting());
		pElement.setOmschrijving(from.getOmschrijving());
		pElement.setGeoorloofd(from.getGeoorloofd());
		pElement.setSoort(PAbsentieSoort.of(from.getAbsentieSoort()));

		return pElement;
	}
}
