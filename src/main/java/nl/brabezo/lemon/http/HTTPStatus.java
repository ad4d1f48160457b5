package nl.brabezo.lemon.http;

/**
 * HTTP status codes. A code without a constant of its own maps to UNKNOWN.
 */
public enum HTTPStatus {
    /**
     * 0 is not a real status; every unlisted code, such as 418, maps here.
     */
    UNKNOWN(0),

    OK(200),
    CREATED(201),
    ACCEPTED(202),
    NON_AUTHORITATIVE_INFORMATION(203),
    NO_CONTENT(204),
    RESET_CONTENT(205),
    PARTIAL_CONTENT(206),

    MOVED_PERMANENTLY(301),
    FOUND(302),
    SEE_OTHER(303),
    NOT_MODIFIED(304),
    TEMPORARY_REDIRECT(307),
    PERMANENT_REDIRECT(308),

    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    NOT_FOUND(404),
    METHOD_NOT_ALLOWED(405),
    NOT_ACCEPTABLE(406),
    REQUEST_TIMEOUT(408),
    CONFLICT(409),
    GONE(410),
    PRECONDITION_FAILED(412),
    UNSUPPORTED_MEDIA_TYPE(415),
    RANGE_NOT_SATISFIABLE(416),
    UNPROCESSABLE_ENTITY(422),
    TOO_MANY_REQUESTS(429),

    INTERNAL_SERVER_ERROR(500),
    NOT_IMPLEMENTED(501),
    BAD_GATEWAY(502),
    SERVICE_UNAVAILABLE(503),
    GATEWAY_TIMEOUT(504);

    /**
     * Never null: an unlisted code gives UNKNOWN.
     */
    public static HTTPStatus of(int code) {
        // Codes are unique, so the first match is the only one.
        for (HTTPStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return UNKNOWN;
    }

    private final int code;

    HTTPStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Whether the code is in the 2xx range.
     */
    public boolean isSuccess() {
        // Uses the mapped constant's code, so an unlisted 2xx code is not a success:
        // of(299).isSuccess() is false.
        return code >= 200 && code < 300;
    }
}
