/*
 * Fetches a student's results in one of two scopes. An ensemble scope keyed by the student
 * identifier reads "resultaten/huidigVoorLeerling/" followed by that identifier. An instance scope
 * keyed by a result identifier, with the student identifier stored as info at index 0, reads
 * "resultaten/" followed by the result identifier. It only performs while the CIJFERS feature is
 * active. Its dependencies replace the base set entirely: the shared VakkeuzeFetcher, plus, for an
 * ensemble scope, the instance fetchers that belong to the current student. A ResultaatMapper
 * built with the scope maps the parsed records.
 */
package nl.brabezo.somtoday.leerlinglib.fetcher;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nl.brabezo.lemon.model.EntityIdentifier;
import nl.brabezo.lemon.net.URLParameter;
import nl.brabezo.lemon.operator.Mapper;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.ScopedPerformerMap;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.lemon.performer.scheduled.ScheduledPerformerPriority;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.constants.Features;
import nl.brabezo.somtoday.leerlinglib.constants.ScheduledPerformerPriorities;
import nl.brabezo.somtoday.leerlinglib.model.generated.RResultaat;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PResultaat;
import nl.brabezo.somtoday.leerlinglib.operator.ResultaatMapper;

/**
 * Fetcher die resultaten ophaalt voor een leerling.
 */
public class ResultaatFetcher extends EntiteitFetcher<RResultaat, PResultaat>
{

    /**
     * Constructor.
     */
    public ResultaatFetcher(ScopedPerformerScope scope)
    {
        // RResultaat.class is passed on for the base parser.
        super(scope, RResultaat.class);
    }

    @Override
    public boolean needsPerforming()
    {
        // When the CIJFERS feature is off, this fetcher never performs in any scope.
        return super.needsPerforming() && Features.isActief(Features.CIJFERS);
    }

    /**
     * @return {@link ScheduledPerformerPriorities#MEDIUM_LOW}.
     */
    @Override
    public ScheduledPerformerPriority getPriority()
    {
        return ScheduledPerformerPriorities.MEDIUM_LOW;
    }

    /**
     * @see nl.brabezo.somtoday.leerlinglib.fetcher.EntiteitFetcher#getDependencies()
     */
    @Override
    protected Set<Performer> getDependencies()
    {
        // A fresh set is built instead of extending the base set, so the authorization and student
        // fetchers from EntiteitFetcher are not dependencies here.
        Set<Performer> dependencies = new HashSet<Performer>();
        dependencies.add(VakkeuzeFetcher.shared());
        if (getScope().isEnsemble())
        {
            for (ResultaatFetcher fetcher : ScopedPerformerMap.all(ResultaatFetcher.class))
            {
                ScopedPerformerScope scope = fetcher.getScope();
                // The match uses the current student from AppContext, not this fetcher's own scope
                // identifier; when no current student is set, identifier is null and equals
                // returns false, so no instance fetcher is added.
                Long identifier = AppContext.shared().getHuidigeLeerlingIdentifier();

                // For example, instance(7, 123) stores 7 at info index 0, so it is added while the
                // current student is 7; because both values are Long, equals compares them by
                // value.
                if (scope.isInstance() && scope.getInfoAt(0).equals(identifier))
                {
                    dependencies.add(fetcher);
                }
            }
        }
        return dependencies;
    }

    /**
     * @return De {@link ResultaatFetcher} voor de huidige leerling, indien bekend.
     */
    public static ResultaatFetcher huidig()
    {
        Long identifier = AppContext.shared().getHuidigeLeerlingIdentifier();
        // Returns null while no current student is set.
        return identifier != null ? ResultaatFetcher.leerling(identifier) : null;
    }

    /**
     * @param leerlingIdentifier
     *            Leerling identifier.
     * @return {@link ResultaatFetcher} voor een leerling.
     */
    public static ResultaatFetcher leerling(
            long leerlingIdentifier)
    {
        // The student identifier becomes the scope identifier that getSuffix appends.
        return get(ScopedPerformerScope.ensemble(EntityIdentifier.of(leerlingIdentifier)));
    }

    /**
     * @param leerlingIdentifier
     *            Leerling identifier.
     * @param identifier
     *            Resultaat identifier.
     * @return {@link ResultaatFetcher} met opgegeven resultaat voor een leerling.
     */
    public static ResultaatFetcher instance(
            long leerlingIdentifier, long identifier)
    {
        // The result identifier is the scope identifier and the student identifier is the only
        // info entry; autoboxing makes that entry a Long, which the Long comparison in
        // getDependencies relies on.
        return get(ScopedPerformerScope.instance(EntityIdentifier.of(identifier)).withInfo(
                Collections.singletonList(leerlingIdentifier)));
    }

    /**
     * @see nl.brabezo.somtoday.leerlinglib.fetcher.EntiteitFetcher#getSuffix()
     */
    @Override
    protected String getSuffix()
    {
        ScopedPerformerScope scope = getScope();

        // Only an instance scope takes this branch, so an ensemble or any other scope falls
        // through to the student path.
        if (scope.isInstance())
        {
            return "resultaten/" + scope.getIdentifier();
        }

        // With an ensemble scope for student 7, this returns "resultaten/huidigVoorLeerling/7".
        return "resultaten/huidigVoorLeerling/" + scope.getIdentifier();
    }

    /**
     * @see nl.brabezo.somtoday.leerlinglib.fetcher.EntiteitFetcher#getParameters()
     */
    @Override
    protected List<URLParameter> getParameters()
    {
        // The same "additional" key is repeated once for each of the six extra fields requested
        // with the results.
        return ListUtil.add(super.getParameters(), new URLParameter("additional",
                "berekendRapportCijfer"), new URLParameter("additional",
                "samengesteldeToetskolomId"), new URLParameter("additional", "resultaatkolomId"),
                new URLParameter("additional", "cijferkolomId"), new URLParameter("additional",
                        "toetssoortnaam"), new URLParameter("additional", "huidigeAnderVakKolommen"));
    }

    /**
     * @see nl.brabezo.somtoday.leerlinglib.fetcher.EntiteitFetcher#getMapper()
     */
    @Override
    protected Mapper<RResultaat, PResultaat> getMapper()
    {
        // A new mapper is created on each call and receives this fetcher's scope.
        return new ResultaatMapper(getScope());
    }

}
