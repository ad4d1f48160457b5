package nl.brabezo.lemon.performer;

/**
 * Keeps its observer until the observer is removed.
 */
final class PerformerObserverStrongWrapper extends PerformerObserverWrapper {

    /**
     * A plain reference, so the observer cannot be collected while this wrapper exists.
     */
    private final PerformerObserver observer;

    PerformerObserverStrongWrapper(PerformerObserver observer) {
        this.observer = observer;
    }

    @Override
    PerformerObserver getObserver() {
        return observer;
    }
}
