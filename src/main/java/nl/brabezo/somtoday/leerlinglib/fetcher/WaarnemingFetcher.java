/*
 * Fetches waarnemingen from "waarnemingen" at MEDIUM priority, and only while the AFWEZIGHEID
 * feature is active. The query is restricted to absences of soort Afwezig that are not geoorloofd.
 * When AppContext has a current school year with both start and end dates, the query is limited to
 * that year's date range. Results are mapped to PWaarneming with WaarnemingMapper.
 */
package nl.brabezo.somtoday.leerlinglib.fetcher;

import java.util.Date;
import java.util.List;

import nl.brabezo.lemon.net.URLParameter;
import nl.brabezo.lemon.operator.Mapper;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.lemon.performer.scheduled.ScheduledPerformerPriority;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.constants.Features;
import nl.brabezo.somtoday.leerlinglib.constants.ScheduledPerformerPriorities;
import nl.brabezo.somtoday.leerlinglib.model.generated.RWaarneming;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSchooljaar;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PWaarneming;
import nl.brabezo.somtoday.leerlinglib.operator.WaarnemingMapper;

import org.joda.time.LocalDate;

public class WaarnemingFetcher extends EntiteitFetcher<RWaarneming, PWaarneming> {

	public WaarnemingFetcher(ScopedPerformerScope scope) {
		super(scope, RWaarneming.class);
	}

	public static WaarnemingFetcher shared() {
		return get(ScopedPerformerScope.shared());
	}

	@Override
	public boolean needsPerforming() {
		// The base check is evaluated first, and the feature flag is consulted only if the base
		// fetcher would otherwise run.
		return super.needsPerforming() && Features.isActief(Features.AFWEZIGHEID);
	}

	@Override
	public ScheduledPerformerPriority getPriority() {
		return ScheduledPerformerPriorities.MEDIUM;
	}

	@Override
	protected List<URLParameter> getParameters() {
		// The two fixed filters, waarnemingSoort and isGeoorloofd, always follow the inherited
		// parameters.
		List<URLParameter> parameters =
			ListUtil.add(super.getParameters(), new URLParameter("waarnemingSoort", "Afwezig"), new URLParameter(
					"isGeoorloofd", "false"));

		// This reads the school year object directly from AppContext, whereas
		// ToekenningWeekFetcher queries storage by the stored identifier.
		PSchooljaar schooljaar = AppContext.shared().getHuidigSchooljaar();
		if (schooljaar != null) {
			Date vanafDatum = schooljaar.getVanafDatum();
			Date totDatum = schooljaar.getTotDatum();
			// Both bounds must be present; if either date is missing, neither is sent and the
			// request is not date-limited.
			if (vanafDatum != null && totDatum != null) {
				// Only the date part is sent, formatted yyyy-MM-dd, even though the parameter
				// names mention a time.
				parameters.add(new URLParameter("beginDatumTijd", new LocalDate(vanafDatum).toString("yyyy-MM-dd")));
				parameters.add(new URLParameter("eindDatumTijd", new LocalDate(totDatum).toString("yyyy-MM-dd")));
			}
		}

		return parameters;
	}

	@Override
	protected Mapper<RWaarneming, PWaarneming> getMapper() {
		return new WaarnemingMapper();
	}

	@Override
	protected String getSuffix() {
		return "waarnemingen";
	}

}
