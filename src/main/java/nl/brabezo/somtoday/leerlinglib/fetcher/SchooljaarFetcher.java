/*
 * Fetches the current school year from "schooljaren/huidig" once AccountMeFetcher has been
 * declared as its dependency, and maps it to PSchooljaar. On a successful run it stores the first
 * parsed year's identifier in AppContext. ToekenningWeekFetcher later reads that identifier to
 * choose the school year and its week numbers.
 */
package nl.brabezo.somtoday.leerlinglib.fetcher;

import java.util.HashSet;
import java.util.Set;

import nl.brabezo.lemon.operator.Mapper;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.lemon.performer.scheduled.ScheduledPerformerPriority;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.constants.ScheduledPerformerPriorities;
import nl.brabezo.somtoday.leerlinglib.model.generated.RSchooljaar;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSchooljaar;
import nl.brabezo.somtoday.leerlinglib.operator.SchooljaarMapper;
import nl.brabezo.somtoday.leerlinglib.util.LinkableUtil;

public class SchooljaarFetcher extends EntiteitFetcher<RSchooljaar, PSchooljaar> {

	public SchooljaarFetcher(ScopedPerformerScope scope) {
		super(scope, RSchooljaar.class);
	}

	public static SchooljaarFetcher shared() {
		return get(ScopedPerformerScope.shared());
	}

	@Override
	public ScheduledPerformerPriority getPriority() {
		return ScheduledPerformerPriorities.LOW;
	}

	@Override
	protected Mapper<RSchooljaar, PSchooljaar> getMapper() {
		return new SchooljaarMapper();
	}

	@Override
	protected Set<Performer> getDependencies() {
		Set<Performer> dependencies = new HashSet<Performer>();
		// AccountMeFetcher is the only dependency. The set is built fresh and
		// super.getDependencies is not called, so any inherited dependencies are replaced rather
		// than extended.
		dependencies.add(AccountMeFetcher.shared());
		return dependencies;
	}

	@Override
	protected void finish(PerformerResult result) {
		if (result.isSuccess()) {
			// Only the first parsed entry counts. If getFirst yields null, the stored identifier
			// is left untouched.
			RSchooljaar schooljaar = ListUtil.getFirst(getParsed());
			if (schooljaar != null) {
				try {
					// Any exception while reading or storing the identifier is swallowed, so a
					// malformed entity cannot stop super.finish from running below.
					AppContext.shared().setHuidigSchooljaarIdentifier(LinkableUtil.getIdentifier(schooljaar));
				} catch (Exception e) {
				}
			}
		}
		super.finish(result);
	}

	@Override
	protected String getSuffix() {
		return "schooljaren/huidig";
	}

}
