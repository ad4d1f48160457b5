/*
 * Maps an appointment into its stored entity, together with its subject, a link row to the student
 * of the current scope, and its attachments. The scope's identifier ties each mapped appointment
 * to that student and records whether the student takes part online. clean then runs the
 * appointment clean query and the link clean query for that same student, so it depends on map
 * having filled this mapper's identifiers first.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import java.util.List;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.lemon.functional.Predicate;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.lemon.query.DatabaseContext;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.somtoday.leerlinglib.model.generated.RAfspraak;
import nl.brabezo.somtoday.leerlinglib.model.generated.RAfspraakBijlage;
import nl.brabezo.somtoday.leerlinglib.model.generated.RLeerlingPrimer;
import nl.brabezo.somtoday.leerlinglib.model.generated.RVak;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PAfspraak;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PAfspraakLeerling;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PBijlage;
import nl.brabezo.somtoday.leerlinglib.query.clean.AfspraakCleanQuery;
import nl.brabezo.somtoday.leerlinglib.query.clean.AfspraakLeerlingCleanQuery;
import nl.brabezo.somtoday.leerlinglib.util.LinkableUtil;

public class AfspraakMapper extends EntiteitMapper<RAfspraak, PAfspraak>
{
	private ScopedPerformerScope scope;

	public AfspraakMapper(ScopedPerformerScope scope)
	{
		super(PAfspraak.class);

		this.scope = scope;
	}

	@Override
	public PAfspraak map(RAfspraak from) throws MapException
	{
		PAfspraak pAfspraak = super.map(from);

		pAfspraak.setTitel(from.getTitel());
		pAfspraak.setOmschrijving(from.getOmschrijving());
		pAfspraak.setLocatie(from.getLocatie());
		// A null begin or end time throws a NullPointerException here, before any link or
		// attachment is made.
		pAfspraak.setBeginDatumTijd(from.getBeginDatumTijd().toDate());
		pAfspraak.setEindDatumTijd(from.getEindDatumTijd().toDate());
		pAfspraak.setBeginLesuur(from.getBeginLesuur());
		pAfspraak.setEindLesuur(from.getEindLesuur());

		RVak vak = LinkableUtil.getAdditional(from.getAdditionalObjects(), "vak", RVak.class);
		// The subject comes from the "vak" additional object. It is mapped through its own mapper,
		// and only its identifier is stored.
		if (vak != null)
			pAfspraak.setVakIdentifier(new VakMapper().map(vak).getIdentifier());

		// Koppel de afspraak aan de leerling van de huidige scope; fouten worden genegeerd.
		try
		{
			PAfspraakLeerling pAfspraakLeerling = DatabaseContext.current().insert(PAfspraakLeerling.class);
			// Any failure while inserting the link row or reading the scope identifier is
			// swallowed, so the appointment still maps without a link.
			long identifier = scope.getIdentifier().getLong();
			pAfspraakLeerling.setLeerlingIdentifier(identifier);
			pAfspraakLeerling.setAfspraakIdentifier(pAfspraak.getIdentifier());
			pAfspraakLeerling.setOnlineDeelname(isOnlineDeelname(from, identifier));
		}
		catch (Exception e)
		{
		}

		pAfspraak.setDocentAfkortingen(LinkableUtil.getAdditional(from.getAdditionalObjects(), "docentAfkortingen",
			String.class));

		AfspraakBijlageMapper afspraakBijlageMapper = new AfspraakBijlageMapper();
		// Each attachment gets the appointment's identifier as its source.
		for (RAfspraakBijlage afspraakBijlage : from.getBijlagen())
		{
			PBijlage pBijlage = afspraakBijlageMapper.map(afspraakBijlage);
			pBijlage.setSourceIdentifier(pAfspraak.getIdentifier());
		}

		return pAfspraak;
	}

	/**
	 * True when some entry in the "onlineDeelnames" list carries the given student identifier; an
	 * entry whose identifier comes back null never matches. For example, identifiers 12 and 40
	 * with student 40 give true, and with student 7 give false.
	 */
	private boolean isOnlineDeelname(RAfspraak from, final long leerlingIdentifier)
	{
		List<RLeerlingPrimer> onlineDeelnames =
			LinkableUtil.getListFromWrapper(from.getAdditionalObjects(), "onlineDeelnames", RLeerlingPrimer.class);

		return ListUtil.firstWhere(onlineDeelnames, new Predicate<RLeerlingPrimer>()
		{
			@Override
			public boolean test(RLeerlingPrimer leerling)
			{
				Long id = LinkableUtil.getIdentifier(leerling, null);
				return (id != null && id.longValue() == leerlingIdentifier);
			}
		}) != null;
	}

	@Override
	public void clean()
	{
		// Runs before the link clean-up, which is limited to the scope's student and the
		// identifiers this mapper recorded.
		new AfspraakCleanQuery().deleteAll();
		// Verwijder de koppelingen van de huidige leerling die niet meer gemapt zijn.
		new AfspraakLeerlingCleanQuery(scope.getIdentifier().getLong(), this.getIdentifiers()).deleteAll();
	}
}
