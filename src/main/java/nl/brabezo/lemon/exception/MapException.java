package nl.brabezo.lemon.exception;

/**
 * Thrown when a parsed object cannot be mapped to an entity.
 */
public class MapException extends Exception {

    /**
     * Carries only a message, without a cause.
     */
    public MapException(String message) {
        super(message);
    }
}
