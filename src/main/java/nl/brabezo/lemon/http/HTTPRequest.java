package nl.brabezo.lemon.http;

import nl.brabezo.lemon.collection.Data;
import nl.brabezo.lemon.net.URLComponents;

/**
 * A mutable request; GET without body or headers until set. Each setter returns the request, so
 * calls can be chained, and a null value removes what was set.
 */
public class HTTPRequest extends HTTPMessage {

    private HTTPMethod method = HTTPMethod.GET;
    /**
     * Kept beside the Range header it wrote, so getRange returns the object rather than the text.
     */
    private HTTPRange range;

    public HTTPRequest() {
        // No URL until setURL is called.
        this(null);
    }

    public HTTPRequest(URLComponents url) {
        super(url, null);
    }

    public HTTPMethod getMethod() {
        return method;
    }

    public HTTPRequest setMethod(HTTPMethod method) {
        this.method = method;
        return this;
    }

    public HTTPRequest setURL(URLComponents url) {
        this.url = url;
        return this;
    }

    public HTTPRequest setBody(Data body) {
        this.body = body;
        return this;
    }

    public HTTPRange getRange() {
        return range;
    }

    /**
     * Sets the Range header, for example "items=0-99".
     */
    public HTTPRequest setRange(HTTPRange range) {
        this.range = range;
        // Null clears both the range and its header.
        return setHeader(HTTPHeader.RANGE, range != null ? range.getRangeHeader() : null);
    }

    public HTTPRequest setAccept(String accept) {
        return setHeader(HTTPHeader.ACCEPT, accept);
    }

    public HTTPRequest setContentType(String contentType) {
        return setHeader(HTTPHeader.CONTENT_TYPE, contentType);
    }

    public HTTPRequest setAuthorization(HTTPAuthorization authorization) {
        // For example, bearer("abc") sends "Bearer abc".
        return setHeader(HTTPHeader.AUTHORIZATION, authorization != null ? authorization.toString() : null);
    }

    private HTTPRequest setHeader(HTTPHeader header, String value) {
        // Only null removes the header; an empty string is still sent.
        if (value != null) {
            // There is one value per header; setting a header again replaces it.
            getHeaders().put(header, value);
        } else {
            getHeaders().remove(header);
        }
        return this;
    }
}
