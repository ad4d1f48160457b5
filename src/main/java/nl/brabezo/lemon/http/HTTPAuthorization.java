package nl.brabezo.lemon.http;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The value of an Authorization header; toString() gives it.
 */
public class HTTPAuthorization {

    /**
     * "Basic " followed by the Base64 of user:password.
     */
    public static HTTPAuthorization basic(String user, String password) {
        // The first colon separates user from password; for example, "a" and "b" give "Basic
        // YTpi".
        String credentials = user + ":" + password;
        // NO_WRAP keeps the value on one header line.
        return new HTTPAuthorization("Basic " + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
    }

    public static HTTPAuthorization bearer(String token) {
        // The token is put in as given, without encoding.
        return new HTTPAuthorization("Bearer " + token);
    }

    private final String value;

    private HTTPAuthorization(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
