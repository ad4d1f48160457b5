package nl.brabezo.lemon.oauth;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * The token refresh the fetchers wait for, against a token endpoint that answers what it is given:
 * the answers that end no session (the app's own sign-in covers a refresh that succeeds or is
 * refused).
 */
@RunWith(RobolectricTestRunner.class)
public class OAuth2RequesterTest {
    private HttpServer server;
    private volatile String answer;
    /** Each request as "method path content-type accept authorization body". */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void expiredToken() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
        AppContext.shared().setEnvironment(Environment.LOCALHOST);
        AppContext.shared().setLocalhostAddress("http://127.0.0.1:" + server.getAddress().getPort());
        Map<String, String> info = new HashMap<>();
        info.put("somtoday_api_url", "https://oud.example");
        AppContext.shared().setAuthorization(new OAuth2Response("oud", "r+1/=", LocalDateTime.now(), info));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void garbageKeepsTheTokenAndNoTokenIsRefused() throws Exception {
        answer = "<html>Onderhoud</html>";
        assertEquals(PerformerResult.NOT_PERFORMED, Host.suggest(AuthorizationPerformer.shared(), false));
        assertEquals("oud", AppContext.shared().getAuthorization().getAccessToken());

        AppContext.shared().setAuthorization(null);
        assertEquals(PerformerResult.AUTHENTICATION_ERROR, Host.suggest(AuthorizationPerformer.shared(), false));
        assertEquals(1, requests.size());
    }


    private void answer(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                + exchange.getRequestHeaders().getFirst("Content-Type") + " "
                + exchange.getRequestHeaders().getFirst("Accept") + " "
                + exchange.getRequestHeaders().getFirst("Authorization") + " " + body);
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer.startsWith("{\"error") ? 400 : 200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
