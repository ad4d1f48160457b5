package nl.brabezo.lemon.oauth;

/**
 * The error codes of RFC 6749 (sections 4.1.2.1 and 5.2), and UNKNOWN for any other.
 */
public enum OAuth2ErrorType {

    INVALID_REQUEST("invalid_request"),
    INVALID_CLIENT("invalid_client"),
    INVALID_GRANT("invalid_grant"),
    UNAUTHORIZED_CLIENT("unauthorized_client"),
    UNSUPPORTED_GRANT_TYPE("unsupported_grant_type"),
    INVALID_SCOPE("invalid_scope"),
    ACCESS_DENIED("access_denied"),
    UNSUPPORTED_RESPONSE_TYPE("unsupported_response_type"),
    SERVER_ERROR("server_error"),
    TEMPORARILY_UNAVAILABLE("temporarily_unavailable"),
    /**
     * UNKNOWN has no code, so no message can ever match it; it is only the fallback of ofMessage.
     */
    UNKNOWN(null);

    /**
     * The type with the code, or UNKNOWN for null or an unknown code.
     */
    public static OAuth2ErrorType ofMessage(String message) {
        for (OAuth2ErrorType type : values()) {
            // The null check skips UNKNOWN. A null message matches no code, since equals(null) is
            // false, and so gives UNKNOWN.
            if (type.code != null && type.code.equals(message)) {
                return type;
            }
        }
        return UNKNOWN;
    }

    private final String code;

    OAuth2ErrorType(String code) {
        this.code = code;
    }
}
