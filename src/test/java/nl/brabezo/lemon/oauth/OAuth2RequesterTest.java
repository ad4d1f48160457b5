/*
 * Runs the authorization performer against a local HTTP server that answers every request with an
 * HTML page instead of a token. It checks that such an answer leaves the stored authorization in
 * place, and that with no authorization the performer reports an authentication error. Before each
 * test the server starts on a free loopback port and the shared AppContext is pointed at it; after
 * each test the server stops. The request counter, shared by the handler and the test, shows how
 * many calls reached the server.
 */
package nl.brabezo.lemon.oauth;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.enums.Environment;
import nl.brabezo.somtoday.leerlinglib.performer.AuthorizationPerformer;
import nl.brabezo.somtoday.leerlinglib.Host;

import org.joda.time.LocalDateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The token refresh the fetchers wait for, against a token endpoint under maintenance: the answers
 * that end no session (the app's own sign-in covers a refresh that succeeds or is refused).
 */
@RunWith(RobolectricTestRunner.class)
public class OAuth2RequesterTest {
    private HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();

    @Before
    public void expiredToken() throws IOException {
        // Port 0 lets the system pick a free port, which is read back below to build the localhost
        // address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
        AppContext.shared().setEnvironment(Environment.LOCALHOST);
        AppContext.shared().setLocalhostAddress("http://127.0.0.1:" + server.getAddress().getPort());
        // The stored access token is "oud", which the first assertion expects to survive the
        // failed refresh.
        AppContext.shared().setAuthorization(new OAuth2Response("oud", "r1", LocalDateTime.now(), new HashMap<String, String>()));
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server without waiting for open exchanges to finish.
        server.stop(0);
    }

    @Test
    public void garbageKeepsTheTokenAndNoTokenIsRefused() throws Exception {
        // Host.suggest waits up to ten seconds and gives null if the performer never finishes,
        // which would fail this comparison.
        assertEquals(PerformerResult.NOT_PERFORMED, Host.suggest(AuthorizationPerformer.shared(), false));
        assertEquals("oud", AppContext.shared().getAuthorization().getAccessToken());

        AppContext.shared().setAuthorization(null);
        assertEquals(PerformerResult.AUTHENTICATION_ERROR, Host.suggest(AuthorizationPerformer.shared(), false));
        // One request in total across both suggestions.
        assertEquals(1, requests.get());
    }


    /** Counts the request and answers with a page that is no token. */
    private void answer(HttpExchange exchange) throws IOException {
        // The body is read to its end before the answer is sent.
        exchange.getRequestBody().readAllBytes();
        requests.incrementAndGet();
        byte[] bytes = "<html>Onderhoud</html>".getBytes(StandardCharsets.UTF_8);
        // Status 200 with the exact length, so the client sees a successful response whose body
        // holds no token.
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
