/*
 * Holds an OAuth 2 error response: Gson fills message and description from the JSON error fields,
 * and the package-private constructor copies them next to an HTTP status.
 */
package nl.brabezo.lemon.oauth;

import com.google.gson.annotations.SerializedName;

import nl.brabezo.lemon.http.HTTPStatus;

public class OAuth2Error {

    private HTTPStatus status;
    @SerializedName("error")
    private String message;
    @SerializedName("error_description")
    private String description;

    OAuth2Error(HTTPStatus status, OAuth2Error from) {
        this(status, from.message, from.description);
    }

    public OAuth2Error(HTTPStatus status, String message, String description) {
        this.status = status;
        this.message = message;
        this.description = description;
    }

    public HTTPStatus getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The type is derived from message on every call, through OAuth2ErrorType.ofMessage.
     */
    public OAuth2ErrorType getType() {
        return OAuth2ErrorType.ofMessage(message);
    }
}
