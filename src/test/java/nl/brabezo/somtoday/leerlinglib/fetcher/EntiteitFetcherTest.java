/*
 * Runs entity fetchers against a JDK HttpServer on loopback, recording each request and answering
 * with a status set per path. Setup points AppContext at that server, gives it a token and marks
 * the identity fetchers as fresh. The tests then check which requests AfspraakFetcher makes. They
 * also check how a 403 or 500 from its dependency, or a 403 for the account, sets the
 * PerformerResult.
 */
package nl.brabezo.somtoday.leerlinglib.fetcher;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.brabezo.lemon.http.HTTPStatus;
import nl.brabezo.lemon.oauth.OAuth2Response;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.performer.ScopedPerformerMap;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.enums.Environment;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VRoosterInterval;
import nl.brabezo.somtoday.leerlinglib.Host;

import org.joda.time.Instant;
import org.joda.time.LocalDateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What an entity fetch asks the server, and how the status of its answer and of its dependencies'
 * answers decides its result. The server answers each path with the status set for it.
 */
@RunWith(RobolectricTestRunner.class)
public class EntiteitFetcherTest {
    private HttpServer server;
    /**
     * Maps a path to a status; a path not in the map gets 200 with an empty items list.
     */
    private final Map<String, Integer> statuses = new HashMap<>();
    /** Each request as "uri accept authorization". */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void signedIn() throws IOException {
        // Port 0 lets the system choose a free port, which getAddress reads back for the app's
        // address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
        // Clearing the performer map keeps fetcher state from another test out of this one.
        ScopedPerformerMap.clear();
        AppContext.shared().setEnvironment(Environment.LOCALHOST);
        AppContext.shared().setLocalhostAddress("http://127.0.0.1:" + server.getAddress().getPort());
        // The access token toegang is what the recorded requests carry as Bearer.
        AppContext.shared().setAuthorization(new OAuth2Response("toegang", "vernieuwing",
                LocalDateTime.now().plusHours(1), new HashMap<String, String>()));
        // The identity was fetched a moment ago
        for (Performer fresh : Arrays.<Performer>asList(LeerlingFetcher.me(), SchooljaarFetcher.shared(),
                AccountMeFetcher.shared())) {
            // With these marked as fetched now, none is asked for again, so the requests list
            // holds only the fetch under test and its dependency.
            fresh.setLastPerformedAt(Instant.now());
        }
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void afsprakenAreAskedForAfterAForbiddenDependency() throws Exception {
        statuses.put("/rest/v1/onderwijsopafstandperiodes", 403);

        // A 403 from the periods dependency does not stop the fetch: it still performs and asks
        // for the afspraken.
        assertEquals(PerformerResult.PERFORMED, Host.suggest(AfspraakFetcher.leerling(7), true));

        VRoosterInterval interval = new VRoosterInterval();
        String begin = interval.getBeginDatum().toString("yyyy-MM-dd");
        String eind = interval.getEindDatum().toString("yyyy-MM-dd");
        String headers = " application/vnd.brabezo.platinum+json Bearer toegang";
        // The period query takes the interval crosswise, begintVoorOfOp the end and eindigtOpOfNa
        // the begin, which matches every period that overlaps the interval.
        assertEquals(Arrays.asList(
                "/rest/v1/onderwijsopafstandperiodes?begintVoorOfOp=" + eind + "&eindigtOpOfNa=" + begin + headers,
                "/rest/v1/afspraken?begindatum=" + begin + "&einddatum=" + eind + "&leerling=7"
                        + "&additional=vak&additional=docentAfkortingen&additional=onlineDeelnames&sort=asc-id"
                        + headers), requests);
    }

    @Test
    public void aFailedDependencyEndsTheFetchWithItsResult() throws Exception {
        statuses.put("/rest/v1/onderwijsopafstandperiodes", 500);
        PerformerResult result = Host.suggest(AfspraakFetcher.leerling(7), true);
        assertEquals(PerformerResult.REQUEST_ERROR, result);
        assertEquals(HTTPStatus.INTERNAL_SERVER_ERROR, result.getHTTPResponse().getStatus());
        // A 500 is passed on as the fetch's own REQUEST_ERROR, and the afspraken are never asked
        // for.
        assertEquals(1, requests.size());

        // For the account a 403 stays an error
        statuses.put("/rest/v1/account/me", 403);
        result = Host.suggest(AccountMeFetcher.shared(), true);
        assertEquals(PerformerResult.REQUEST_ERROR, result);
        assertEquals(HTTPStatus.FORBIDDEN, result.getHTTPResponse().getStatus());
    }


    private void answer(HttpExchange exchange) throws IOException {
        // The handler runs on the server's thread, which is why requests is a synchronized list.
        requests.add(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Accept")
                + " " + exchange.getRequestHeaders().getFirst("Authorization"));
        Integer status = statuses.get(exchange.getRequestURI().getPath());
        // A path with a set status gets an error body; the body's length is sent as the content
        // length before the body is written.
        byte[] body = (status != null ? "{\"error\":\"nee\"}" : "{\"items\":[]}").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status != null ? status : 200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
