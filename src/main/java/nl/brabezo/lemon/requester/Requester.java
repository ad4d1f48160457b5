/*
 * Performs one HTTP request, or a chain of ranged requests, over HttpURLConnection as a Performer
 * task. perform calls request, which writes any body, reads the response or error stream and hands
 * it to process. process stores the response, and receive either finishes with all collected
 * responses or, when batched and the content range has a next part, calls request again with that
 * range. The open streams are shared with cancel under streamLock, so another thread can close
 * them to interrupt a transfer. Any exception in the chain reaches perform, which finishes with a
 * request error.
 */
package nl.brabezo.lemon.requester;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.collection.Data;
import nl.brabezo.lemon.http.HTTPHeader;
import nl.brabezo.lemon.http.HTTPRange;
import nl.brabezo.lemon.http.HTTPRequest;
import nl.brabezo.lemon.http.HTTPResponse;
import nl.brabezo.lemon.http.HTTPStatus;
import nl.brabezo.lemon.net.URLComponents;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerResult;

public class Requester extends Performer {

    /**
     * In milliseconds; the constructors that take no timeout use it as the connect timeout.
     */
    public static final int DEFAULT_TIME_OUT = 30000;

    private boolean batched;
    private int timeout;
    private boolean cacheEnabled;
    /**
     * Holds one response per request in a batch; cleared when perform starts and again after
     * finish has passed the list on.
     */
    private List<HTTPResponse> responses = new ArrayList<>();
    private HTTPRequest request;

    /**
     * Guards inputStream and outputStream, which cancel may close from another thread while
     * request is writing or reading.
     */
    private final Object streamLock = new Object();
    private InputStream inputStream;
    private OutputStream outputStream;

    public Requester(HTTPRequest request, boolean batched, int timeout, boolean cacheEnabled) {
        this.request = request;
        this.batched = batched;
        this.timeout = timeout;
        this.cacheEnabled = cacheEnabled;
    }

    protected Requester() {
        this(new HTTPRequest());
    }

    public Requester(URLComponents url) {
        this(new HTTPRequest(url));
    }

    public Requester(HTTPRequest request) {
        this(request, false, DEFAULT_TIME_OUT, false);
    }

    public boolean isBatched() {
        return batched;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    /**
     * Stores the request first, so batch() sets the next range on the request that was just sent.
     */
    protected void request(HTTPRequest request) throws Exception {
        this.request = request;
        URLComponents url = request.getURL();
        HTTPRange range = request.getRange();
        String suffix = range != null ? " (" + range.getRangeHeader() + ")" : "";
        Log.i("Requester", "(" + this + "): " + url + suffix);

        HttpURLConnection connection = (HttpURLConnection) url.toURL().openConnection();
        connection.setConnectTimeout(getTimeout());
        connection.setUseCaches(isCacheEnabled());

        // Custom trust managers from App replace the default socket factory only when there is at
        // least one; otherwise the connection keeps its defaults.
        if (connection instanceof HttpsURLConnection) {
            TrustManager[] trustManagers = App.get().getTrustManagers();
            if (trustManagers != null && trustManagers.length > 0) {
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, trustManagers, null);
                ((HttpsURLConnection) connection).setSSLSocketFactory(context.getSocketFactory());
            }
        }

        InputStream input = null;
        OutputStream output = null;
        try {
            connection.setRequestMethod(request.getMethod().name());

            Map<HTTPHeader, String> headers = request.getHeaders();
            for (Map.Entry<HTTPHeader, String> entry : headers.entrySet()) {
                HTTPHeader header = entry.getKey();
                connection.addRequestProperty(header.getName(), entry.getValue());
            }

            Data data = request.getBody();
            synchronized (streamLock) {
                // Published under the lock so cancel can close it; getOutput returns null when
                // there is no body.
                outputStream = output = getOutput(connection, data);
            }
            if (data != null && output != null) {
                data.write(new BufferedOutputStream(output));
            }

            synchronized (streamLock) {
                // getInput falls back to the error stream when getInputStream throws, so error
                // responses still get a status and a body.
                inputStream = input = getInput(connection);
            }
            HTTPStatus status = HTTPStatus.of(connection.getResponseCode());
            HTTPResponse response = new HTTPResponse(url, status, connection.getHeaderFields());
            process(response, input);

        } finally {
            // Only this call's own streams are closed and cleared: a batch finishes in its deepest
            // call, so the performer may already run again, with new streams, while this returns.
            synchronized (streamLock) {
                close(input);
                close(output);
                if (inputStream == input) {
                    inputStream = null;
                }
                if (outputStream == output) {
                    outputStream = null;
                }
            }

            connection.disconnect();
        }
    }

    /**
     * Returns the current request with the range after the response's content range set on it, or
     * null when there is no content range or no next part, which ends the chain.
     */
    protected HTTPRequest batch(HTTPResponse response) throws Exception {
        HTTPRange contentRange = response.getContentRange();
        if (contentRange != null) {
            HTTPRange nextRange = contentRange.next();
            if (nextRange != null) {
                return this.request.setRange(nextRange);
            }
        }
        return null;
    }

    protected void process(HTTPResponse response, InputStream inputStream) throws Exception {
        // Wraps the still-open stream in Data before the finally block in request closes it.
        HTTPResponse completeResponse = new HTTPResponse(response, new Data(inputStream));
        responses.add(completeResponse);

        receive(completeResponse);
    }

    /**
     * Each further part is requested by a nested call, so the call depth grows with the number of
     * parts, and finish runs in the deepest call.
     */
    protected void receive(HTTPResponse response) throws Exception {
        HTTPRequest request = batch(response);
        if (!isBatched() || request == null) {
            finish(PerformerResult.PERFORMED.withInfo(responses));
        } else {
            request(request);
        }
    }

    /**
     * Resets the range before the superclass notifies, so the next perform starts from the
     * beginning even when an observer starts it at once, and clears the collected responses after
     * the superclass has received them in the result.
     */
    @Override
    protected void finish(PerformerResult result) {
        if (isBatched()) {
            request.setRange(null);
        }
        super.finish(result);

        responses.clear();
    }

    protected HTTPRequest getRequest() {
        return request;
    }

    @Override
    protected final void perform() {
        responses.clear();
        try {
            request(this.request);
        } catch (Exception e) {
            e.printStackTrace();
            finish(PerformerResult.REQUEST_ERROR.withInfo(e));
        }
    }

    @Override
    public void cancel() {
        // Closing the live streams makes a read or write that is still running fail, and that
        // exception then travels up to perform; request's finally may close the same streams
        // again, which close() tolerates.
        super.cancel();
        synchronized (streamLock) {
            close(inputStream);
            close(outputStream);
        }
    }

    /**
     * HttpURLConnection throws from getInputStream for error status codes, and the error stream
     * then carries the server's body.
     */
    private InputStream getInput(HttpURLConnection connection) {
        InputStream input = null;
        try {
            input = connection.getInputStream();
        } catch (IOException e) {
            input = connection.getErrorStream();
        }
        return input;
    }

    /**
     * With a body, fixed-length streaming mode is set to data.length() before the stream is
     * opened, since it cannot be changed once the connection is connected.
     */
    private OutputStream getOutput(HttpURLConnection connection, Data data) throws IOException {
        OutputStream output = null;
        if (data != null) {
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(data.length());
            output = connection.getOutputStream();
        }
        return output;
    }

    /**
     * Accepts null, so callers can pass streams that were never opened.
     */
    private void close(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            // Failures on close are ignored
        }
    }

}
