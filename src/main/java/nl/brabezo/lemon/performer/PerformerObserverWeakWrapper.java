package nl.brabezo.lemon.performer;

import java.lang.ref.WeakReference;

/**
 * Keeps its observer only as long as something else does.
 */
final class PerformerObserverWeakWrapper extends PerformerObserverWrapper {

    /**
     * Only a weak reference, so an observer nothing else holds can be collected; getObserver then
     * returns null.
     */
    private final WeakReference<PerformerObserver> observer;

    PerformerObserverWeakWrapper(PerformerObserver observer) {
        this.observer = new WeakReference<>(observer);
    }

    @Override
    PerformerObserver getObserver() {
        return observer.get();
    }
}
