/*
 * Fetches the addressings of the current leerling or verzorger and maps them with
 * AdresseringMapper; map returns that mapper's BoodschapMapper. ActieRealisatieFetcher depends on
 * this fetcher and reads a BoodschapMapper from its result info. The scope in AppContext chooses
 * both the resource name and the key of the identity parameter.
 */
package nl.brabezo.somtoday.leerlinglib.fetcher;

import java.util.List;

import nl.brabezo.lemon.net.URLParameter;
import nl.brabezo.lemon.operator.Mapper;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.lemon.performer.scheduled.ScheduledPerformerPriority;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.constants.ScheduledPerformerPriorities;
import nl.brabezo.somtoday.leerlinglib.model.generated.RAdressering;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PBericht;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSchooljaar;
import nl.brabezo.somtoday.leerlinglib.operator.AdresseringMapper;

import org.joda.time.LocalDate;

public class AdresseringFetcher extends EntiteitFetcher<RAdressering, PBericht> {

	public AdresseringFetcher(ScopedPerformerScope scope) {
		super(scope, RAdressering.class);
	}

	public static AdresseringFetcher shared() {
		return get(ScopedPerformerScope.shared());
	}

	@Override
	public ScheduledPerformerPriority getPriority() {
		// Raised to ALWAYS whenever ActieRealisatieFetcher is forced or needs to perform, since
		// that fetcher depends on this one; otherwise the priority is MEDIUM.
		return ActieRealisatieFetcher.shared().isForced()
				|| ActieRealisatieFetcher.shared().needsPerforming() ? ScheduledPerformerPriority.ALWAYS
				: ScheduledPerformerPriorities.MEDIUM;
	}

	@Override
	protected String getSuffix() {
		// Every scope other than LEERLING uses the verzorger resource.
		return AppContext.shared().is(AppContext.ContextScope.LEERLING) ? "leerlingadresseringen"
				: "verzorgeradresseringen";
	}

	@Override
	protected List<URLParameter> getParameters() {
		List<URLParameter> parameters = super.getParameters();
		Long identiteitIdentifier = AppContext.shared().getIdentiteitIdentifier();
		// Without an identity id, this filter is left out, and only isActor, the receivers option
		// and the school-year start bound shape the query.
		if (identiteitIdentifier != null) {
			String context = AppContext.shared().is(AppContext.ContextScope.LEERLING) ? "leerling" : "verzorger";
			parameters.add(new URLParameter(context, String.valueOf(identiteitIdentifier)));
		}
		parameters.add(new URLParameter("isActor", "true"));
		parameters.add(new URLParameter("additional", "ontvangers"));

		PSchooljaar schooljaar = AppContext.shared().getHuidigSchooljaar();
		if (schooljaar != null) {
			parameters.add(new URLParameter("actorVanActie.startPublicatieNaOfOp", new LocalDate(
					schooljaar.getVanafDatum()).toString("yyyy-MM-dd")));
		}
		return parameters;
	}

	@Override
	protected Mapper<RAdressering, PBericht> getMapper() {
		return new AdresseringMapper();
	}

	@Override
	protected Object map(Mapper<RAdressering, PBericht> mapper, List<RAdressering> entities)
			throws Exception {
		// All entities are mapped in one call. The result is the mapper's BoodschapMapper, or null
		// when the mapper is of another class.
		mapper.map(entities);
		if (mapper instanceof AdresseringMapper) {
			return ((AdresseringMapper) mapper).getBoodschapMapper();
		}
		return null;
	}

}
