package nl.brabezo.lemon.performer;

/**
 * Holds an observer for a performer, either strongly or weakly.
 */
abstract class PerformerObserverWrapper {

    /**
     * The observer, or null once a weakly held observer has been collected.
     */
    abstract PerformerObserver getObserver();

    /**
     * Asks getObserver each time, so for a weakly held observer the answer can change between
     * calls.
     */
    boolean isAvailable() {
        return getObserver() != null;
    }
}
