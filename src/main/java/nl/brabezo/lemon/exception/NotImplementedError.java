package nl.brabezo.lemon.exception;

/**
 * Thrown when a code path is reached that the framework does not implement.
 */
public class NotImplementedError extends Error {

    public NotImplementedError() {
        // The message is fixed; the stack trace shows where it happened.
        super("Not implemented");
    }
}
