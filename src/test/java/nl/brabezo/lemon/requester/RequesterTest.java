/*
 * Tests how the requester pages a list with Range and Content-Range headers, against an HTTP
 * server in the same process on the loopback interface, started fresh for each test. The server
 * records every request's Range header in a shared list, and the tests compare that list with the
 * expected sequence of pages. It serves five online periods two at a time, or, at /lijst, sends
 * back a Content-Range chosen by the query. The first test drives a fetcher through a signed-in
 * app context and checks the stored entities and repeated runs; the second counts requests for
 * malformed totals.
 */
package nl.brabezo.lemon.requester;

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
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.brabezo.lemon.http.HTTPRequest;
import nl.brabezo.lemon.model.Entity;
import nl.brabezo.lemon.net.URLComponents;
import nl.brabezo.lemon.oauth.OAuth2Response;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.performer.ScopedPerformerMap;
import nl.brabezo.lemon.query.EntityQuery;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.enums.Environment;
import nl.brabezo.somtoday.leerlinglib.fetcher.AccountMeFetcher;
import nl.brabezo.somtoday.leerlinglib.fetcher.LeerlingFetcher;
import nl.brabezo.somtoday.leerlinglib.fetcher.OnlinePeriodeFetcher;
import nl.brabezo.somtoday.leerlinglib.fetcher.SchooljaarFetcher;
import nl.brabezo.somtoday.leerlinglib.model.persistent.POnlinePeriode;
import nl.brabezo.somtoday.leerlinglib.Host;

import org.joda.time.Instant;
import org.joda.time.LocalDateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Paging through Range and Content-Range, against a small server that pages by two items.
 */
@RunWith(RobolectricTestRunner.class)
public class RequesterTest {
    /**
     * Only the exact form "items=lo-hi" is accepted; the server reads any other Range header as a
     * failure.
     */
    private static final Pattern RANGE = Pattern.compile("items=(\\d+)-(\\d+)");
    /**
     * With pages of two, five items take three requests (0-1, 2-3, 4-5), and the last one is
     * clamped to a single item.
     */
    private static final int TOTAL = 5;

    private HttpServer server;
    private String url;
    /** The Range header of every request, "-" for none. */
    private final List<String> ranges = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void startServer() throws IOException {
        // Port 0 binds a free ephemeral port, and a backlog of 0 leaves the queue length to the
        // system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
        // Built from the port actually bound, so parallel runs don't collide.
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        ScopedPerformerMap.clear();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void batchedFetchCollectsEveryPageOnce() throws Exception {
        // Signed in, with the identity fetched a moment ago
        AppContext.shared().setEnvironment(Environment.LOCALHOST);
        AppContext.shared().setLocalhostAddress(url);
        AppContext.shared().setAuthorization(new OAuth2Response("toegang", "vernieuwing",
                LocalDateTime.now().plusHours(1), new HashMap<String, String>()));
        // Marking these as just performed keeps them from requesting anything, so the only
        // requests recorded are the three period pages asserted below.
        for (Performer fresh : Arrays.<Performer>asList(LeerlingFetcher.me(), SchooljaarFetcher.shared(),
                AccountMeFetcher.shared())) {
            fresh.setLastPerformedAt(Instant.now());
        }

        assertEquals(PerformerResult.PERFORMED, Host.suggest(OnlinePeriodeFetcher.shared(), false));
        assertEquals(Arrays.asList("-", "items=2-3", "items=4-5"), ranges);
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L, 5L), identifiers(POnlinePeriode.class));

        // Within its window nothing is asked; forced, it starts again at the first page, as does
        // the run an observer forces while the last one still reports
        assertEquals(PerformerResult.NOT_PERFORMED, Host.suggest(OnlinePeriodeFetcher.shared(), false));
        assertEquals(3, ranges.size());
        BlockingQueue<PerformerResult> again = new LinkedBlockingQueue<>();
        OnlinePeriodeFetcher.shared().suggest(true, result -> {
            OnlinePeriodeFetcher.shared().suggest(true, again::add);
            // Blocks inside the first run's callback until a seventh request shows the second
            // forced run has begun, or until ten seconds pass.
            for (long end = System.nanoTime() + 10_000_000_000L; ranges.size() < 7 && System.nanoTime() < end; ) {
                Thread.yield();
            }
        });
        assertEquals(PerformerResult.PERFORMED, again.poll(10, TimeUnit.SECONDS));
        // The six requests of the two forced runs, each starting with a request that has no Range.
        assertEquals(Arrays.asList("-", "items=2-3", "items=4-5", "-", "items=2-3", "items=4-5"), ranges.subList(3, 9));
    }

    @Test
    public void onlyANumericTotalLeadsToAnotherPage() throws Exception {
        // Only the first has a numeric total (3) above the two items received; the others give
        // "*", a reversed range, a word, or no total.
        String[] contentRanges = {"items 0-1/3", "items 0-1/*", "items 1-0/3", "items 0-1/drie", "items 0-1"};
        int[] requests = {2, 1, 1, 1, 1};
        for (int i = 0; i < contentRanges.length; i++) {
            ranges.clear();
            URLComponents page = new URLComponents(url + "/lijst").appendQueryParameter("contentRange", contentRanges[i]);
            Requester requester = new Requester(new HTTPRequest(page), true, Requester.DEFAULT_TIME_OUT, false);
            assertEquals(PerformerResult.PERFORMED, Host.suggest(requester, false));
            assertEquals(contentRanges[i], requests[i], ranges.size());
        }
    }


    /**
     * Sorted so the result doesn't depend on the order the query returns.
     */
    private static <E extends Entity> List<Long> identifiers(Class<E> type) {
        List<Long> identifiers = new ArrayList<>();
        for (E entity : new EntityQuery<>(type).selectAll()) {
            identifiers.add(entity.getIdentifier());
        }
        Collections.sort(identifiers);
        return identifiers;
    }

    /**
     * Pages of two online periods, as Range asks; or, at /lijst, a first page with the
     * Content-Range the query names and a last page without.
     */
    private void answer(HttpExchange exchange) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        ranges.add(range != null ? range : "-");
        String query = exchange.getRequestURI().getQuery();
        if (exchange.getRequestURI().getPath().equals("/lijst")) {
            if (range == null) {
                // The query "contentRange=items 0-1/3" yields "items 0-1/3". Only the request
                // without Range gets the header, so a second request ends the paging.
                exchange.getResponseHeaders().set("Content-Range", query.substring(query.indexOf('=') + 1));
            }
            send(exchange, "{\"items\":[]}");
            return;
        }
        int lo = 0;
        int hi = 1;
        if (range != null) {
            Matcher matcher = RANGE.matcher(range);
            // matches() must run before group(); without a match group() throws and the exchange
            // fails.
            matcher.matches();
            lo = Integer.parseInt(matcher.group(1));
            hi = Integer.parseInt(matcher.group(2));
        }
        // For "items=4-5", hi becomes 4, so only id 5 is sent and Content-Range reads "items
        // 4-4/5".
        hi = Math.min(hi, TOTAL - 1);
        StringBuilder items = new StringBuilder();
        for (int i = lo; i <= hi; i++) {
            items.append(items.length() > 0 ? "," : "").append("{\"links\":[{\"id\":").append(i + 1)
                    .append(",\"rel\":\"self\"}],\"leerling\":{\"links\":[{\"id\":7,\"rel\":\"self\"}]},")
                    .append("\"begindatum\":\"2024-09-02\",\"einddatum\":\"2024-09-06\"}");
        }
        exchange.getResponseHeaders().set("Content-Range", "items " + lo + "-" + hi + "/" + TOTAL);
        send(exchange, "{\"items\":[" + items + "]}");
    }

    private static void send(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Sends the exact byte length so the client knows where the body ends. close() completes
        // the exchange.
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
