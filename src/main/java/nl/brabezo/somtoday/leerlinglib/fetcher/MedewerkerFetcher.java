/*
 * Fetches staff records from "medewerkers/ontvangers" in the shared scope at MEDIUM priority, and
 * maps them to PMedewerker records with a MedewerkerMapper. It keeps the base parameters and
 * dependencies unchanged.
 */
package nl.brabezo.somtoday.leerlinglib.fetcher;

import nl.brabezo.lemon.operator.Mapper;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.lemon.performer.scheduled.ScheduledPerformerPriority;
import nl.brabezo.somtoday.leerlinglib.constants.ScheduledPerformerPriorities;
import nl.brabezo.somtoday.leerlinglib.model.generated.RMedewerker;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PMedewerker;
import nl.brabezo.somtoday.leerlinglib.operator.MedewerkerMapper;

/**
 * Fetcher die medewerkers ophaalt voor de huidige Leerling.
 */
public class MedewerkerFetcher extends EntiteitFetcher<RMedewerker, PMedewerker>
{

    public MedewerkerFetcher(ScopedPerformerScope scope)
    {
        // RMedewerker.class is passed on so that the base parser knows which type to parse.
        super(scope, RMedewerker.class);
    }

    /**
     * @return De shared {@link MedewerkerFetcher}.
     */
    public static MedewerkerFetcher shared()
    {
        // Returns the instance that get yields for the shared scope.
        return get(ScopedPerformerScope.shared());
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
     * @see nl.brabezo.somtoday.leerlinglib.fetcher.EntiteitFetcher#getSuffix()
     */
    @Override
    protected String getSuffix()
    {
        // The suffix adds a sub-path under "medewerkers".
        return "medewerkers/ontvangers";
    }

    /**
     * @see nl.brabezo.somtoday.leerlinglib.fetcher.EntiteitFetcher#getMapper()
     */
    @Override
    protected Mapper<RMedewerker, PMedewerker> getMapper()
    {
        // A new mapper is created on each call.
        return new MedewerkerMapper();
    }

}
