package nl.brabezo.somtoday.leerlinglib.fetcher;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nl.brabezo.lemon.net.URLParameter;
import nl.brabezo.lemon.operator.Mapper;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.lemon.performer.scheduled.ScheduledPerformerPriority;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.constants.ScheduledPerformerPriorities;
import nl.brabezo.somtoday.leerlinglib.constants.ScopedPerformerScopes;
import nl.brabezo.somtoday.leerlinglib.model.generated.RLeerling;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLeerling;
import nl.brabezo.somtoday.leerlinglib.operator.LeerlingMapper;
import nl.brabezo.somtoday.leerlinglib.util.LinkableUtil;

/**
 * Fetcher die leerlingen ophaalt voor de huidige identiteit.
 */
public class LeerlingFetcher extends EntiteitFetcher<RLeerling, PLeerling>
{

    /**
     * Constructor.
     */
    public LeerlingFetcher(ScopedPerformerScope scope)
    {
        super(scope, RLeerling.class);
    }

    /**
     * @see nl.brabezo.somtoday.leerlinglib.fetcher.EntiteitFetcher#getPriority()
     */
    @Override
    public ScheduledPerformerPriority getPriority()
    {
        return ScheduledPerformerPriorities.MEDIUM;
    }

    /**
     * @see nl.brabezo.somtoday.leerlinglib.fetcher.EntiteitFetcher#getDependencies()
     */
    @Override
    protected Set<Performer> getDependencies()
    {
        // A fresh set, so the ME scope does not inherit the base dependencies, including itself
        // via LeerlingFetcher.me().
        Set<Performer> dependencies = new HashSet<Performer>();

        if (this.getScope().equals(ScopedPerformerScopes.ME))
        {
            // The ME fetcher runs early, needing only the school year. It has no authorization or
            // leerling dependency here.
            dependencies.add(SchooljaarFetcher.shared());
        }
        else
        {
            // Other scopes use the full base set; the base excludes only the shared instance from
            // depending on itself.
            dependencies.addAll(super.getDependencies());
        }

        return dependencies;
    }

    /**
     * @return {@link LeerlingFetcher} met {@link ScopedPerformerScope#shared()}.
     */
    public static LeerlingFetcher shared()
    {
        return get(ScopedPerformerScope.shared());
    }

    /**
     * @return {@link LeerlingFetcher} met {@link ScopedPerformerScopes#ME}.
     */
    public static LeerlingFetcher me()
    {
        return (LeerlingFetcher) get(ScopedPerformerScopes.ME);
    }

    /**
     * @return 'leerlingen'.
     */
    @Override
    protected String getSuffix()
    {
        return "leerlingen";
    }

    /**
     * @return De parameters + 'additional=lestijden', 'additional=rVestiging' en
     *         'additional=huidigeLichting' + account als de scope me is.
     */
    @Override
    protected List<URLParameter> getParameters()
    {
        List<URLParameter> parameters =
                ListUtil.add(super.getParameters(), new URLParameter("additional", "lestijden"),
                        new URLParameter("additional", "rVestiging"), new URLParameter(
                                "additional", "huidigeLichting"));

        // The account filter narrows ME to the logged-in account; without a known account
        // identifier the request is sent unfiltered.
        if (getScope().equals(ScopedPerformerScopes.ME))
        {
            Long accountIdentifier = AppContext.shared().getAccountIdentifier();
            if (accountIdentifier != null)
            {
                parameters.add(new URLParameter("account", String.valueOf(accountIdentifier)));
            }
        }

        return parameters;
    }

    /**
     * @see nl.brabezo.somtoday.leerlinglib.fetcher.EntiteitFetcher#getMapper()
     */
    @Override
    protected Mapper<RLeerling, PLeerling> getMapper()
    {
        return new LeerlingMapper();
    }

    /**
     * Bij een reload met de shared scope wordt de eerste leerling de huidige leerling als die nog
     * niet gezet is; bij de {@link ScopedPerformerScopes#ME} scope wordt de eerste leerling zowel
     * de identiteit als de huidige leerling.
     * 
     * @see nl.brabezo.somtoday.leerlinglib.fetcher.EntiteitFetcher#finish(nl.brabezo.lemon.performer.PerformerResult)
     */
    @Override
    protected void finish(PerformerResult result)
    {
        // Identities are updated only when fresh data was loaded, not on cached or failed results.
        if (result.isReload())
        {
            if (getScope().isShared())
            {
                // Zet de eerste leerling als huidige leerling als er nog geen huidige leerling
                // gezet is.
                if (AppContext.shared().getHuidigeLeerlingIdentifier() == null)
                {
                    RLeerling firstLeerlingLinkable =
                            ListUtil.getFirst(this.getParsed());
                    // An empty result list leaves the current leerling unset.
                    if (firstLeerlingLinkable != null)
                    {
                        try
                        {
                            // Failure to read an identifier is ignored; the current leerling
                            // simply stays unset.
                            AppContext.shared().setHuidigeLeerlingIdentifier(
                                    LinkableUtil.getIdentifier(firstLeerlingLinkable));
                        }
                        catch (Exception e)
                        {
                        }
                    }
                }
            }
            else if (this.getScope().equals(ScopedPerformerScopes.ME))
            {
                /*
                 * Gebruik de identifier van de eerste leerling als identiteit en als huidige
                 * leerling.
                 */
                try
                {
                    // On an empty list getFirst yields null and the exception, if any, is
                    // swallowed, leaving both identifiers unchanged.
                    Long identiteitIdentifier =
                            LinkableUtil.getIdentifier(ListUtil.getFirst(this.getParsed()));
                    AppContext.shared().setIdentiteitIdentifier(identiteitIdentifier);

                    // Unlike the shared scope, ME always overwrites the current leerling with the
                    // identity.
                    AppContext.shared().setHuidigeLeerlingIdentifier(identiteitIdentifier);
                }
                catch (Exception e)
                {
                }
            }
        }

        super.finish(result);
    }

}
