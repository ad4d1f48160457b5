/*
 * Fetches one student's appointments from the "afspraken" endpoint, keyed by an ensemble scope
 * around the student identifier. Each request is limited to the date range of a fresh
 * VRoosterInterval and carries the student identifier, three "additional" fields and an ascending
 * id sort. It only performs while the ROOSTER feature is active. It adds the shared
 * OnlinePeriodeFetcher to the base dependencies, and an AfspraakMapper built with this fetcher's
 * scope maps the parsed records.
 */
package nl.brabezo.somtoday.leerlinglib.fetcher;

import java.util.List;
import java.util.Set;

import nl.brabezo.lemon.model.EntityIdentifier;
import nl.brabezo.lemon.net.URLParameter;
import nl.brabezo.lemon.operator.Mapper;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.lemon.performer.scheduled.ScheduledPerformerPriority;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.lemon.util.SetUtil;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.constants.Features;
import nl.brabezo.somtoday.leerlinglib.constants.ScheduledPerformerPriorities;
import nl.brabezo.somtoday.leerlinglib.model.generated.RAfspraak;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PAfspraak;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VRoosterInterval;
import nl.brabezo.somtoday.leerlinglib.operator.AfspraakMapper;

/**
 * Fetcher die afspraken ophaalt voor een leerling.
 */
public class AfspraakFetcher extends EntiteitFetcher<RAfspraak, PAfspraak>
{

    /**
     * Constructor.
     */
    public AfspraakFetcher(ScopedPerformerScope scope)
    {
        // RAfspraak.class is passed on so that the base parser knows which type to parse.
        super(scope, RAfspraak.class);
    }

    @Override
    public boolean needsPerforming()
    {
        // Both conditions must hold, so switching off the ROOSTER feature stops this fetcher
        // whatever the base state says; the feature check only runs when the base method returns
        // true.
        return super.needsPerforming() && Features.isActief(Features.ROOSTER);
    }

    /**
     * @return {@link ScheduledPerformerPriorities#HIGH}.
     */
    @Override
    public ScheduledPerformerPriority getPriority()
    {
        return ScheduledPerformerPriorities.HIGH;
    }

    /**
     * @see nl.brabezo.somtoday.leerlinglib.fetcher.EntiteitFetcher#getDependencies()
     */
    @Override
    protected Set<Performer> getDependencies()
    {
        // The base set already holds the authorization performer and the student or guardian
        // fetchers, and the shared online-period fetcher is added on top of them.
        return SetUtil.add(super.getDependencies(), OnlinePeriodeFetcher.shared());
    }

    /**
     * @return De {@link AfspraakFetcher} voor de huidige leerling, indien bekend.
     */
    public static AfspraakFetcher huidig()
    {
        Long identifier = AppContext.shared().getHuidigeLeerlingIdentifier();
        // Returns null while no current student is set, so callers must check for null before
        // using the result.
        return identifier != null ? AfspraakFetcher.leerling(identifier) : null;
    }

    /**
     * @param leerlingIdentifier
     *            Leerling identifier.
     * @return {@link AfspraakFetcher} voor een leerling.
     */
    public static AfspraakFetcher leerling(
            long leerlingIdentifier)
    {
        // The student identifier becomes the scope identifier, and getParameters later reads it
        // back for the "leerling" parameter.
        return get(ScopedPerformerScope.ensemble(EntityIdentifier.of(leerlingIdentifier)));
    }

    /**
     * @see nl.brabezo.somtoday.leerlinglib.fetcher.EntiteitFetcher#getSuffix()
     */
    @Override
    protected String getSuffix()
    {
        return "afspraken";
    }

    /**
     * @see nl.brabezo.somtoday.leerlinglib.fetcher.EntiteitFetcher#getParameters()
     */
    @Override
    protected List<URLParameter> getParameters()
    {
        // A new interval is built on each call, so the date range follows the interval at the
        // moment the request is assembled.
        VRoosterInterval interval = new VRoosterInterval();
        // Both dates use the pattern yyyy-MM-dd, with a four-digit year and two-digit month and
        // day; "additional" appears three times, once for each extra field requested.
        return ListUtil.add(super.getParameters(), new URLParameter("begindatum", interval
                .getBeginDatum().toString("yyyy-MM-dd")),
                new URLParameter("einddatum", interval.getEindDatum().toString("yyyy-MM-dd")),
                new URLParameter("leerling", getScope().getIdentifier().toString()),
                new URLParameter("additional", "vak"),
                new URLParameter("additional", "docentAfkortingen"),
                new URLParameter("additional", "onlineDeelnames"),
                new URLParameter("sort", "asc-id"));
    }

    /**
     * @see nl.brabezo.somtoday.leerlinglib.fetcher.EntiteitFetcher#getMapper()
     */
    @Override
    protected Mapper<RAfspraak, PAfspraak> getMapper()
    {
        // A new mapper is created on each call and receives this fetcher's scope.
        return new AfspraakMapper(getScope());
    }
}
