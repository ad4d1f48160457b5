package nl.brabezo.lemon.performer;

import nl.brabezo.lemon.http.HTTPResponse;
import nl.brabezo.lemon.oauth.OAuth2Error;
import nl.brabezo.lemon.oauth.OAuth2Response;
import nl.brabezo.lemon.util.ClassUtil;
import nl.brabezo.lemon.util.StringUtil;

/**
 * The outcome of a performer. A result is a success or not, and a reload when it brings new data
 * that observers should show. Results are compared by name only, so a copy made with
 * {@link #withInfo(Object)} or {@link #withMessage(String)} equals the result it was made from.
 */
public class PerformerResult {

    /**
     * A success without new data, for a performer that did not need to perform.
     */
    public static final PerformerResult NOT_PERFORMED = new PerformerResult(true, false, "notPerformed");
    public static final PerformerResult PERFORMED = new PerformerResult(true, true, "performed");
    public static final PerformerResult SUCCESS = new PerformerResult(true, true, "success");
    public static final PerformerResult ERROR = new PerformerResult("error");
    public static final PerformerResult REQUEST_ERROR = new PerformerResult("requestError");
    public static final PerformerResult AUTHENTICATION_ERROR = new PerformerResult("authenticationError");
    public static final PerformerResult CANCELLED = new PerformerResult("cancelled");

    private final boolean success;
    private final boolean reload;
    private final String name;
    /**
     * Not final, yet set only by the copying constructor, so the shared constants never carry info
     * or a message.
     */
    private Object info;
    private String message;

    /**
     * A result that is no success.
     */
    public PerformerResult(String name) {
        // Never a reload either.
        this(false, name);
    }

    public PerformerResult(boolean success, String name) {
        this(success, false, name);
    }

    public PerformerResult(boolean success, boolean reload, String name) {
        this.success = success;
        this.reload = reload;
        this.name = name;
    }

    private PerformerResult(PerformerResult from, Object info, String message) {
        this(from.success, from.reload, from.name);
        this.info = info;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isReload() {
        return reload;
    }

    /**
     * A copy of this result that carries the info, for example a response or an exception.
     */
    public PerformerResult withInfo(Object info) {
        // Keeps the message of this result, as withMessage keeps the info, so the two can be
        // chained in either order.
        return new PerformerResult(this, info, message);
    }

    /**
     * A copy of this result that carries a message for the user.
     */
    public PerformerResult withMessage(String message) {
        return new PerformerResult(this, info, message);
    }

    public PerformerResult withMessage(int resId) {
        // The resource text is looked up at the time of this call.
        return withMessage(StringUtil.get(resId));
    }

    public Object getInfo() {
        return info;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The info when it is an HTTP response, otherwise null.
     */
    public HTTPResponse getHTTPResponse() {
        return ClassUtil.cast(info, HTTPResponse.class);
    }

    public Exception getException() {
        return ClassUtil.cast(info, Exception.class);
    }

    public OAuth2Response getOAuth2Response() {
        return ClassUtil.cast(info, OAuth2Response.class);
    }

    public OAuth2Error getOAuth2Error() {
        return ClassUtil.cast(info, OAuth2Error.class);
    }

    @Override
    public boolean equals(Object obj) {
        // Info and message are ignored, so ERROR.withMessage("x") still equals ERROR and can be
        // compared with the constants.
        return obj instanceof PerformerResult && ((PerformerResult) obj).name.equals(name);
    }

    @Override
    public int hashCode() {
        // Based on the name alone, to match equals.
        return name.hashCode();
    }

    @Override
    public String toString() {
        return message != null ? name + " (" + message + ")" : name;
    }
}
