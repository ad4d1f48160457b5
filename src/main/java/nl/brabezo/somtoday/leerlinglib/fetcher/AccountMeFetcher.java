/*
 * Fetches the signed-in account from "account/me" together with its restrictions, after
 * AuthorizationPerformer, and checks that the kind of person behind the account fits the app. On a
 * reload, the person type of the first parsed account is compared with the context scope. A
 * mismatch ends the fetch with an authentication error carrying a localised message. A match
 * stores the account identifier in AppContext before the normal finish.
 */
package nl.brabezo.somtoday.leerlinglib.fetcher;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.net.URLParameter;
import nl.brabezo.lemon.operator.Mapper;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.lemon.performer.scheduled.ScheduledPerformerPriority;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.constants.PerformerResults;
import nl.brabezo.somtoday.leerlinglib.constants.ScheduledPerformerPriorities;
import nl.brabezo.somtoday.leerlinglib.model.generated.Linkable;
import nl.brabezo.somtoday.leerlinglib.model.generated.RAccount;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PAccount;
import nl.brabezo.somtoday.leerlinglib.operator.AccountMapper;
import nl.brabezo.somtoday.leerlinglib.performer.AuthorizationPerformer;
import nl.brabezo.somtoday.leerlinglib.util.LinkableUtil;

public class AccountMeFetcher extends EntiteitFetcher<RAccount, PAccount> {

	public AccountMeFetcher(ScopedPerformerScope scope) {
		super(scope, RAccount.class);
	}

	public static AccountMeFetcher shared() {
		return get(ScopedPerformerScope.shared());
	}

	@Override
	public ScheduledPerformerPriority getPriority() {
		return ScheduledPerformerPriorities.LOW;
	}

	@Override
	protected Set<Performer> getDependencies() {
		Set<Performer> dependencies = new HashSet<Performer>();
		dependencies.add(AuthorizationPerformer.shared());
		return dependencies;
	}

	@Override
	protected List<URLParameter> getParameters() {
		return ListUtil.add(super.getParameters(), new URLParameter("additional", "restricties"));
	}

	@Override
	protected Mapper<RAccount, PAccount> getMapper() {
		return new AccountMapper();
	}

	@Override
	protected void finish(PerformerResult result) {
		// Only reload results are checked; any other result goes to the base finish unchanged.
		if (result.isReload()) {
			String errorMessage = null;
			RAccount account = ListUtil.getFirst(getParsed());
			if (account != null) {
				Linkable persoon = account.getPersoon();
				if (persoon != null) {
					// A medewerker type is refused in every scope. In LEERLING scope a verzorger
					// type is refused, and in OUDER scope a leerling type is refused. Any other
					// scope has no case and so no check. When the account or its person is
					// missing, no error is set.
					if ("medewerker.RMedewerkerPrimer".equals(persoon.get$type())) {
						errorMessage = App.get().getString(R.string.inloggen_error_medewerker);
					} else {
						switch (AppContext.shared().getScope()) {
							case LEERLING:
								if ("verzorger.RVerzorger".equals(persoon.get$type())) {
									errorMessage = App.get().getString(R.string.inloggen_error_ouder);
								}
								break;
							case OUDER:
								if ("leerling.RLeerlingPrimer".equals(persoon.get$type())) {
									errorMessage = App.get().getString(
											R.string.inloggen_error_leerling);
								}
								break;
						}
					}
				}
			}

			if (errorMessage != null) {
				super.finish(PerformerResults.AUTHENTICATION_INVALID_TYPE
						.withMessage(errorMessage));
			} else {
				// Any exception while reading or storing the identifier is ignored, and the
				// original result still finishes.
				try {
					AppContext.shared().setAccountIdentifier(LinkableUtil.getIdentifier(account));
				} catch (Exception e) {
				}
				super.finish(result);
			}
		} else {
			super.finish(result);
		}
	}

	@Override
	protected String getSuffix() {
		return "account/me";
	}

}
