/*
 * Holds no fetch logic of its own and exists to group the afspraak, dag and week toekenning
 * fetchers as its dependencies. Whether it needs performing depends on the base performer state
 * and on the HUISWERK feature being active. It runs at MEDIUM priority and is not scheduled
 * automatically, so it has to be started explicitly.
 */
package nl.brabezo.somtoday.leerlinglib.performer;

import java.util.Set;

import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.ScopedPerformer;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.lemon.performer.scheduled.ScheduledPerformer;
import nl.brabezo.lemon.performer.scheduled.ScheduledPerformerPriority;
import nl.brabezo.lemon.util.SetUtil;
import nl.brabezo.somtoday.leerlinglib.constants.Features;
import nl.brabezo.somtoday.leerlinglib.constants.ScheduledPerformerPriorities;
import nl.brabezo.somtoday.leerlinglib.fetcher.ToekenningAfspraakFetcher;
import nl.brabezo.somtoday.leerlinglib.fetcher.ToekenningDagFetcher;
import nl.brabezo.somtoday.leerlinglib.fetcher.ToekenningWeekFetcher;

public class ToekenningFetchPerformer extends Performer implements ScopedPerformer, ScheduledPerformer {
  private ScopedPerformerScope scope;

  protected ToekenningFetchPerformer(ScopedPerformerScope scope) {
    this.scope = scope;
  }

  /**
   * Returns the instance for the shared scope, looked up through the inherited get.
   */
  public static ToekenningFetchPerformer shared() {
    return get(ScopedPerformerScope.shared());
  }

  @Override
  public boolean needsPerforming() {
    // Both checks must pass, so this reports false while the HUISWERK feature is off, whatever the
    // base performer says.
    return super.needsPerforming() && Features.isActief(Features.HUISWERK);
  }

  @Override
  public ScopedPerformerScope getScope() {
    return scope;
  }

  @Override
  public ScheduledPerformerPriority getPriority() {
    return ScheduledPerformerPriorities.MEDIUM;
  }

  @Override
  protected Set<Performer> getDependencies() {
    // Keeps the inherited dependencies and adds the shared instances of all three toekenning
    // fetchers.
    return SetUtil.add(
        super.getDependencies(),
        ToekenningAfspraakFetcher.shared(),
        ToekenningDagFetcher.shared(),
        ToekenningWeekFetcher.shared());
  }

  @Override
  public boolean isAutomaticallyScheduled() {
    // Returning false keeps this out of automatic scheduling, so callers must start it themselves.
    return false;
  }

}
