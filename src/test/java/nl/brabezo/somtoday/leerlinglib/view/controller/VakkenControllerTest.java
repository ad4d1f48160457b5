/*
 * Robolectric tests of the Vakken tab: the alphabetical list of subjects, the overview of
 * Nederlands, and the full Jaarbijlagen, Studiewijzer and Rooster screens it links to. Each test
 * signs in through Host, taps its way forward and advances the host one second per step. The rows
 * are compared exactly, or as consecutive runs through RoosterControllerTest.assertContains.
 * Expected dates are built from the current date, because the seed data is placed relative to it.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import static nl.brabezo.somtoday.leerlinglib.view.controller.RoosterControllerTest.assertContains;
import static org.junit.Assert.assertEquals;

import androidx.appcompat.widget.Toolbar;

import java.util.List;
import java.util.Locale;

import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.activity.BaseActivity;
import nl.brabezo.somtoday.leerlinglib.constants.Features;
import nl.brabezo.somtoday.leerlinglib.Screens;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Subjects and a subject's overview and its full lists, as Sanne of the seed
 * sees Nederlands.
 */
@RunWith(RobolectricTestRunner.class)
public class VakkenControllerTest {

    /**
     * This week's Tuesday, computed once when the class loads and used as the due date of the
     * homework item.
     */
    private static final LocalDate DINSDAG = LocalDate.now().withDayOfWeek(DateTimeConstants.TUESDAY);

    @Test
    public void vakkenEnHetOverzichtVanEenVak() throws Exception {
        try (Host host = new Host()) {
            BaseActivity main = host.signIn();
            main.findViewById(Features.VAKKEN.getIdentifer()).performClick();
            host.run(1);
            // The subjects must appear exactly in this order, which is alphabetical.
            assertEquals(List.of("Engels", "Geschiedenis", "Lichamelijke opvoeding", "Nederlands", "Wiskunde"), Screens.rows(main));

            Screens.tap(host, main, "Nederlands");
            host.run(1);
            assertEquals("Nederlands", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
            List<String> rows = Screens.rows(main);
            // Everything up to and including the "Rooster" header is fixed. The grades are dated
            // 12 and 40 days before today, and each date is formatted like "8 december".
            assertEquals(List.of("Jaarbijlagen", "Boekenlijst leesdossier", "107 B (txt)", "Digitale leesomgeving", "https://lezen.brabantcollege.example/2a",
                    "Studiewijzer", "Hoofdstuk 3 lezen", datum(DINSDAG),
                    "Cijfers", "6,2", "Spelling", datum(LocalDate.now().minusDays(12)), "7,4", "Proefwerk H1", datum(LocalDate.now().minusDays(40)),
                    "Rooster"), rows.subList(0, rows.indexOf("Rooster") + 1));
            // The rows after the header belong to the upcoming lessons. Six rows are the next two
            // lessons at three texts each, so index 5 is the second lesson's location.
            List<String> rooster = rows.subList(rows.indexOf("Rooster") + 1, rows.size());
            assertEquals("the next two lessons: " + rooster, 6, rooster.size());
            assertEquals("A12 (VRM)", rooster.get(5));
        }
    }

    @Test
    public void jaarbijlagenStudiewijzerEnRoosterVanEenVak() throws Exception {
        try (Host host = new Host()) {
            BaseActivity main = host.signIn();
            main.findViewById(Features.VAKKEN.getIdentifer()).performClick();
            host.run(1);
            Screens.tap(host, main, "Nederlands");
            host.run(1);

            Screens.tap(host, main, "Jaarbijlagen");
            host.run(1);
            assertEquals(List.of("Leesdossier"), Screens.rows(main));
            Screens.tap(host, main, "Leesdossier");
            host.run(1);
            assertEquals(List.of("Boekenlijst leesdossier", "107 B (txt)", "Digitale leesomgeving", "https://lezen.brabantcollege.example/2a"),
                    Screens.rows(main));
            // Two back presses return from the folder to the Jaarbijlagen list and then to the
            // subject overview, where the next link is tapped.
            main.onBackPressed();
            host.run(1);
            main.onBackPressed();
            host.run(1);

            Screens.tap(host, main, "Studiewijzer");
            host.run(1);
            // The Studiewijzer header uses the ISO week number of the Tuesday.
            assertContains(Screens.rows(main), "Week " + DINSDAG.getWeekOfWeekyear(), "Hoofdstuk 3 lezen", datum(DINSDAG));
            main.onBackPressed();
            host.run(1);

            Screens.tap(host, main, "Rooster");
            host.run(1);
            List<String> lessen = Screens.rows(main);
            // Opens whichever lesson is listed first, because its time text depends on the day of
            // the run.
            Screens.tap(host, main, lessen.get(0));
            host.run(1);
            assertEquals("Nederlands", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
            assertContains(Screens.rows(main), "2a-ne", "A12 - VRM");
        }
    }

    /**
     * Formats a date in Dutch as day and month name, for example "8 december".
     */
    private static String datum(LocalDate datum) {
        return datum.toString("d MMMM", new Locale("nl"));
    }
}
