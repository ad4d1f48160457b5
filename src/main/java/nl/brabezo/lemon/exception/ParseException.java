package nl.brabezo.lemon.exception;

/**
 * Thrown by a parser when the data cannot be read into the expected objects.
 */
public class ParseException extends Exception {

    public ParseException(Throwable cause) {
        // The cause is the exception the parser itself hit.
        super(cause);
    }
}
