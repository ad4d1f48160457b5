/*
 * Fetches study guides from the "studiewijzers" endpoint and maps them to PStudiewijzer with
 * StudiewijzerMapper, at SUB_MEDIUM priority. The ToekenningFetcher subclasses list its shared
 * instance as a dependency, so it is scheduled ahead of the assignment fetchers.
 */
package nl.brabezo.somtoday.leerlinglib.fetcher;

import java.util.List;

import nl.brabezo.lemon.net.URLParameter;
import nl.brabezo.lemon.operator.Mapper;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.lemon.performer.scheduled.ScheduledPerformerPriority;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.somtoday.leerlinglib.constants.ScheduledPerformerPriorities;
import nl.brabezo.somtoday.leerlinglib.model.generated.RStudiewijzer;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PStudiewijzer;
import nl.brabezo.somtoday.leerlinglib.operator.StudiewijzerMapper;

public class StudiewijzerFetcher extends EntiteitFetcher<RStudiewijzer, PStudiewijzer> {

	public StudiewijzerFetcher(ScopedPerformerScope scope) {
		super(scope, RStudiewijzer.class);
	}

	public static StudiewijzerFetcher shared() {
		return get(ScopedPerformerScope.shared());
	}

	@Override
	public ScheduledPerformerPriority getPriority() {
		return ScheduledPerformerPriorities.SUB_MEDIUM;
	}

	@Override
	protected Mapper<RStudiewijzer, PStudiewijzer> getMapper() {
		return new StudiewijzerMapper();
	}

	@Override
	protected List<URLParameter> getParameters() {
		// The inherited list is extended with the same "additional" key four times, with the
		// values leerlingen, bijlagen, externeMaterialen and bijlageMappen, in that order. A base
		// list of n entries therefore comes back with n+4 entries.
		return ListUtil.add(super.getParameters(), new URLParameter("additional", "leerlingen"), new URLParameter(
				"additional", "bijlagen"), new URLParameter("additional", "externeMaterialen"), new URLParameter(
				"additional", "bijlageMappen"));
	}

	@Override
	protected String getSuffix() {
		return "studiewijzers";
	}

}
