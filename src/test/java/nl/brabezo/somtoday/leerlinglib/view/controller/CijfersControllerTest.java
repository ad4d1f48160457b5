/*
 * Checks the Cijfers screens as the student lotte.bakker sees them. These are the recent grades
 * with one row per subject, and a grade row that expands to show its first attempt and retake and
 * collapses again. They also include the screens of one subject graded in a progress file and one
 * graded in an exam file, neither with the file toggle. Expected rows are compared as exact lists
 * of view texts. dag builds the dates so they follow the seed's offsets from today.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import static nl.brabezo.somtoday.leerlinglib.view.controller.RoosterControllerTest.assertContains;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import java.util.List;
import java.util.Locale;

import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.activity.BaseActivity;
import nl.brabezo.somtoday.leerlinglib.constants.Features;
import nl.brabezo.somtoday.leerlinglib.Screens;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Grades and one subject's grades, as Lotte of the seed (havo 4, with a retake
 * and an exam-file grade) sees them.
 */
@RunWith(RobolectricTestRunner.class)
public class CijfersControllerTest {

    @Test
    public void recenteCijfersEnVakkenMetUitklapbareHerkansing() throws Exception {
        try (Host host = new Host()) {
            BaseActivity main = host.signIn("lotte.bakker");
            main.findViewById(Features.CIJFERS.getIdentifer()).performClick();
            host.run(1);
            List<String> rows = Screens.rows(main);
            // Everything before the Vakken heading is the recent list, newest first: 6, 15 and
            // then 35 days ago.
            assertEquals(List.of("Recent", "5,4", "Nederlands", "Leesvaardigheid", dag(6), "7,7", "Biologie", "Toets cellen", dag(15),
                    "6,9", "Wiskunde", "SE 0 Statistiek", dag(35)), rows.subList(0, rows.indexOf("Vakken")));
            // Each subject row holds its name, its grade and a label such as R1 or SE.
            assertEquals("one row per subject", List.of("Vakken", "Biologie", "8", "R1", "Nederlands", "7", "R1", "Wiskunde", "6,9", "SE"),
                    rows.subList(rows.indexOf("Vakken"), rows.size()));

            View leesvaardigheid = Screens.row(main, "Leesvaardigheid");
            // The same view is clicked again below to collapse, so the row must stay the same view
            // across the first toggle.
            leesvaardigheid.findViewById(R.id.cijfer_container).performClick();
            host.run(1);
            // Expanded, the row also shows an Eerste poging and a Herkansing row, each with its
            // date and grade.
            assertContains(Screens.rows(main), "Leesvaardigheid", dag(6), "5,4", "Eerste poging", dag(22), "6,6", "Herkansing", dag(6), "7,7");
            leesvaardigheid.findViewById(R.id.cijfer_container).performClick();
            host.run(1);
            // Collapsing removes the attempt rows again.
            assertFalse(Screens.rows(main).contains("Herkansing"));
        }
    }

    @Test
    public void cijfersVanEenVakPerPeriodeEnDossier() throws Exception {
        try (Host host = new Host()) {
            BaseActivity main = host.signIn("lotte.bakker");
            main.findViewById(Features.CIJFERS.getIdentifer()).performClick();
            host.run(1);
            Screens.tap(host, main, "Leesvaardigheid");
            host.run(1);

            // The toolbar title is the subject, not the name of the tapped grade.
            assertEquals("Nederlands", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
            assertEquals("only the progress file: no toggle", View.GONE, main.findViewById(R.id.standaard_alternatief).getVisibility());
            List<String> rows = Screens.rows(main);
            // Only the first ten rows are checked: the period heading and its grades, then the
            // Leesvaardigheid row, whose date line carries its counting rule and weight.
            assertEquals(List.of("Periode 1", "6,6", "P1", "6,6", "r1", "7", "R1", "5,4", "Leesvaardigheid", dag(6) + " - Hoogste telt (2×)"),
                    rows.subList(0, 10));
            Screens.row(main, "Leesvaardigheid").findViewById(R.id.cijfer_container).performClick();
            host.run(1);
            assertContains(Screens.rows(main), "5,4", "Eerste poging", dag(22), "6,6", "Herkansing", dag(6));

            // Back returns to the overview so the SE row of Wiskunde can be tapped.
            main.onBackPressed();
            host.run(1);
            Screens.tap(host, main, "SE");
            host.run(1);
            assertEquals("Wiskunde", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
            assertEquals("only the exam file: no toggle", View.GONE, main.findViewById(R.id.standaard_alternatief).getVisibility());
            // The exam-file screen is short enough to be compared whole.
            assertEquals(List.of("6,9", "SE", "Leerjaar 4", "6,9", "SE 0 Statistiek", dag(35) + " (10×)"), Screens.rows(main));
        }
    }

    /** The date of the day so many days ago, as a grade shows it ("20 november"). */
    private static String dag(int dagenGeleden) {
        // Joda's LocalDate formats the date in the Dutch locale, and d carries no padding, so
        // single-digit days show one digit.
        return LocalDate.now().minusDays(dagenGeleden).toString("d MMMM", new Locale("nl"));
    }
}
