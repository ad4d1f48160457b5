package nl.brabezo.lemon.performer;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import nl.brabezo.lemon.performer.scheduled.ScheduledPerformer;
import nl.brabezo.lemon.performer.scheduled.ScheduledPerformerPriority;
import nl.brabezo.somtoday.leerlinglib.Host;

import org.joda.time.Duration;
import org.joda.time.Instant;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The scheduling rules the fetchers rest on: priority windows, forcing, dependencies and their
 * results.
 */
@RunWith(RobolectricTestRunner.class)
public class PerformerTest {
    /**
     * A window of one hour after the last successful run.
     */
    private static final ScheduledPerformerPriority HOURLY =
            new ScheduledPerformerPriority(Duration.standardHours(1));

    @Test
    public void performsOnlyWhenItsWindowHasPassedOrWhenForced() throws Exception {
        Step hourly = new Step(HOURLY);
        // Never performed before, so the first suggestion runs; the second falls within the hour
        // and is skipped.
        assertEquals(PerformerResult.PERFORMED, Host.suggest(hourly, false));
        assertEquals(PerformerResult.NOT_PERFORMED, Host.suggest(hourly, false));
        // Forcing runs it within the window as well.
        assertEquals(PerformerResult.PERFORMED, Host.suggest(hourly, true));
        assertEquals(2, hourly.runs.get());

        // A failure leaves the window where it was, so the next suggestion tries again
        Step failing = new Step(HOURLY);
        failing.result = PerformerResult.REQUEST_ERROR;
        Host.suggest(failing, false);
        Host.suggest(failing, false);
        assertEquals(2, failing.runs.get());

        Step always = new Step(ScheduledPerformerPriority.ALWAYS);
        Host.suggest(always, false);
        Host.suggest(always, false);
        assertEquals(2, always.runs.get());

        // NEVER runs only when forced, also as a dependency; its NOT_PERFORMED lets the dependent go on
        Step never = new Step(ScheduledPerformerPriority.NEVER);
        Step dependent = new Step(HOURLY, never);
        assertEquals(PerformerResult.PERFORMED, Host.suggest(dependent, false));
        assertEquals(0, never.runs.get());
        assertEquals(PerformerResult.NOT_PERFORMED, Host.suggest(never, false));
        assertEquals(PerformerResult.PERFORMED, Host.suggest(never, true));
        assertEquals(1, never.runs.get());
    }

    @Test
    public void aDependencyDecidesHowItsDependentEnds() throws Exception {
        Step dependency = new Step(ScheduledPerformerPriority.ALWAYS);
        Step dependent = new Step(HOURLY, dependency);
        // Just performed, so the dependent is within its own window.
        dependent.setLastPerformedAt(Instant.now());

        // Within its window, yet forced by the dependency's reload
        assertEquals(PerformerResult.PERFORMED, Host.suggest(dependent, false));
        assertEquals(1, dependent.runs.get());

        // A success without reload leaves the dependent within its window
        dependency.result = PerformerResult.NOT_PERFORMED;
        assertEquals(PerformerResult.NOT_PERFORMED, Host.suggest(dependent, false));
        assertEquals(1, dependent.runs.get());

        // A failing dependency ends the dependent with that very result, info included
        dependency.result = PerformerResult.REQUEST_ERROR.withInfo("geen verbinding");
        // Forced, yet the failing dependency ends it before it runs.
        PerformerResult result = Host.suggest(dependent, true);
        assertEquals(PerformerResult.REQUEST_ERROR, result);
        assertEquals("geen verbinding", result.getInfo());
        assertEquals(1, dependent.runs.get());
        // The ALWAYS dependency ran on each of the three suggestions.
        assertEquals(3, dependency.runs.get());
    }

    /** A scheduled performer that counts its runs and finishes with the result it is given. */
    private static final class Step extends Performer implements ScheduledPerformer<Void> {
        private final ScheduledPerformerPriority priority;
        private final Set<Performer> dependencies;
        final AtomicInteger runs = new AtomicInteger();
        /**
         * Set by the test while perform may run on a performer thread.
         */
        volatile PerformerResult result = PerformerResult.PERFORMED;

        Step(ScheduledPerformerPriority priority, Performer... dependencies) {
            this.priority = priority;
            this.dependencies = new HashSet<>(Arrays.asList(dependencies));
        }

        @Override
        public ScheduledPerformerPriority getPriority() {
            return priority;
        }

        @Override
        public boolean isAutomaticallyScheduled() {
            return false;
        }

        @Override
        protected Set<Performer> getDependencies() {
            // A new set on each call, so a change to the returned set leaves this step's
            // dependencies as they are.
            return new HashSet<>(dependencies);
        }

        @Override
        protected void perform() {
            runs.incrementAndGet();
            // Ends the run with whatever result the test set last.
            finish(result);
        }
    }
}
