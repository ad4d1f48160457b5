package nl.brabezo.lemon.util;

/**
 * Helpers for running code.
 */
public final class RunUtil {

    /**
     * A single lock shared by every caller, so all runSync calls exclude each other.
     */
    private static final Object LOCK = new Object();

    private RunUtil() {
    }

    /**
     * Runs the runnable on the calling thread and returns when it is done. Runs on different
     * threads wait for each other, so no two overlap.
     */
    public static void runSync(Runnable runnable) {
        // Java monitors are reentrant, so a nested runSync on the same thread does not deadlock.
        synchronized (LOCK) {
            runnable.run();
        }
    }
}
