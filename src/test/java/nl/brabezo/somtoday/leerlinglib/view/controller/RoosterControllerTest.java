/*
 * Robolectric tests of the timetable tab: the strip of weekdays paired with the day pager, the
 * warning for stale appointments with its refetch, and one appointment's detail screen. The strip
 * and the pager select the same day position, and the tests check that sync in both directions.
 * Positions and dates are computed from the current week, because the seed data is placed relative
 * to it. Two helpers swipe the strip and find the toolbar's navigation button. A third helper,
 * assertContains, matches a run of consecutive texts and is shared with other controller tests.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.activity.BaseActivity;
import nl.brabezo.somtoday.leerlinglib.constants.Features;
import nl.brabezo.somtoday.leerlinglib.fetcher.AfspraakFetcher;
import nl.brabezo.somtoday.leerlinglib.Screens;
import nl.brabezo.somtoday.leerlinglib.view.adapter.RoosterDagAdapter;

import org.joda.time.DateTimeConstants;
import org.joda.time.Duration;
import org.joda.time.Instant;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The timetable and an appointment, as Sanne of the seed sees them.
 */
@RunWith(RobolectricTestRunner.class)
public class RoosterControllerTest {

    /** Position in the strip (weekdays from Monday last week) of next week's Wednesday, the excursion's day. */
    private static final int WOENSDAG_VOLGENDE_WEEK = 5 + 5 + 2;

    @Test
    public void dagenStripEnPagerTonenDeLessenVanEenDag() throws Exception {
        try (Host host = new Host()) {
            BaseActivity main = host.signIn();
            RecyclerView strip = main.findViewById(R.id.dag_recycler);
            ViewPager pager = main.findViewById(R.id.view_pager);
            // 25 positions means 5 weekdays in each of 5 weeks: last week, this week and three
            // weeks ahead.
            assertEquals("weekdays of last week to three weeks ahead", 25, strip.getAdapter().getItemCount());

            // Position 12 skips last week's 5 days and this week's 5 days, then lands on index 2,
            // which is Wednesday.
            View dag = swipeNaar(strip, WOENSDAG_VOLGENDE_WEEK);
            LocalDate woensdag = LocalDate.now().withDayOfWeek(DateTimeConstants.WEDNESDAY).plusWeeks(1);
            assertEquals(String.valueOf(woensdag.getDayOfMonth()), ((TextView) dag.findViewById(R.id.dag_datum)).getText().toString());
            dag.findViewById(R.id.dag_container).performClick();
            host.run(0.5);

            // Tapping a day in the strip must move the pager to the same position.
            assertEquals(WOENSDAG_VOLGENDE_WEEK, pager.getCurrentItem());
            List<String> rows = Screens.rows(main);
            assertContains(rows, "Geschiedenis", "09:00 - 15:30", "Amsterdam (DIL)");
            assertContains(rows, "Engels", "08:30 - 09:20", "A14 (SMJ)");
            assertContains(rows, "Lichamelijke opvoeding", "10:30 - 11:20", "Gymzaal 1 (MUK)");

            // The opposite direction: moving the pager must update the strip's selected position.
            pager.setCurrentItem(WOENSDAG_VOLGENDE_WEEK + 1);
            host.run(0.5);
            assertEquals(WOENSDAG_VOLGENDE_WEEK + 1, ((RoosterDagAdapter) strip.getAdapter()).getSelectedPosition());
        }
    }

    @Test
    public void verouderdRoosterToontWaarschuwingEnHaaltOpnieuwOp() throws Exception {
        // The test goes offline and marks the last fetch as 16 minutes old, so the refetch fails
        // and the warning icon appears.
        try (Host host = new Host()) {
            BaseActivity main = host.signIn();
            host.offline(true);
            // The 16 minutes set here return as "16 minuten" in the dialog message checked below.
            AfspraakFetcher.huidig().setLastPerformedAt(new Instant().minus(Duration.standardMinutes(16)));
            // Switching to Huiswerk and back to Rooster shows the timetable again, so it sees the
            // stale fetch time.
            main.findViewById(Features.HUISWERK.getIdentifer()).performClick();
            host.run(1);
            main.findViewById(Features.ROOSTER.getIdentifer()).performClick();
            host.run(1);

            Toolbar toolbar = main.findViewById(R.id.toolbar);
            assertNotNull("the refetch failed, so the warning stays", toolbar.getNavigationIcon());
            navigatie(toolbar).performClick();
            host.run(0.5);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Gegevens verouderd", shadowOf(dialog).getTitle().toString());
            assertTrue(shadowOf(dialog).getMessage().toString()
                    .startsWith("Je rooster is 16 minuten geleden voor het laatst bijgewerkt."));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            // Back online, a tap on the warning icon fetches again; once the fetch succeeds the
            // icon is cleared.
            host.offline(false);
            navigatie(toolbar).performClick();
            host.runUntil(() -> toolbar.getNavigationIcon() == null, 10);
            assertNull("fetched again, so no warning", toolbar.getNavigationIcon());
            // The new fetch time must fall within the last minute, which proves a fetch really
            // took place.
            assertTrue(new Instant().minus(Duration.standardMinutes(1)).isBefore(AfspraakFetcher.huidig().getLastPerformedAt()));
        }
    }

    @Test
    public void afspraakToontVakLocatieTijdOmschrijvingEnBijlagen() throws Exception {
        try (Host host = new Host()) {
            BaseActivity main = host.signIn();
            RecyclerView strip = main.findViewById(R.id.dag_recycler);
            swipeNaar(strip, WOENSDAG_VOLGENDE_WEEK).findViewById(R.id.dag_container).performClick();
            host.run(0.5);

            Screens.tap(host, main, "09:00 - 15:30");
            host.run(1);
            List<String> detail = Screens.rows(main);
            assertEquals("Geschiedenis", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
            LocalDate woensdag = LocalDate.now().withDayOfWeek(DateTimeConstants.WEDNESDAY).plusWeeks(1);
            assertContains(detail, "Excursie Rijksmuseum", "Amsterdam - DIL",
                    woensdag.toString("E d MMM") + "   09:00 - 15:30");
            // The fourth row holds the appointment's description, checked by its opening words
            // only.
            assertTrue(detail.toString(), detail.get(3).startsWith("Vertrek met de bus om 09:00 bij de hoofdingang."));
            assertContains(detail, "Brief excursie");
        }
    }

    /** Swipes the strip back to its start, then on to the day, and returns the day's view. */
    private static View swipeNaar(RecyclerView strip, int positie) {
        // Scrolling 100000 px to the left goes past any start, so the strip rests at position 0
        // before the measured scroll.
        strip.scrollBy(-100000, 0);
        // Scrolls one item width per position, which assumes all day items are as wide as the
        // first visible child.
        strip.scrollBy(strip.getChildAt(0).getWidth() * positie, 0);
        return strip.findViewHolderForAdapterPosition(positie).itemView;
    }

    /**
     * Returns the toolbar's first ImageButton child, which stands for the navigation icon button.
     * If the toolbar has none, the test fails.
     */
    private static View navigatie(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation icon");
    }

    /** The texts follow each other in the list, as the parts of one row do. */
    static void assertContains(List<String> texts, String... row) {
        // Slides a window of row.length over texts. For example, texts [a, b, c] and row [b, c]
        // match at i = 1, and an empty row matches at once.
        for (int i = 0; i + row.length <= texts.size(); i++) {
            if (texts.subList(i, i + row.length).equals(List.of(row))) {
                return;
            }
        }
        throw new AssertionError(List.of(row) + " not in " + texts);
    }
}
