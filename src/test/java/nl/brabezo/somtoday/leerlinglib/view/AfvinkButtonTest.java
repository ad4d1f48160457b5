/*
 * Tests the tick button on the Huiswerk row of one item, both as drawn and as the server stores
 * it. The first test ticks the row and waits for the server to record it. It then ages the four
 * toekenning fetchers so that switching tabs refetches the list, checks the tick survives, and
 * unticks it. The second test removes student 2001 from every lesson group on the server so the
 * tick is refused. It then expects the row to revert, no stored tick, and the unknown-error text.
 * drawnDone reads the drawn side of the state and gemaakt the server side.
 */
package nl.brabezo.somtoday.leerlinglib.view;

import static nl.brabezo.somtoday.leerlinglib.Screens.row;
import static nl.brabezo.somtoday.leerlinglib.Screens.serverData;
import static nl.brabezo.somtoday.leerlinglib.Screens.tab;
import static nl.brabezo.somtoday.leerlinglib.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.view.table.TableView;
import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.Screens;
import nl.brabezo.somtoday.leerlinglib.activity.BaseActivity;
import nl.brabezo.somtoday.leerlinglib.constants.Features;
import nl.brabezo.somtoday.leerlinglib.fetcher.ToekenningAfspraakFetcher;
import nl.brabezo.somtoday.leerlinglib.fetcher.ToekenningDagFetcher;
import nl.brabezo.somtoday.leerlinglib.fetcher.ToekenningWeekFetcher;
import nl.brabezo.somtoday.leerlinglib.performer.ToekenningFetchPerformer;
import nl.brabezo.somtoday.leerlinglib.view.fragment.TableViewFragment;

import org.joda.time.Duration;
import org.joda.time.Instant;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The tick button of a Huiswerk row, its state on the server, after a refetch and when the
 * server refuses it, with the error shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AfvinkButtonTest {
    /**
     * ITEM is the row title used to find the button; TOEKENNING is the id the server's tick record
     * must carry.
     */
    private static final String ITEM = "Words unit 4";
    private static final long TOEKENNING = 9003;

    @Test
    public void tickingARowIsSentKeptAndUndone() throws Exception {
        try (Host host = new Host()) {
            BaseActivity base = host.signIn();
            tab(host, base, Features.HUISWERK);
            assertFalse(drawnDone(button(base)));

            button(base).performClick();
            // Checked before the host runs, so the button must change its look before any server
            // reply.
            assertTrue("the row shows done at once", drawnDone(button(base)));
            // The server is polled for up to 60 host runs until the tick is stored as true.
            host.runUntil(() -> Boolean.TRUE.equals(gemaakt(host)), 60);
            assertEquals(Boolean.TRUE, gemaakt(host));

            // With its data a quarter of an hour old, the list is refetched when it is set up again.
            Instant eerder = Instant.now().minus(Duration.standardMinutes(16));
            // All four fetchers are aged together; afterwards only the week fetcher and the fetch
            // performer are awaited.
            for (Performer performer : new Performer[] {ToekenningFetchPerformer.shared(), ToekenningAfspraakFetcher.shared(),
                    ToekenningDagFetcher.shared(), ToekenningWeekFetcher.shared()}) {
                performer.setLastPerformedAt(eerder);
            }
            tab(host, base, Features.ROOSTER);
            tab(host, base, Features.HUISWERK);
            host.runUntil(() -> ToekenningWeekFetcher.shared().getLastPerformedAt().isAfter(eerder)
                    && ToekenningFetchPerformer.shared().getLastPerformedAt().isAfter(eerder), 60);
            // One more run after both fetchers have finished lets the list redraw with the
            // refetched data.
            host.run(1);
            assertTrue("the row still shows done after a refetch", drawnDone(button(base)));

            button(base).performClick();
            // The second click sends the untick; the stored value must turn to false, not
            // disappear.
            host.runUntil(() -> Boolean.FALSE.equals(gemaakt(host)), 60);
            assertEquals(Boolean.FALSE, gemaakt(host));
            assertFalse(drawnDone(button(base)));
        }
    }

    @Test
    public void aTickTheServerRefusesIsUndone() throws Exception {
        try (Host host = new Host()) {
            BaseActivity base = host.signIn();
            tab(host, base, Features.HUISWERK);
            // The school takes the student out of the group, so the server refuses the tick.
            for (JsonElement groep : serverData(host).getAsJsonArray("lesgroepen")) {
                // JsonArray.remove(JsonElement) removes by equality, so the primitive 2001 matches
                // the student's id in each group's leerlingen.
                groep.getAsJsonObject().getAsJsonArray("leerlingen").remove(new JsonPrimitive(2001));
            }

            button(base).performClick();
            // Even a tick the server will refuse shows as done at once.
            assertTrue(drawnDone(button(base)));
            host.runUntil(() -> !drawnDone(button(base)), 60);
            assertFalse("the stored state comes back", drawnDone(button(base)));
            // null rather than false: the server holds no tick record for this student and item at
            // all.
            assertEquals(null, gemaakt(host));
            String fout = base.getString(R.string.onbekende_fout);
            host.runUntil(() -> Host.texts(base).contains(fout), 10);
            assertTrue("the error shows", Host.texts(base).contains(fout));
        }
    }

    /**
     * Looked up afresh on every call instead of kept, so it always comes from the row currently
     * shown.
     */
    private static View button(BaseActivity base) {
        TableView list = ((TableViewFragment<?>) top(base)).getTableView();
        return row(list, ITEM).findViewById(R.id.afvink_button);
    }

    /** Whether the button draws the filled circle of a done item rather than the empty ring. */
    private static boolean drawnDone(View button) {
        // The button is drawn into an offscreen bitmap of its own size and Robolectric's shadow
        // canvas records the drawing calls; the paint style of the first circle tells the filled
        // circle from the ring. A zero width or height makes createBitmap throw, so the button
        // must already be laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888));
        button.draw(canvas);
        return shadowOf(canvas).getDrawnCircle(0).paint.getStyle() == Paint.Style.FILL;
    }

    /** The server's stored tick of the student for the item, or null when there is none. */
    private static Boolean gemaakt(Host host) {
        for (JsonElement vinkje : serverData(host).getAsJsonArray("gemaakt")) {
            JsonObject tick = vinkje.getAsJsonObject();
            // Both the student and the item must match; other ticks in the array are skipped.
            if (tick.get("leerling").getAsLong() == 2001 && tick.get("toekenning").getAsLong() == TOEKENNING) {
                return tick.get("gemaakt").getAsBoolean();
            }
        }
        return null;
    }
}
