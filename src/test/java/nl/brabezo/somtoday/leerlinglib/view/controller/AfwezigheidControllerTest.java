/*
 * Opens Afwezigheid and checks that the student's measure, absence report and observation appear
 * under their Dutch day headings, newest first. It also checks that another student's items and an
 * excused observation do not appear. The expected headings are built from today's date so they
 * follow the seed's day offsets. assertInOrder checks the order without requiring the texts to be
 * adjacent.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.Screens;
import nl.brabezo.somtoday.leerlinglib.activity.BaseActivity;
import nl.brabezo.somtoday.leerlinglib.constants.Features;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AfwezigheidControllerTest {

    /** Meer, Afwezigheid; the student's measure, observation and report, per day, newest first. */
    @Test
    public void showsMeasuresObservationsAndReportsPerDay() throws Exception {
        try (Host host = new Host()) {
            BaseActivity main = host.signIn();
            Screens.open(host, main, Features.AFWEZIGHEID);

            // Waiting for these three texts ensures all three kinds of item have loaded before the
            // order is checked.
            List<String> texts = Screens.await(host, main, "Maatregel", "Ongeoorloofd", "Gemeld");
            // Day offsets 2, -2 and -9 put the measure in two days first and the report of nine
            // days ago last.
            assertInOrder(texts, dag(2), "Melden om 08:00 bij de conciërge", "Maatregel",
                    dag(-2), "Afwezig", "Ongeoorloofd", "1",
                    dag(-9), "Ziek", "Gemeld", "1", "8");
            // The excused observation of that day is not asked for; other students' items are not shown.
            assertFalse(texts.toString(), texts.contains("Geoorloofd"));
            assertFalse(texts.toString(), texts.contains("Tandarts") || texts.contains("Nablijven 1 uur"));
        }
    }

    private static String dag(int dagen) {
        // Formats the full Dutch weekday, day and month and capitalises the first letter, so a
        // date written as "maandag 3 maart" becomes "Maandag 3 maart".
        String dag = LocalDate.now().plusDays(dagen).format(DateTimeFormatter.ofPattern("EEEE d MMMM", new Locale("nl")));
        return Character.toUpperCase(dag.charAt(0)) + dag.substring(1);
    }

    private static void assertInOrder(List<String> texts, String... expected) {
        int from = 0;
        for (String text : expected) {
            // Searches only after the previous match, so each expected text must come later; with
            // from at 3 and a match at offset 2 of the sublist, from becomes 3 + 2 + 1 = 6 for the
            // next search.
            int at = texts.subList(from, texts.size()).indexOf(text);
            assertTrue(text + " after " + from + " in " + texts, at >= 0);
            from += at + 1;
        }
    }
}
