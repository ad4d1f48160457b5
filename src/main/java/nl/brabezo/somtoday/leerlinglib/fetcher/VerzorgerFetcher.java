/*
 * Fetches verzorgers at LOW priority, filtered by the account identifier in AppContext, and maps
 * them with VerzorgerMapper. It depends on SchooljaarFetcher. After a reload it writes the first
 * parsed verzorger's identifier into AppContext as the identiteit identifier.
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
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.lemon.util.SetUtil;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.constants.ScheduledPerformerPriorities;
import nl.brabezo.somtoday.leerlinglib.constants.ScopedPerformerScopes;
import nl.brabezo.somtoday.leerlinglib.model.generated.RVerzorger;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PVerzorger;
import nl.brabezo.somtoday.leerlinglib.operator.VerzorgerMapper;
import nl.brabezo.somtoday.leerlinglib.util.LinkableUtil;

public class VerzorgerFetcher extends EntiteitFetcher<RVerzorger, PVerzorger> {

	public VerzorgerFetcher(ScopedPerformerScope scope) {
		super(scope, RVerzorger.class);
	}

	public static VerzorgerFetcher me() {
		// This fetcher is looked up in the ScopedPerformerScopes.ME scope rather than the shared
		// scope the other fetchers here use, and the result of get is cast explicitly.
		return (VerzorgerFetcher) get(ScopedPerformerScopes.ME);
	}

	@Override
	protected Set<Performer> getDependencies() {
		// SchooljaarFetcher's shared instance replaces any inherited dependencies instead of being
		// added to them.
		return SetUtil.create(SchooljaarFetcher.shared());
	}

	@Override
	public ScheduledPerformerPriority getPriority() {
		return ScheduledPerformerPriorities.LOW;
	}

	@Override
	protected List<URLParameter> getParameters() {
		List<URLParameter> parameters = super.getParameters();

		Long accountIdentifier = AppContext.shared().getAccountIdentifier();
		// With no known account identifier, the request is sent without the account filter.
		if (accountIdentifier != null) {
			parameters.add(new URLParameter("account", String.valueOf(accountIdentifier)));
		}

		return parameters;
	}

	@Override
	protected Mapper<RVerzorger, PVerzorger> getMapper() {
		return new VerzorgerMapper();
	}

	@Override
	protected void finish(PerformerResult result) {
		// The check is isReload, not isSuccess as in SchooljaarFetcher. There is no null check on
		// the parsed list, and any exception from getFirst, getIdentifier or the setter is
		// swallowed before super.finish runs.
		if (result.isReload()) {
			try {
				AppContext.shared().setIdentiteitIdentifier(LinkableUtil.getIdentifier(ListUtil.getFirst(getParsed())));
			} catch (Exception e) {
			}
		}
		super.finish(result);
	}

	@Override
	protected String getSuffix() {
		return "verzorgers";
	}

}
