/*
 * Taps an external exercise link in the Huiswerk list and checks what reaches the server. Both
 * tests follow the same path through tapLink and expect the browser to receive the link. The first
 * then waits for a usage record of type swiextmat naming the study guide, item, material and URL.
 * The second switches the host to the parent app before signing in and expects the server's
 * swgebruik list to stay empty.
 */
package nl.brabezo.somtoday.leerlinglib.performer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.util.List;

import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.activity.BaseActivity;
import nl.brabezo.somtoday.leerlinglib.constants.Features;
import nl.brabezo.somtoday.leerlinglib.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An external link of the lesmateriaal: the browser opens it and the leerling app, not
 * the parent app, reports its use to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlGebruikSubmitterTest {

    /**
     * The exact URL is compared both with the Uri the browser got and inside the reported JSON.
     */
    private static final String LINK = "https://oefenen.brabantcollege.example/wi2a/h2";

    @Test
    public void linkOpentDeBrowserEnWordtGemeld() throws Exception {
        try (Host host = new Host()) {
            BaseActivity main = host.signIn();
            tapLink(host, main);

            assertEquals(Uri.parse(LINK), last(host.browsed()));
            // The report arrives after the browser has opened, so the test polls the server before
            // checking the exact fields.
            host.runUntil(() -> gemeld(host).contains("swiextmat"), 10);
            String gebruik = gemeld(host);
            // A plain substring check, so the fields must appear in this order and with this
            // formatting in the serialised record.
            assertTrue(gebruik, gebruik.contains("\"soort\":\"swiextmat\",\"studiewijzerId\":8003,\"studiewijzerItemId\":9502,"
                    + "\"externMateriaalId\":9601,\"url\":\"" + LINK + "\""));
        }
    }

    @Test
    public void deOuderAppMeldtGeenGebruik() throws Exception {
        try (Host host = new Host()) {
            // Switched before signing in, so the whole session runs as the parent app.
            host.parentApp();
            BaseActivity main = host.signIn();
            tapLink(host, main);

            assertEquals(Uri.parse(LINK), last(host.browsed()));
            // A fixed wait instead of polling, since there is no event to wait for; an empty list
            // afterwards means nothing was reported in that time.
            host.run(2);
            assertEquals("[]", gemeld(host));
        }
    }

    /** Opens Toets hoofdstuk 2 (Wiskunde 2a, Sanne's and Daan's) and taps its exercise link. */
    private static void tapLink(Host host, BaseActivity main) throws Exception {
        main.findViewById(Features.HUISWERK.getIdentifer()).performClick();
        host.run(1);
        Screens.tap(host, main, "Toets hoofdstuk 2");
        host.run(1);
        Screens.tap(host, main, "Oefenen hoofdstuk 2");
        host.run(1);
    }

    /**
     * Wraps the checked exception of the server read in an AssertionError, so callers, including
     * the runUntil condition, need no exception handling.
     */
    private static String gemeld(Host host) {
        try {
            return Screens.server(host, "swgebruik").toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static Uri last(List<Uri> pages) {
        // The last page browsed is the one the tap opened; an empty list throws
        // IndexOutOfBoundsException.
        return pages.get(pages.size() - 1);
    }
}
