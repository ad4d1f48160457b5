/*
 * Fetches RSWIAfspraakToekenning records from "studiewijzeritemafspraaktoekenningen" and maps them
 * to PSWIAfspraakToekenning. ToekenningFetcher supplies the HUISWERK feature gate, MEDIUM
 * priority, the StudiewijzerFetcher dependency and the leerlingen/swigemaaktVinkjes additionals.
 * This class adds a start-date filter and one more additional.
 */
package nl.brabezo.somtoday.leerlinglib.fetcher;

import java.util.List;

import nl.brabezo.lemon.net.URLParameter;
import nl.brabezo.lemon.operator.Mapper;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.somtoday.leerlinglib.model.generated.RSWIAfspraakToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIAfspraakToekenning;
import nl.brabezo.somtoday.leerlinglib.operator.ToekenningAfspraakMapper;

public class ToekenningAfspraakFetcher extends ToekenningFetcher<RSWIAfspraakToekenning, PSWIAfspraakToekenning> {

	public ToekenningAfspraakFetcher(ScopedPerformerScope scope) {
		super(scope, RSWIAfspraakToekenning.class);
	}

	public static ToekenningAfspraakFetcher shared() {
		return get(ScopedPerformerScope.shared());
	}

	@Override
	protected List<URLParameter> getParameters() {
		// begintNaOfOp is getVanafDatum printed as yyyy-MM-dd, which is today minus 14 days.
		// Unlike the day variant, this request also asks for additional=huiswerkgemaakt.
		return ListUtil.add(super.getParameters(), new URLParameter("begintNaOfOp", getVanafDatum().toString()),
				new URLParameter("additional", "huiswerkgemaakt"));
	}

	@Override
	protected Mapper<RSWIAfspraakToekenning, PSWIAfspraakToekenning> getMapper() {
		return new ToekenningAfspraakMapper();
	}

	@Override
	protected String getSuffix() {
		return "studiewijzeritemafspraaktoekenningen";
	}

}
