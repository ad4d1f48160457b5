/*
 * Bundles the first data load of a session into one shared performer, whose work is the set of
 * performers it lists as dependencies. These are the course choice and grant fetchers, plus the
 * current appointment and result fetchers when they exist. It reports ONCE priority to the
 * scheduler and is not scheduled automatically.
 */
package nl.brabezo.somtoday.leerlinglib.performer;

import androidx.annotation.NonNull;

import java.util.Set;

import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.ScopedPerformer;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.lemon.performer.scheduled.ScheduledPerformer;
import nl.brabezo.lemon.performer.scheduled.ScheduledPerformerPriority;
import nl.brabezo.somtoday.leerlinglib.fetcher.AfspraakFetcher;
import nl.brabezo.somtoday.leerlinglib.fetcher.ResultaatFetcher;
import nl.brabezo.somtoday.leerlinglib.fetcher.VakkeuzeFetcher;

public class InitialFetchPerformer extends Performer implements ScopedPerformer, ScheduledPerformer {

    private ScopedPerformerScope scope;

    private InitialFetchPerformer(@NonNull ScopedPerformerScope scope) {
        this.scope = scope;
    }

    @NonNull
    public static InitialFetchPerformer shared() {
        // The shared scope makes every caller receive the performer tied to that one scope.
        return get(ScopedPerformerScope.shared());
    }

    @Override
    public ScheduledPerformerPriority getPriority() {
        return ScheduledPerformerPriority.ONCE;
    }

    @NonNull
    @Override
    public ScopedPerformerScope getScope() {
        return scope;
    }

    @Override
    protected Set<Performer> getDependencies() {
        // Adds to the set from the superclass, so any dependencies declared there are kept.
        Set<Performer> dependencies = super.getDependencies();

        dependencies.add(VakkeuzeFetcher.shared());
        dependencies.add(ToekenningFetchPerformer.shared());

        // huidig may return null; the appointment and result fetchers are added only when one is
        // returned.
        AfspraakFetcher afspraakFetcher = AfspraakFetcher.huidig();

        if (afspraakFetcher != null) {
            dependencies.add(afspraakFetcher);
        }

        ResultaatFetcher resultaatFetcher = ResultaatFetcher.huidig();

        if (resultaatFetcher != null) {
            dependencies.add(resultaatFetcher);
        }

        return dependencies;
    }

    /**
     * It runs only when something requests it explicitly, even though it is a scheduled performer.
     */
    @Override
    public boolean isAutomaticallyScheduled() {
        return false;
    }
}
