/*
 * Fetches subject choices from "vakkeuzes" at LOW priority and maps them to PVakkeuze with
 * VakkeuzeMapper. The request asks for the vaknormering additional and for choices active on
 * today's date.
 */
package nl.brabezo.somtoday.leerlinglib.fetcher;

import java.util.List;

import nl.brabezo.lemon.net.URLParameter;
import nl.brabezo.lemon.operator.Mapper;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.lemon.performer.scheduled.ScheduledPerformerPriority;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.somtoday.leerlinglib.constants.ScheduledPerformerPriorities;
import nl.brabezo.somtoday.leerlinglib.model.generated.RVakkeuze;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PVakkeuze;
import nl.brabezo.somtoday.leerlinglib.operator.VakkeuzeMapper;

import org.joda.time.LocalDate;

public class VakkeuzeFetcher extends EntiteitFetcher<RVakkeuze, PVakkeuze> {

	public VakkeuzeFetcher(ScopedPerformerScope scope) {
		super(scope, RVakkeuze.class);
	}

	public static VakkeuzeFetcher shared() {
		return get(ScopedPerformerScope.shared());
	}

	@Override
	public ScheduledPerformerPriority getPriority() {
		return ScheduledPerformerPriorities.LOW;
	}

	@Override
	protected List<URLParameter> getParameters() {
		// actiefOpPeildatum is LocalDate.now() in its default yyyy-MM-dd form. It is evaluated
		// each time parameters are built, so a request built after midnight uses the new day.
		return ListUtil.add(super.getParameters(), new URLParameter("additional", "vaknormering"), new URLParameter(
				"actiefOpPeildatum", LocalDate.now().toString()));
	}

	@Override
	protected Mapper<RVakkeuze, PVakkeuze> getMapper() {
		return new VakkeuzeMapper();
	}

	@Override
	protected String getSuffix() {
		return "vakkeuzes";
	}

}
