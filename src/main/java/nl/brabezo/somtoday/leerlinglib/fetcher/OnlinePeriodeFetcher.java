/*
 * Fetches remote-education periods that overlap the current roster interval, and maps them to
 * POnlinePeriode records with an OnlinePeriodeMapper. It runs in the shared scope at MEDIUM_LOW
 * priority, with the base dependencies. AfspraakFetcher lists this shared instance as a
 * dependency. The overlap is expressed through two date parameters built from a fresh
 * VRoosterInterval on each request.
 */
package nl.brabezo.somtoday.leerlinglib.fetcher;

import java.util.List;

import nl.brabezo.lemon.net.URLParameter;
import nl.brabezo.lemon.operator.Mapper;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.lemon.performer.scheduled.ScheduledPerformerPriority;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.somtoday.leerlinglib.constants.ScheduledPerformerPriorities;
import nl.brabezo.somtoday.leerlinglib.model.generated.ROnderwijsOpAfstandPeriode;
import nl.brabezo.somtoday.leerlinglib.model.persistent.POnlinePeriode;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VRoosterInterval;
import nl.brabezo.somtoday.leerlinglib.operator.OnlinePeriodeMapper;

/**
 * Fetcher die online perioden ophaalt die overlappen met het roosterinterval.
 */
public class OnlinePeriodeFetcher extends
        EntiteitFetcher<ROnderwijsOpAfstandPeriode, POnlinePeriode>
{

    /**
     * Constructor.
     */
    public OnlinePeriodeFetcher(ScopedPerformerScope scope)
    {
        // ROnderwijsOpAfstandPeriode.class is passed on for the base parser.
        super(scope, ROnderwijsOpAfstandPeriode.class);
    }

    /**
     * @return De {@link OnlinePeriodeFetcher}.
     */
    public static OnlinePeriodeFetcher shared()
    {
        return get(ScopedPerformerScope.shared());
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
     * @return De parameters + 'begintVoorOfOp' en 'eindigtOpOfNa'.
     */
    @Override
    protected List<URLParameter> getParameters()
    {
        // A new interval is built on each call, so the filter follows the interval at the moment
        // the request is built.
        VRoosterInterval interval = new VRoosterInterval();
        // The bounds are deliberately crossed to form an overlap test: a period qualifies when it
        // begins on or before the interval's end and ends on or after its beginning, so a period
        // that starts before the interval and ends inside it satisfies both.
        return ListUtil.add(super.getParameters(),
                new URLParameter("begintVoorOfOp", interval.getEindDatum().toString("yyyy-MM-dd")),
                new URLParameter("eindigtOpOfNa", interval.getBeginDatum().toString("yyyy-MM-dd")));
    }

    /**
     * @see nl.brabezo.somtoday.leerlinglib.fetcher.EntiteitFetcher#getMapper()
     */
    @Override
    protected Mapper<ROnderwijsOpAfstandPeriode, POnlinePeriode> getMapper()
    {
        // A new mapper is created on each call.
        return new OnlinePeriodeMapper();
    }

    /**
     * @see nl.brabezo.somtoday.leerlinglib.fetcher.EntiteitFetcher#getSuffix()
     */
    @Override
    protected String getSuffix()
    {
        // The suffix names the remote-education periods collection, and no scope identifier is
        // appended.
        return "onderwijsopafstandperiodes";
    }

}
