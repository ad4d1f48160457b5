/*
 * Fetches RSWIGemaakt entities from the "swigemaakt" endpoint and converts them to PSWIGemaakt
 * with SWIGemaaktMapper. Request building, parsing and storage are inherited from EntiteitFetcher.
 */
package nl.brabezo.somtoday.leerlinglib.fetcher;

import nl.brabezo.lemon.operator.Mapper;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.lemon.performer.scheduled.ScheduledPerformerPriority;
import nl.brabezo.somtoday.leerlinglib.model.generated.RSWIGemaakt;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIGemaakt;
import nl.brabezo.somtoday.leerlinglib.operator.SWIGemaaktMapper;

public class SWIGemaaktFetcher extends EntiteitFetcher<RSWIGemaakt, PSWIGemaakt> {

	public SWIGemaaktFetcher(ScopedPerformerScope scope) {
		super(scope, RSWIGemaakt.class);
	}

	public static SWIGemaaktFetcher shared() {
		return get(ScopedPerformerScope.shared());
	}

	@Override
	public ScheduledPerformerPriority getPriority() {
		// Every other fetcher in this document returns a LOW, SUB_MEDIUM or MEDIUM priority, but
		// this one returns NEVER.
		return ScheduledPerformerPriority.NEVER;
	}

	@Override
	protected Mapper<RSWIGemaakt, PSWIGemaakt> getMapper() {
		return new SWIGemaaktMapper();
	}

	@Override
	protected String getSuffix() {
		return "swigemaakt";
	}

}
