/*
 * Fetches RSWIDagToekenning records from "studiewijzeritemdagtoekenningen" and maps them with
 * ToekenningDagMapper. The gating, priority, dependency and shared additionals come from
 * ToekenningFetcher, and the only parameter added here is the start-date filter.
 */
package nl.brabezo.somtoday.leerlinglib.fetcher;

import java.util.List;

import nl.brabezo.lemon.net.URLParameter;
import nl.brabezo.lemon.operator.Mapper;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.somtoday.leerlinglib.model.generated.RSWIDagToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIDagToekenning;
import nl.brabezo.somtoday.leerlinglib.operator.ToekenningDagMapper;

public class ToekenningDagFetcher extends ToekenningFetcher<RSWIDagToekenning, PSWIDagToekenning> {

	public ToekenningDagFetcher(ScopedPerformerScope scope) {
		super(scope, RSWIDagToekenning.class);
	}

	public static ToekenningDagFetcher shared() {
		return get(ScopedPerformerScope.shared());
	}

	@Override
	protected List<URLParameter> getParameters() {
		// The filter date is getVanafDatum in ISO form. If today is day 20 of a month, that gives
		// day 6 of the same month, two weeks back.
		return ListUtil.add(super.getParameters(), new URLParameter("begintNaOfOp", getVanafDatum().toString()));
	}

	@Override
	protected Mapper<RSWIDagToekenning, PSWIDagToekenning> getMapper() {
		return new ToekenningDagMapper();
	}

	@Override
	protected String getSuffix() {
		return "studiewijzeritemdagtoekenningen";
	}

}
