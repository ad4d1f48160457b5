package nl.brabezo.lemon.http;

/**
 * HTTP request methods; each name is the method as sent.
 */
public enum HTTPMethod {
    /**
     * The constant's name is sent as the method, so renaming one changes the request.
     */
    GET,
    POST,
    PUT,
    DELETE
}
