/*
 * Prepares fetchers against the LOCALHOST environment and compares the URLs they put on a shared
 * HTTPRequest with the expected paths, repeated additional parameters and an encoded timestamp.
 * The values helper reads every parameter of one name back from the URLComponents, in order.
 */
package nl.brabezo.lemon.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.http.HTTPRequest;
import nl.brabezo.lemon.performer.ScopedPerformerMap;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.enums.Environment;
import nl.brabezo.somtoday.leerlinglib.fetcher.ActieRealisatieFetcher;
import nl.brabezo.somtoday.leerlinglib.fetcher.ResultaatFetcher;

import org.joda.time.LocalDateTime;
import org.joda.time.Seconds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The addresses the fetchers build from the environment's endpoint: suffixes with slashes,
 * repeated parameters and encoded values.
 */
@RunWith(RobolectricTestRunner.class)
public class URLComponentsTest {

    @Test
    public void fetchersBuildTheirAddressOnTheEndpoint() throws Exception {
        // Starts from an empty ScopedPerformerMap, so no performer left by an earlier test is
        // used.
        ScopedPerformerMap.clear();
        AppContext.shared().setEnvironment(Environment.LOCALHOST);

        // One request serves all three prepares; each assertion reads the URL the latest prepare
        // set.
        HTTPRequest request = new HTTPRequest();
        ResultaatFetcher.instance(7, 5).prepare(request);
        assertEquals("http://10.0.2.2:8080/rest/v1/resultaten/5?additional=berekendRapportCijfer"
                + "&additional=samengesteldeToetskolomId&additional=resultaatkolomId&additional=cijferkolomId"
                + "&additional=toetssoortnaam&additional=huidigeAnderVakKolommen", request.getURL().toString());
        ResultaatFetcher.leerling(7).prepare(request);
        assertEquals("/rest/v1/resultaten/huidigVoorLeerling/7", request.getURL().getPath());

        // A timestamp goes encoded and reads back as it was
        AppContext.shared().setLocalhostAddress("http://127.0.0.1:8080/");
        ActieRealisatieFetcher.shared().prepare(request);
        URLComponents url = request.getURL();
        // The pattern requires the colons of the timestamp as %3A, the date part as four, two and
        // two digits, and three digits of milliseconds.
        assertTrue(url.toString(), url.toString().matches("http://127\\.0\\.0\\.1:8080/rest/v1/actierealisaties\\?"
                + "boodschap\\.notificatieTypeIsNotNull=true&publicatie\\.eindPublicatieNaOfOpOrNull="
                + "\\d{4}-\\d\\d-\\d\\dT\\d\\d%3A\\d\\d%3A\\d\\d\\.\\d{3}&additional=ontvangers&additional=verzender"
                + "&publicatie\\.startPublicatieVoorOfOp=.*"));
        // Both publication bounds get the same moment, decoded back to text that
        // LocalDateTime.parse accepts; it must lie within five seconds of now.
        List<String> nu = values(url, "publicatie.eindPublicatieNaOfOpOrNull");
        assertEquals(nu, values(url, "publicatie.startPublicatieVoorOfOp"));
        assertTrue(Seconds.secondsBetween(LocalDateTime.parse(nu.get(0)), LocalDateTime.now()).getSeconds() < 5);
        // The two additional values stay in the order they appear in the URL.
        assertEquals("[ontvangers, verzender]", values(url, "additional").toString());
    }

    private static List<String> values(URLComponents url, String name) {
        List<String> values = new ArrayList<>();
        for (URLParameter parameter : url.getQueryParameter(name)) {
            values.add(parameter.getValue());
        }
        return values;
    }
}
