/*
 * Fetches measure assignments in one of two scopes: the shared scope lists them under
 * "maatregeltoekenningen", and an instance scope fetches one assignment under
 * "maatregeltoekenningen/" followed by its identifier. In both scopes the request is limited to
 * the current school year when AppContext knows that year and both of its dates. It only performs
 * while the AFWEZIGHEID feature is active. The shared fetcher also lists every instance-scoped
 * fetcher of this class that exists when its dependencies are built. An identifier of 42, for
 * example, gives the suffix "maatregeltoekenningen/42".
 */
package nl.brabezo.somtoday.leerlinglib.fetcher;

import java.util.Date;
import java.util.List;
import java.util.Set;

import nl.brabezo.lemon.model.EntityIdentifier;
import nl.brabezo.lemon.net.URLParameter;
import nl.brabezo.lemon.operator.Mapper;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.ScopedPerformerMap;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.lemon.performer.scheduled.ScheduledPerformerPriority;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.constants.Features;
import nl.brabezo.somtoday.leerlinglib.constants.ScheduledPerformerPriorities;
import nl.brabezo.somtoday.leerlinglib.model.generated.RMaatregelToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PMaatregel;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSchooljaar;
import nl.brabezo.somtoday.leerlinglib.operator.MaatregelToekenningMapper;

import org.joda.time.LocalDate;

/**
 * Fetcher die maatregeltoekenningen ophaalt voor de huidige Leerling.
 */
public class MaatregelToekenningFetcher extends EntiteitFetcher<RMaatregelToekenning, PMaatregel>
{

    /**
     * Constructor.
     */
    public MaatregelToekenningFetcher(ScopedPerformerScope scope)
    {
        // RMaatregelToekenning.class is passed on for the base parser.
        super(scope, RMaatregelToekenning.class);
    }

    /**
     * @return De shared {@link MaatregelToekenningFetcher}.
     */
    public static MaatregelToekenningFetcher shared()
    {
        return get(ScopedPerformerScope.shared());
    }

    /**
     * @see nl.brabezo.somtoday.leerlinglib.fetcher.EntiteitFetcher#needsPerforming()
     */
    @Override
    public boolean needsPerforming()
    {
        // When the AFWEZIGHEID feature is off, this fetcher never performs in either scope.
        return super.needsPerforming() && Features.isActief(Features.AFWEZIGHEID);
    }

    /**
     * @return {@link ScheduledPerformerPriorities#MEDIUM}.
     */
    @Override
    public ScheduledPerformerPriority getPriority()
    {
        return ScheduledPerformerPriorities.MEDIUM;
    }

    /**
     * @return De dependencies + als de scope van deze {@link MaatregelToekenningFetcher} shared
     *         is: alle {@link MaatregelToekenningFetcher}s met een instance scope.
     */
    @Override
    protected Set<Performer> getDependencies()
    {
        Set<Performer> dependencies = super.getDependencies();

        // Only the shared scope collects extra dependencies; instance-scoped fetchers keep the
        // base set.
        if (this.getScope().isShared())
        {
            // The loop only sees the fetchers that ScopedPerformerMap.all returns at this call, so
            // fetchers created afterwards are not included.
            for (MaatregelToekenningFetcher maatregelToekenningFetcher : ScopedPerformerMap
                    .all(MaatregelToekenningFetcher.class))
            {
                // Shared fetchers from the map, including this one, are skipped, so the shared
                // fetcher never depends on itself.
                if (maatregelToekenningFetcher.getScope().isInstance())
                {
                    dependencies.add(maatregelToekenningFetcher);
                }
            }
        }

        return dependencies;
    }

    /**
     * @param maatregeltoekenningIdentifier
     *            Maatregeltoekenning identifier.
     * @return {@link MaatregelToekenningFetcher} voor een enkele maatregeltoekenning.
     */
    public static MaatregelToekenningFetcher instance(long maatregeltoekenningIdentifier)
    {
        // The identifier becomes the scope identifier, which getSuffix appends to the path.
        return get(ScopedPerformerScope.instance(EntityIdentifier.of(maatregeltoekenningIdentifier)));
    }

    /**
     * @see nl.brabezo.somtoday.leerlinglib.fetcher.EntiteitFetcher#getSuffix()
     */
    @Override
    protected String getSuffix()
    {
        // An instance scope appends its identifier to the path, and the shared scope requests the
        // whole collection.
        return this.getScope().isInstance() ? "maatregeltoekenningen/"
                + this.getScope().getIdentifier() : "maatregeltoekenningen";
    }

    /**
     * @return De parameters + 'naOfOpDatum' en 'voorOfOpDatum'.
     */
    @Override
    protected List<URLParameter> getParameters()
    {
        // The date parameters below are added for both the shared and the instance scope.
        List<URLParameter> parameters = super.getParameters();
        PSchooljaar huidigSchooljaar = AppContext.shared().getHuidigSchooljaar();
        if (huidigSchooljaar != null)
        {
            Date vanafDatum = huidigSchooljaar.getVanafDatum();
            Date totDatum = huidigSchooljaar.getTotDatum();
            // Both dates must be present, so either both parameters are sent or neither; without a
            // school year the request has no date limits.
            if (vanafDatum != null && totDatum != null)
            {
                // Each Date is converted to a LocalDate and formatted as yyyy-MM-dd, and both
                // bounds are inclusive, as "naOfOp" and "voorOfOp" state.
                parameters.add(new URLParameter("naOfOpDatum", new LocalDate(vanafDatum)
                        .toString("yyyy-MM-dd")));
                parameters.add(new URLParameter("voorOfOpDatum", new LocalDate(totDatum)
                        .toString("yyyy-MM-dd")));
            }
        }
        return parameters;
    }

    /**
     * @see nl.brabezo.somtoday.leerlinglib.fetcher.EntiteitFetcher#getMapper()
     */
    @Override
    protected Mapper<RMaatregelToekenning, PMaatregel> getMapper()
    {
        // A new mapper is created on each call and receives this fetcher's scope.
        return new MaatregelToekenningMapper(this.getScope());
    }
}
