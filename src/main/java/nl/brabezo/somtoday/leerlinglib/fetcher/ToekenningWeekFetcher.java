/*
 * Fetches RSWIWeekToekenning records from "studiewijzeritemweektoekenningen" and maps them with
 * ToekenningWeekMapper. The query is narrowed using the school year stored in AppContext by
 * SchooljaarFetcher. It sends the year's identifier plus one weeknummer per week from two weeks
 * ago to the year's end date.
 */
package nl.brabezo.somtoday.leerlinglib.fetcher;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.brabezo.lemon.net.URLParameter;
import nl.brabezo.lemon.operator.Mapper;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.model.generated.RSWIWeekToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIWeekToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSchooljaar;
import nl.brabezo.somtoday.leerlinglib.operator.ToekenningWeekMapper;
import nl.brabezo.somtoday.leerlinglib.query.SchooljaarQuery;

import org.joda.time.LocalDate;

public class ToekenningWeekFetcher extends ToekenningFetcher<RSWIWeekToekenning, PSWIWeekToekenning> {

	public ToekenningWeekFetcher(ScopedPerformerScope scope) {
		super(scope, RSWIWeekToekenning.class);
	}

	public static ToekenningWeekFetcher shared() {
		return get(ScopedPerformerScope.shared());
	}

	@Override
	protected List<URLParameter> getParameters() {
		List<URLParameter> parameters = super.getParameters();

		// The school year is looked up in local storage through SchooljaarQuery, using the
		// identifier held by AppContext.
		PSchooljaar schooljaar = new SchooljaarQuery().select(AppContext.shared().getHuidigSchooljaarIdentifier());

		// Without a stored school year, neither the schooljaar nor any weeknummer parameter is
		// added, and only the inherited ones are sent.
		if (schooljaar != null) {
			parameters.add(new URLParameter("schooljaar", String.valueOf(schooljaar.getIdentifier())));
			parameters.addAll(getWeeknummerParameters(schooljaar));
		}

		return parameters;
	}

	@Override
	protected Mapper<RSWIWeekToekenning, PSWIWeekToekenning> getMapper() {
		return new ToekenningWeekMapper();
	}

	@Override
	protected String getSuffix() {
		return "studiewijzeritemweektoekenningen";
	}

	private List<URLParameter> getWeeknummerParameters(PSchooljaar schooljaar) {
		List<URLParameter> list = new ArrayList<URLParameter>();

		Date totDatum = schooljaar.getTotDatum();
		// A year with no end date yields an empty list, so only schooljaar is added.
		if (totDatum != null) {
			LocalDate eindDatum = new LocalDate(totDatum);
			// The end date is inclusive because the loop uses !isAfter. If the end date is exactly
			// three weeks after getVanafDatum, the loop emits four weeknummer values. An end date
			// already in the past yields none.
			for (LocalDate datum = getVanafDatum(); !datum.isAfter(eindDatum); datum = datum.plusWeeks(1)) {
				list.add(new URLParameter("weeknummer", String.valueOf(datum.getWeekOfWeekyear())));
			}
		}

		return list;
	}

}
