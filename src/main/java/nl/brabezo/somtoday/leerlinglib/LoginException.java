/*
 * Checked exception for login failures, built from a message or a wrapped cause.
 */
package nl.brabezo.somtoday.leerlinglib;

public class LoginException extends Exception {
    public LoginException(String message) {
        super(message);
    }

    public LoginException(Throwable t) {
        super(t);
    }
}
