package nl.brabezo.lemon.performer;

import nl.brabezo.lemon.functional.Consumer;

/**
 * Passes the next result of a performer to a callback once, then stops observing.
 */
final class PerformerConsumerObserver implements PerformerObserver {

    private final Consumer<PerformerResult> callback;

    PerformerConsumerObserver(Consumer<PerformerResult> callback) {
        this.callback = callback;
    }

    @Override
    public void performerFinished(Performer performer, PerformerResult result) {
        // Removed before the callback, so a callback that starts the performer again is not told
        // of that later result.
        performer.removeObserver(this);
        callback.accept(result);
    }
}
