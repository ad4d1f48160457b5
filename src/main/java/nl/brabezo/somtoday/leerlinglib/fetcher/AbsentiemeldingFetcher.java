/*
 * Fetches absence reports from the "absentiemeldingen" resource and maps each one to a persistent
 * record with AbsentiemeldingMapper. The fetch runs only when the base fetcher needs to perform
 * and the AFWEZIGHEID feature is active. When the current school year has both of its dates, the
 * query is limited to that year.
 */
package nl.brabezo.somtoday.leerlinglib.fetcher;

import java.util.Date;
import java.util.List;

import nl.brabezo.lemon.net.URLParameter;
import nl.brabezo.lemon.operator.Mapper;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.lemon.performer.scheduled.ScheduledPerformerPriority;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.constants.Features;
import nl.brabezo.somtoday.leerlinglib.constants.ScheduledPerformerPriorities;
import nl.brabezo.somtoday.leerlinglib.model.generated.RAbsentieMelding;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PAbsentiemelding;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSchooljaar;
import nl.brabezo.somtoday.leerlinglib.operator.AbsentiemeldingMapper;

import org.joda.time.LocalDate;

public class AbsentiemeldingFetcher extends EntiteitFetcher<RAbsentieMelding, PAbsentiemelding> {

	public AbsentiemeldingFetcher(ScopedPerformerScope scope) {
		super(scope, RAbsentieMelding.class);
	}

	public static AbsentiemeldingFetcher shared() {
		return get(ScopedPerformerScope.shared());
	}

	@Override
	public boolean needsPerforming() {
		// Both conditions must hold, so with the feature off the fetch is skipped even when the
		// base fetcher would run.
		return super.needsPerforming() && Features.isActief(Features.AFWEZIGHEID);
	}

	@Override
	public ScheduledPerformerPriority getPriority() {
		return ScheduledPerformerPriorities.MEDIUM;
	}

	@Override
	protected List<URLParameter> getParameters() {
		// The base parameters are extended, not replaced. If either school-year date is missing,
		// neither date parameter is sent and the query covers no fixed year. When both dates are
		// present, they are sent as "yyyy-MM-dd" day strings.
		List<URLParameter> parameters = super.getParameters();
		PSchooljaar schooljaar = AppContext.shared().getHuidigSchooljaar();
		if (schooljaar != null) {
			Date vanafDatum = schooljaar.getVanafDatum();
			Date totDatum = schooljaar.getTotDatum();
			if (vanafDatum != null && totDatum != null) {
				parameters.add(new URLParameter("begindatumtijd", new LocalDate(vanafDatum).toString(
						"yyyy-MM-dd")));
				parameters.add(new URLParameter("einddatumtijd", new LocalDate(totDatum).toString(
						"yyyy-MM-dd")));
			}
		}
		return parameters;
	}

	@Override
	protected Mapper<RAbsentieMelding, PAbsentiemelding> getMapper() {
		return new AbsentiemeldingMapper();
	}

	@Override
	protected String getSuffix() {
		return "absentiemeldingen";
	}

}
