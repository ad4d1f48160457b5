/*
 * Represents a received HTTP response: a status plus headers keyed by case-insensitive HTTPHeader.
 * It is built from a header map, from a WebView resource response, or from another response with a
 * new body. The header getters parse Content-Range, Content-Disposition and Content-Length on
 * demand from those headers.
 */
package nl.brabezo.lemon.http;

import android.webkit.WebResourceResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.brabezo.lemon.collection.Data;
import nl.brabezo.lemon.net.URLComponents;
import nl.brabezo.lemon.util.StringUtil;

public final class HTTPResponse extends HTTPMessage {

    private HTTPStatus status;

    public HTTPResponse(URLComponents url, HTTPStatus status, Map<String, List<String>> responseHeaders) {
        super(url, null);

        this.status = status;

        Map<HTTPHeader, String> headers;

        headers = new HashMap<HTTPHeader, String>();

        // Entries with a null key are skipped. Keys that differ only in case collapse into one
        // entry, and which value survives depends on HashMap iteration order.
        for (String key : responseHeaders.keySet()) {
            if (key != null) {
                HTTPHeader header;

                header = new HTTPHeader(key.toLowerCase());
                // A header with several values becomes one comma-separated string, so ["a", "b"]
                // gives "a, b".
                headers.put(header, StringUtil.join(", ", responseHeaders.get(key)));
            }
        }

        setHeaders(headers);
    }

    public HTTPResponse(HTTPResponse from, Data body) {
        super(from.getURL(), body);

        // Status, URL and headers are carried over unchanged; only the body differs.
        status = from.getStatus();

        setHeaders(from.getHeaders());
    }

    public HTTPResponse(URLComponents url, WebResourceResponse webResponse) {
        super(url, null);

        Map<HTTPHeader, String> headers;
        Map<String,String> responseHeaders;

        status = HTTPStatus.of(webResponse.getStatusCode());
        headers = new HashMap<HTTPHeader, String>();
        responseHeaders = webResponse.getResponseHeaders();

        for (String key : responseHeaders.keySet()) {
            HTTPHeader header;

            header = new HTTPHeader(key);
            headers.put(header, responseHeaders.get(key));
        }

        setHeaders(headers);
    }

    public HTTPStatus getStatus() {
        return status;
    }

    @Override
    public Map<HTTPHeader, String> getHeaders() {
        // Each call returns a fresh copy, so callers can edit the map without changing this
        // response.
        return new HashMap<HTTPHeader, String>(super.getHeaders());
    }

    public HTTPRange getContentRange() {
        // A missing or malformed header makes HTTPRange.of return null.
        return HTTPRange.of(getHeaders().get(HTTPHeader.CONTENT_RANGE));
    }

    public HTTPContentDisposition getContentDisposition() {
        String contentDisposition;

        contentDisposition = getHeaders().get(HTTPHeader.CONTENT_DISPOSITION);

        return HTTPContentDisposition.of(contentDisposition);
    }

    public Long getContentLength() {
        return StringUtil.toLong(getHeaders().get(HTTPHeader.CONTENT_LENGTH));
    }
}
