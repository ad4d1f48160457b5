/*
 * Fetches actie-realisaties from "actierealisaties" and maps them into persistent messages, which
 * needs the BoodschapMapper that AdresseringFetcher produces. That fetcher is added as a
 * dependency. When it finishes, performerFinished keeps its result info as the mapper, and
 * getMapper then builds an ActieRealisatieMapper from it. The query asks for items that have a
 * notification type and whose publication has not ended, with their receivers and sender included.
 */
package nl.brabezo.somtoday.leerlinglib.fetcher;

import java.util.List;
import java.util.Set;

import nl.brabezo.lemon.net.URLParameter;
import nl.brabezo.lemon.operator.Mapper;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.lemon.performer.scheduled.ScheduledPerformerPriority;
import nl.brabezo.lemon.util.ClassUtil;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.lemon.util.SetUtil;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.constants.ScheduledPerformerPriorities;
import nl.brabezo.somtoday.leerlinglib.model.generated.RActieRealisatie;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PBericht;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSchooljaar;
import nl.brabezo.somtoday.leerlinglib.operator.ActieRealisatieMapper;
import nl.brabezo.somtoday.leerlinglib.operator.BoodschapMapper;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

public class ActieRealisatieFetcher extends EntiteitFetcher<RActieRealisatie, PBericht> {

	/**
	 * Null until AdresseringFetcher reports that it has finished; getMapper returns null while
	 * this field is null.
	 */
	private BoodschapMapper boodschapMapper;

	public ActieRealisatieFetcher(ScopedPerformerScope scope) {
		super(scope, RActieRealisatie.class);
	}

	public static ActieRealisatieFetcher shared() {
		return get(ScopedPerformerScope.shared());
	}

	@Override
	public ScheduledPerformerPriority getPriority() {
		return ScheduledPerformerPriorities.MEDIUM;
	}

	@Override
	protected Set<Performer> getDependencies() {
		return SetUtil.add(super.getDependencies(), AdresseringFetcher.shared());
	}

	@Override
	protected List<URLParameter> getParameters() {
		// Current local time with milliseconds. It is the end-of-publication bound, and when there
		// is no school year it is also the start bound.
		String nu = LocalDateTime.now().toString("yyyy-MM-dd'T'HH:mm:ss.SSS");
		List<URLParameter> parameters = ListUtil.add(super.getParameters(), new URLParameter(
				"boodschap.notificatieTypeIsNotNull", "true"), new URLParameter(
				"publicatie.eindPublicatieNaOfOpOrNull", nu), new URLParameter("additional",
				"ontvangers"), new URLParameter("additional", "verzender"));

		PSchooljaar schooljaar = AppContext.shared().getHuidigSchooljaar();
		// With a school year, the start bound is on or after the first day of that year; without
		// one, it is on or before now.
		if (schooljaar != null) {
			parameters.add(new URLParameter("publicatie.startPublicatieNaOfOp", new LocalDate(
					schooljaar.getVanafDatum()).toString("yyyy-MM-dd")));
		} else {
			parameters.add(new URLParameter("publicatie.startPublicatieVoorOfOp", nu));
		}
		return parameters;
	}

	@Override
	protected Mapper<RActieRealisatie, PBericht> getMapper() {
		if (boodschapMapper != null) {
			return new ActieRealisatieMapper(getScope(), boodschapMapper);
		}
		return null;
	}

	@Override
	public void performerFinished(Performer performer, PerformerResult result) {
		if (performer instanceof AdresseringFetcher) {
			boodschapMapper = ClassUtil.cast(result.getInfo(), BoodschapMapper.class);
		}
		super.performerFinished(performer, result);
	}

	@Override
	protected String getSuffix() {
		return "actierealisaties";
	}

}
