/*
 * Maps a remote attendance observation to its persistent form. It copies the begin and end times,
 * the lesson hours, the entry and change dates and the remarks, and converts the kind through
 * PWaarnemingSoort.of. For the linked student and absence reason it keeps only their identifiers.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.somtoday.leerlinglib.model.generated.RAbsentieReden;
import nl.brabezo.somtoday.leerlinglib.model.generated.RWaarneming;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PWaarneming;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PWaarnemingSoort;
import nl.brabezo.somtoday.leerlinglib.util.LinkableUtil;

public class WaarnemingMapper extends EntiteitMapper<RWaarneming, PWaarneming>
{
	public WaarnemingMapper()
	{
		super(PWaarneming.class);
	}

	@Override
	public PWaarneming map(RWaarneming remote) throws MapException
	{
		PWaarneming pWaarneming = super.map(remote);

		pWaarneming.setBeginDatumTijd(remote.getBeginDatumTijd());
		pWaarneming.setEindDatumTijd(remote.getEindDatumTijd());

		pWaarneming.setBeginLesuur(remote.getBeginLesuur());
		pWaarneming.setEindLesuur(remote.getEindLesuur());

		pWaarneming.setInvoerDatum(remote.getInvoerDatum());
		pWaarneming.setLaatstGewijzigdDatum(remote.getLaatstGewijzigdDatum());

		pWaarneming.setOpmerkingen(remote.getOpmerkingen());

		pWaarneming.setSoort(PWaarnemingSoort.of(remote.getWaarnemingSoort()));

		// The student is stored only by the identifier read from its link, not as a mapped object.
		pWaarneming.setLeerlingIdentifier(LinkableUtil.getIdentifier(remote.getLeerling()));

		RAbsentieReden remoteAbsentieReden = remote.getAbsentieReden();

		// An observation without an absence reason leaves that identifier unset.
		if (remoteAbsentieReden != null)
		{
			pWaarneming.setAbsentieredenIdentifier(new AbsentieredenMapper().map(remoteAbsentieReden)
				.getIdentifier());
		}

		return pWaarneming;
	}
}
