/*
 * Shared base for the studiewijzer-item assignment fetchers: the afspraak, dag and week variants.
 * It keeps them from running unless the HUISWERK feature is active, gives them MEDIUM priority,
 * adds StudiewijzerFetcher to their dependencies and appends leerlingen and swigemaaktVinkjes
 * additionals. Subclasses build on super.getParameters and use getVanafDatum as the common lower
 * bound for their date or week filters.
 */
package nl.brabezo.somtoday.leerlinglib.fetcher;

import java.util.List;
import java.util.Set;

import nl.brabezo.lemon.net.URLParameter;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.lemon.performer.scheduled.ScheduledPerformerPriority;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.lemon.util.SetUtil;
import nl.brabezo.somtoday.leerlinglib.constants.Features;
import nl.brabezo.somtoday.leerlinglib.constants.ScheduledPerformerPriorities;
import nl.brabezo.somtoday.leerlinglib.model.generated.RSWIToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIToekenning;

import org.joda.time.LocalDate;

public abstract class ToekenningFetcher<F extends RSWIToekenning, T extends PSWIToekenning> extends
		EntiteitFetcher<F, T> {

	public ToekenningFetcher(ScopedPerformerScope scope, Class<F> restEntity) {
		super(scope, restEntity);
	}

	@Override
	public boolean needsPerforming() {
		// The base check runs first and short-circuits. The feature flag is consulted only when
		// the base fetcher would otherwise perform.
		return super.needsPerforming() && Features.isActief(Features.HUISWERK);
	}

	@Override
	public ScheduledPerformerPriority getPriority() {
		return ScheduledPerformerPriorities.MEDIUM;
	}

	protected LocalDate getVanafDatum() {
		// The date is recomputed on each call, so the window always starts 14 days before the day
		// the request is built.
		return LocalDate.now().minusWeeks(2);
	}

	@Override
	protected Set<Performer> getDependencies() {
		// Extends, rather than replaces, the inherited dependency set with the shared
		// StudiewijzerFetcher.
		return SetUtil.add(super.getDependencies(), StudiewijzerFetcher.shared());
	}

	@Override
	protected List<URLParameter> getParameters() {
		// Subclasses call this through super.getParameters, so both additionals come before their
		// own parameters.
		return ListUtil.add(super.getParameters(), new URLParameter("additional", "leerlingen"), new URLParameter(
				"additional", "swigemaaktVinkjes"));
	}

}
