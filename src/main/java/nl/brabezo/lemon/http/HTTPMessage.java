package nl.brabezo.lemon.http;

import java.util.HashMap;
import java.util.Map;

import nl.brabezo.lemon.collection.Data;
import nl.brabezo.lemon.net.URLComponents;

/**
 * What requests and responses share: a URL, headers and a body.
 */
public abstract class HTTPMessage {

    protected URLComponents url;
    protected Data body;
    /**
     * Never null: it starts empty and is replaced only by a copy.
     */
    private Map<HTTPHeader, String> headers = new HashMap<HTTPHeader, String>();

    protected HTTPMessage(URLComponents url, Data body) {
        this.url = url;
        this.body = body;
    }

    public URLComponents getURL() {
        return url;
    }

    /**
     * Null when there is no body.
     */
    public Data getBody() {
        return body;
    }

    /**
     * The stored headers themselves, never null.
     */
    public Map<HTTPHeader, String> getHeaders() {
        // Changing this map changes the message; the setters of HTTPRequest rely on that.
        return headers;
    }

    protected void setHeaders(Map<HTTPHeader, String> headers) {
        // Copied, so later changes to the caller's map do not reach this message; a null map
        // throws.
        this.headers = new HashMap<HTTPHeader, String>(headers);
    }
}
