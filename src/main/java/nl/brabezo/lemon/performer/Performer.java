package nl.brabezo.lemon.performer;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import nl.brabezo.lemon.exception.NotImplementedError;
import nl.brabezo.lemon.functional.Consumer;
import nl.brabezo.lemon.functional.NullableFunction;
import nl.brabezo.lemon.functional.Predicate;
import nl.brabezo.lemon.performer.scheduled.ScheduledPerformer;
import nl.brabezo.lemon.performer.scheduled.ScheduledPerformerPriority;
import nl.brabezo.lemon.util.ListUtil;

import org.joda.time.Instant;

/**
 * A performer does a piece of work to retrieve some data for the
 * application. This data could come from a network or storage service, but
 * could also be calculated within the application.<p>
 *
 * A suggestion leads to the performing of the performer if it either is
 * forced to do so, or if the performer needs performing. For scheduled
 * performers this depends on the duration of their priority since the last
 * performance. Performers notify registered observers on the result.<p>
 *
 * Within the flow of the performer, several methods can be overridden to
 * customize its behavior. The {@link #getDependencies()} method can be
 * overridden to return any performers that the performer depends on. The
 * actual performing can be overridden in the {@link #perform()} method.<p>
 *
 * Calling the {@link #finish(PerformerResult)} method finishes the
 * performance and notifies the registered observers, so that other
 * performers depending on the result of this performer can continue. Just
 * like performers can be registered as observers of other performers, so can
 * objects that implement the {@link PerformerObserver} interface.<p>
 *
 * Scoped performers extend the {@link ScopedPerformer} class, whose state is
 * kept in a mapping keyed on both the {@link Performer} class and the scope.
 */
public class Performer implements PerformerObserver {

	public static void suggest(Performer... performers) {
		if (performers != null) {
			for (Performer performer : performers) {
				if (performer != null) {
					performer.suggest();
				}
			}
		}
	}

	// The lower limit for the amount of threads in the static pool
	static final int THREAD_LOWER_LIMIT = 2;

	/**
	 * Creates a new thread pool based on at least two threads or the available
	 * processors.
	 */
	private static ExecutorService pool = Executors.newFixedThreadPool(Math
			.max(Runtime.getRuntime().availableProcessors(), THREAD_LOWER_LIMIT));

	/**
	 * The flags performing, queued and forced are changed only while holding this performer's
	 * monitor.
	 */
	private boolean performing;
	private boolean queued;
	private boolean forced;
	private List<PerformerObserverWrapper> observerWrappers = new ArrayList<>();
	private Set<Performer> queuedDependencies = new HashSet<>();
	private Instant lastPerformedAt;

	public boolean isPerforming() {
		return performing;
	}

	public boolean isActive() {
		return queued || performing;
	}

	public String getName() {
		return getClass().getSimpleName();
	}

	/**
	 * Returns the last performed time.
	 */

	public Instant getLastPerformedAt() {
		// Scoped performers keep this time per class and scope, so instances with the same scope
		// share one value.
		if (this instanceof ScopedPerformer) {
			return new ScopedPerformerMapKey<ScopedPerformer>(
					(ScopedPerformer<?>) this).getLastPerformedAt();
		}
		return lastPerformedAt;
	}

	/**
	 * Sets the last performed time. For a {@link ScopedPerformer} this is
	 * stored in a key value mapping using the {@link Performer} class and the
	 * scope, so that each scope has its own value.
	 */

	public void setLastPerformedAt(Instant lastPerformedAt) {
		if (this instanceof ScopedPerformer) {
			new ScopedPerformerMapKey<>(
					(ScopedPerformer<?>) this).setLastPerformedAt(lastPerformedAt);
		} else {
			this.lastPerformedAt = lastPerformedAt;
		}
	}

	/**
	 * Returns if the last suggestion had been forced. This signals how it
	 * should be performed.
	 */

	public final boolean isForced() {
		return forced;
	}

	public final boolean isQueued() {
		return queued;
	}

	/**
	 * A scheduled performer needs performing once its priority's duration has passed since the
	 * last success. For example, with a duration of one hour and a last success at 10:00, it needs
	 * performing only after 11:00. Without a recorded time it always performs.
	 */
	public boolean needsPerforming() {
		Instant lastPerformedAt = getLastPerformedAt();
		if (lastPerformedAt != null && this instanceof ScheduledPerformer<?>) {
			// Calculate new time for this performer
			Instant nextTime = lastPerformedAt.plus(
					((ScheduledPerformer<?>) this).getPriority().getDuration());
			return nextTime.isBeforeNow();
		}
		// Always perform if implementation doesn't know otherwise
		return true;
	}

	/**
	 * Checks if this performer should perform. This is also true if any of its
	 * dependencies should perform, unless the performer has the
	 * {@link ScheduledPerformerPriority#NEVER} priority.
	 */

	public final boolean shouldPerform() {
		// A NEVER priority makes this method always false, even when a dependency should perform;
		// a forced suggestion still performs.
		boolean investigate = true;
		if (this instanceof ScheduledPerformer<?>) {
			ScheduledPerformerPriority priority =
					((ScheduledPerformer<?>) this).getPriority();
			if (priority.equals(ScheduledPerformerPriority.NEVER)) {
				investigate = false;
			}
		}
		boolean shouldPerform = needsPerforming();
		// Find out if any of the dependencies should perform
		if (!shouldPerform) {
			for (Performer dependency : getDependencies()) {
				// A dependency that is already queued counts as needing a run, so this performer
				// waits for its result.
				if (dependency.isQueued() || dependency.shouldPerform()) {
					shouldPerform = true;
					break;
				}
			}
		}
		// Return if this performer or any of its dependencies should perform
		return investigate && shouldPerform;
	}

	public static void addObserver(PerformerObserver observer,
			Class<? extends ScopedPerformer> performerClass) {
		ScopedPerformerMap.addObserver(observer, performerClass);
	}

	/**
	 * Adds an observers to this performer. This observer receives its
	 * {@link PerformerResult} when this performer finishes.
	 *
	 * @param observer
	 *            The observer to add.
	 * @return <code>this</code> for method chaining.
	 */

	public final Performer addObserver(PerformerObserver observer) {
		// Observers added this way are weakly held, so they may be dropped once garbage collected.
		return addObserver(observer, false);
	}

	/**
	 * Adds an observer to this performer. This observer receives its
	 * {@link PerformerResult} when this performer finishes. You can add a
	 * observer as strong or weak reference. As a strong reference the lifecycle
	 * of the observer is up to you, as a weak reference its lifecycle is up to
	 * its existence in the memory or garbage collection.
	 *
	 * @param observer
	 *            The observer to add.
	 * @param strongReference
	 *            Whether or not to add the observer by strong reference.
	 * @return <code>this</code> for method chaining.
	 */

	public final Performer addObserver(PerformerObserver observer,
			boolean strongReference) {
		if (observer != null) {
			addObserver(strongReference ? new PerformerObserverStrongWrapper(
					observer) : new PerformerObserverWeakWrapper(observer));
		}
		return this;
	}

	/**
	 * Returns whether the provided observer is an observer already.
	 *
	 * @param observer
	 *            The observer to check.
	 * @return Whether the observer is an observer already.
	 */

	public final boolean hasObserver(final PerformerObserver observer) {
		synchronized (this) {
			return observer != null && ListUtil.contains(observerWrappers,
					new Predicate<PerformerObserverWrapper>() {
						@Override
						public boolean test(
								PerformerObserverWrapper observerWrapper) {
							// Compares by identity, not equals, so two equal but distinct
							// observers are both kept.
							return observer == observerWrapper.getObserver();
						}
					});
		}
	}

	/**
	 * Removes the provided observer from the currently registered observers.
	 *
	 * @param observer
	 *            The observer to remove.
	 */

	public final void removeObserver(final PerformerObserver observer) {
		if (observer != null) {
			synchronized (this) {
				// Replaces the list instead of mutating it, so lists handed out earlier are not
				// affected.
				observerWrappers =
						ListUtil.filter(observerWrappers,
								new Predicate<PerformerObserverWrapper>() {
									@Override
									public boolean test(
											PerformerObserverWrapper observerWrapper) {
										return observer != observerWrapper
												.getObserver();
									}
								});
			}
		}
	}

	/**
	 * Returns a list of currently registered observers for this
	 * performer.
	 */

	public final List<PerformerObserver> getObservers() {
		synchronized (this) {
			// Observers whose weak reference has been cleared are expected to map to null and be
			// left out.
			return ListUtil.flatMap(observerWrappers,
					new NullableFunction<PerformerObserverWrapper, PerformerObserver>() {
						@Override
						public PerformerObserver apply(
								PerformerObserverWrapper observerWrapper) {
							return observerWrapper.getObserver();
						}
					});
		}
	}

	/**
	 * Suggests to perform. If performing isn't forced, the performer is only
	 * queued when it should perform.<p>
	 *
	 * If the performer is already queued, the performing of the performer has
	 * already been suggested and nothing happens. If the suggestion is not
	 * forced and the performer should not perform, the registered observers
	 * will be notified with the {@link PerformerResult#NOT_PERFORMED} result.
	 * If however performing is forced, or the performer should perform, the
	 * actual performing will start and be performed asynchronously.<p>
	 *
	 * Before the actual performing starts, this method will make sure that all
	 * dependencies of the performer are added to the queue and will be
	 * suggested to perform. When all dependencies have performed and
	 * successfully returned, the actual performing
	 * of this performer will take place.<p>
	 */

	public final void suggest() {
		suggest(false);
	}

	/**
	 * Suggests to perform. The logic of this method is similar to that of the
	 * {@link #suggest()} method, except for the <code>forced</code>
	 * argument. If forced, this performer is performed as soon as possible; no
	 * other logic is used to determine if the performing can happen. Keep in
	 * mind that if this performer is already queued, setting the
	 * <code>forced</code> argument to <code>true</code> won't have any effect.
	 *
	 * @param forced
	 *            Whether performing this performer should be forced or not.
	 */

	public final void suggest(boolean forced) {
		suggest(forced, null);
	}

	/**
	 * Suggests to perform. The logic of this method is similar to that of the
	 * {@link #suggest()} method, except for the <code>callback</code> argument.
	 * If this performer is actually performed, or not for any other reason, the
	 * provided callback will be notified with the actual result of this
	 * performer.
	 *
	 * @param callback
	 *            The callback which gets the {@link PerformerResult} set.
	 */

	public final void suggest(Consumer<PerformerResult> callback) {
		suggest(false, callback);
	}

	/**
	 * Suggests to perform. The logic of this method is similar to that of the
	 * {@link #suggest()} method, except for the <code>forced</code> and
	 * <code>callback</code> argument. If this performer is actually performed,
	 * or not for any other reason, the provided callback will be notified with
	 * the actual result of this performer. If forced, this performer is
	 * performed as soon as possible; no other logic is used to determine if the
	 * performing can happen. Keep in mind that if this performer is already
	 * queued, setting the <code>forced</code> argument to <code>true</code> won't
	 * have any effect.
	 *
	 * @param forced
	 *            Whether performing this performer should be forced or not.
	 * @param callback
	 *            The callback which gets the {@link PerformerResult} set.
	 */

	public final void suggest(boolean forced, Consumer<PerformerResult> callback) {
		// The not-performed case notifies outside the lock.
		boolean notPerformed = false;
		if (callback != null) {
			PerformerConsumerObserver performerObserver =
					new PerformerConsumerObserver(callback);
			// The callback is registered before the queued check, so it also receives the result
			// of a run that is already queued.
			addObserver(new PerformerObserverStrongWrapper(performerObserver));
		}
		synchronized (this) {
			// Whether the performing of this performer should actually happen
			boolean shouldPerform = forced || shouldPerform();
			// A second suggestion while queued does nothing, so a later forced flag has no effect.
			if (!isQueued()) {
				if (shouldPerform) {
					queued = true;
					performing = false;
					this.forced = forced;
					Log.i("Performer", "(" + this + "): Queued");
					// Observers are told it started before dependencies are queued, so they see
					// the start before any dependency result.
					notifyStarted();
					// Dependencies must be added and observed before they are suggested; otherwise
					// a dependency that finishes at once would not be seen.
					addQueuedDependencies();
					suggestQueuedDependencies();
					// Performs right away when there are no dependencies; otherwise the last
					// successful dependency triggers it through performerFinished.
					tryPerform();
				} else {
					notPerformed = true;
				}
			}
		}
		if (notPerformed) {
			notify(PerformerResult.NOT_PERFORMED);
		}
	}

	/**
	 * Notifies all observers of this performer with the provided
	 * {@link PerformerResult}. Before notifying, observers that are no longer
	 * available are removed.<p>
	 *
	 * Where the {@link #finish(PerformerResult)} method handles the internal
	 * logic of the performer, this method just takes care of notifying the
	 * observers.
	 *
	 * @param performerResult
	 *            The result to pass to all observers of the performer.
	 */

	public void notify(PerformerResult performerResult) {
		// Finish with the finished performer result
		notifyFinished(performerResult);
	}

	@Override
	public void performerFinished(Performer performer, PerformerResult result) {
		boolean finish = false;
		synchronized (this) {
			// Ignores results from performers that are not awaited, such as late or repeated
			// notifications.
			boolean removed = removeQueuedDependency(performer);
			if (removed) {
				// A reload from any dependency forces this performer to run, even when
				// needsPerforming is false.
				if (result.isReload()) {
					// A reload forces this performer to perform
					forced = true;
				}
				if (result.isSuccess()) {
					tryPerform();
				} else {
					// The first failing dependency ends this performer with that dependency's own
					// result.
					finish = true;
				}
			}
		}
		if (finish) {
			// Dependency error finishes the performer
			finish(result);
		}
	}

	@Override
	public final String toString() {
		if (this instanceof ScopedPerformer<?>) {
			ScopedPerformer<?> performer = (ScopedPerformer<?>) this;
			ScopedPerformerMapKey key =
					new ScopedPerformerMapKey(getClass(), performer.getScope());
			return key.toString();
		} else {
			return getClass().getSimpleName();
		}
	}

	/**
	 * Does nothing by default; subclasses may override this to cancel their
	 * work.
	 */

	public void cancel() {
	}

	@Override
	public void performerStarted(Performer performer) {
	}

	protected static <P extends ScopedPerformer<?>> P
			get(ScopedPerformerScope<P, ?> scope) {
		return ScopedPerformerMap.get(scope);
	}

	protected static <P extends ScopedPerformer<?>> P get(Class<P> performer,
			ScopedPerformerScope<P, ?> scope) {
		return ScopedPerformerMap.get(performer, scope);
	}

	/**
	 * Returns a list of the dependencies for this object. The performing of a
	 * performer always begins with starting all performers that are returned
	 * from this method. This method should be overridden by classes extending
	 * this class if those classes should have dependencies.
	 *
	 * @return The performers that this object depends on.
	 */

	protected Set<Performer> getDependencies() {
		return new HashSet<>();
	}

	/**
	 * Performs the actual work of this performer. This method is called
	 * asynchronously on the performer. Override this method and make sure you
	 * finish the performer with the {@link #finish(PerformerResult)} method.
	 *
	 * @throws Exception
	 *             Finishes the performer with {@link PerformerResult#ERROR}.
	 */

	protected void perform() throws Exception {
		// Assume performing is done and therefore finish
		finish(PerformerResult.PERFORMED);
	}

	/**
	 * Finishes the actual performing of this performer. This is done by
	 * resetting of the state and running the
	 * {@link #notify(PerformerResult)} method with the performer
	 * result as a parameter. The {@link #notify(PerformerResult)}
	 * method should typically be overridden if needed, since overriding this
	 * method can cause state problems.
	 *
	 * @param result
	 *            The performer result.
	 */

	protected void finish(PerformerResult result) {
		// Notification happens outside the lock so observers can call back into this performer
		// without blocking.
		boolean notify = false;
		boolean chain = false;
		synchronized (this) {
			// Make sure dependencies are not listening for me anymore
			clearQueuedDependencies();
			// Notify only when still queued
			notify = isQueued();
			// A second finish for the same run only logs a warning and notifies nobody.
			if (notify || performing) {
				queued = performing = forced = false;
				if (result.isSuccess()) {
					// Only a successful result moves the schedule forward; a failure leaves the
					// last time unchanged, so the next suggestion retries.
					setLastPerformedAt(Instant.now());
				}
				// Chain scheduling
				if (this instanceof ScheduledPerformer<?>) {
					chain =
							((ScheduledPerformer<?>) this).isAutomaticallyScheduled();
				}
			} else {
				Log.w(this.getClass().getSimpleName(),
						"Warning: Performer is already finished");
			}
		}
		if (notify) {
			notify(result);
			// The exception is thrown after the observers have been notified, so they always
			// receive the result.
			if (chain) {
				// Automatic scheduling is not supported
				throw new NotImplementedError();
			}
		}
	}

	/**
	 * Tries to perform this performer asynchronously. This only happens if it
	 * isn't performing yet, it's still queued and no queued dependencies are
	 * left.
	 */
	private void tryPerform() {
		synchronized (this) {
			// Start performing when at this point not performing yet, no
			// dependencies on this performer are waiting, all dependencies are
			// performed and it should therefore be performed or is forced to be.
			if (!performing && isQueued() && queuedDependencies.isEmpty()) {
				// Checked again here because waiting on dependencies may have changed whether this
				// needs running.
				if (needsPerforming() || forced) {
					performing = true;
					pool.execute(new Runnable() {
						@Override
						public void run() {
							boolean perform = false;
							// This locks the Runnable, not the performer, so this check is not
							// ordered with changes made under the performer's lock.
							synchronized (this) {
								// Make sure this performer is still queued and performing
								perform = isQueued() && performing;
							}
							if (perform) {
								Log.i("Performer", "(" + Performer.this + "): Started");
								try {
									perform();
								} catch (Exception exception) {
									// Any exception from perform is turned into an ERROR result,
									// so the performer is never left queued.
									finish(PerformerResult.ERROR.withInfo(exception));
								}
							}
						}
					});
				}
				// Not performing, performer is finished
				else {
					// All dependencies succeeded but nothing needs doing; finish still notifies
					// observers.
					finish(PerformerResult.NOT_PERFORMED);
				}
			}
		}
	}

	private void notifyStarted() {
		try {
			// One failing observer stops the remaining start notifications, unlike notifyFinished,
			// which catches each one on its own.
			for (PerformerObserver observer : getObservers()) {
				observer.performerStarted(this);
			}
		} catch (RuntimeException exception) {
			// Observer failures are printed and otherwise ignored
			exception.printStackTrace();
		}
	}

	/**
	 * Logs the result, removes observers that are no longer available and
	 * notifies the remaining observers of the result.
	 *
	 * @param result
	 *            The result of the performer.
	 */

	private void notifyFinished(PerformerResult result) {
		Log.i("Performer", "(" + this + "): " + result);
		// Drops observers that are no longer available before iterating, so collected weak
		// observers are not called.
		clearObservers();
		for (PerformerObserver observer : getObservers()) {
			try {
				observer.performerFinished(this, result);
			} catch (RuntimeException exception) {
				// Observer failures are printed and otherwise ignored
				exception.printStackTrace();
			}
		}
	}

	/**
	 * Adds an observer wrapper to this performer. If the observer already
	 * exists in the observers of this performer, this method won't do anything.
	 *
	 * @param observerWrapper
	 *            The wrapped observer to add.
	 */

	private void addObserver(PerformerObserverWrapper observerWrapper) {
		synchronized (this) {
			// Make sure the observer isn't already added
			if (!hasObserver(observerWrapper.getObserver())) {
				observerWrappers.add(observerWrapper);
			}
		}
	}

	/**
	 * Removes the observers of this performer that are no longer available.
	 */

	private void clearObservers() {
		synchronized (this) {
			observerWrappers =
					ListUtil.filter(observerWrappers,
							new Predicate<PerformerObserverWrapper>() {
								@Override
								public boolean test(
										PerformerObserverWrapper observerWrapper) {
									return observerWrapper.isAvailable();
								}
							});
		}
	}

	/**
	 * Returns the queued dependencies of this performer. This is a copy of the
	 * dependent performers that have queued performing and are being awaited by
	 * this performer.
	 *
	 * @return The queued dependencies of this performer.
	 */

	private Set<Performer> getQueuedDependencies() {
		synchronized (this) {
			return new HashSet<>(queuedDependencies);
		}
	}

	/**
	 * Adds the dependencies of this performer to the queued dependencies of
	 * this performer. This queue is filled with those dependencies so that this
	 * performer is able to keep track of performing dependency performers.
	 */

	private void addQueuedDependencies() {
		for (Performer dependency : getDependencies()) {
			addQueuedDependency(dependency);
		}
	}

	/**
	 * Adds a single dependency to the queued dependencies of this performer.
	 * Other dependencies are untouched, only the provided dependency is added.
	 * The only exception here is if the provided dependency is this performer
	 * itself, which is ignored.
	 *
	 * @param dependency
	 *            The dependency to add.
	 */

	private void addQueuedDependency(Performer dependency) {
		synchronized (this) {
			// A performer listed as its own dependency would wait for itself forever, so it is
			// skipped.
			if (dependency != this) {
				dependency.addObserver(this, true);
				queuedDependencies.add(dependency);
			} else {
				Log.w("Performer",
						"Ignored trying to add performer as its own dependency");
			}
		}
	}

	/**
	 * Suggests all queued dependencies to perform. If a dependency already has
	 * been queued, it won't be queued again.
	 */

	private void suggestQueuedDependencies() {
		synchronized (this) {
			// Iterates over a copy because suggesting a dependency can finish it at once and
			// remove it from the set.
			for (Performer dependency : getQueuedDependencies()) {
				dependency.suggest();
			}
		}
	}

	/**
	 * Removes the specified dependency from the queued dependencies.
	 *
	 * @param dependency
	 *            The dependency that needs to be removed from the queue.
	 * @return Whether or not the specified dependency was in the queue and has
	 *         therefore been removed.
	 */

	private boolean removeQueuedDependency(Performer dependency) {
		synchronized (this) {
			// Unsubscribes even when the dependency was not awaited, so no stale observer is left
			// behind.
			dependency.removeObserver(this);
			return queuedDependencies.remove(dependency);
		}
	}

	/**
	 * Clears all dependencies of this performer. With this, the performer isn't
	 * watching at (dependency) performers for finishing anymore.
	 */

	private void clearQueuedDependencies() {
		synchronized (this) {
			// Uses the current getDependencies, not the queued set; a queued dependency no longer
			// returned there stays registered.
			for (Performer dependency : new HashSet<>(getDependencies())) {
				removeQueuedDependency(dependency);
			}
		}
	}

}
