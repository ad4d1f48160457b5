/*
 * Robolectric tests of the Huiswerk tab: the list grouped per day, with a preference that hides
 * outdated items, and the detail screen of one item. Each test signs in through Host, taps the tab
 * and advances the host one second after every action so the screen can settle. The rows are then
 * compared with the seed data. Because that data is placed relative to the current week, expected
 * dates and headers are computed from LocalDate.now() at run time.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import static nl.brabezo.somtoday.leerlinglib.view.controller.RoosterControllerTest.assertContains;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
 * Homework, a homework item and ticking it off, from the Huiswerk tab.
 */
@RunWith(RobolectricTestRunner.class)
public class HuiswerkControllerTest {

    /**
     * Checks three items under their day headers, then turns on "Verberg verouderd huiswerk" under
     * Meer > Voorkeuren and checks which items remain.
     */
    @Test
    public void huiswerkPerDagMetLabelsEnVerouderdVerborgen() throws Exception {
        try (Host host = new Host()) {
            BaseActivity main = host.signIn("lotte.bakker");
            main.findViewById(Features.HUISWERK.getIdentifer()).performClick();
            host.run(1);
            // withDayOfWeek stays inside the current ISO week, so on a Sunday this is the Monday
            // six days earlier.
            LocalDate maandag = LocalDate.now().withDayOfWeek(DateTimeConstants.MONDAY);
            LocalDate woensdag = maandag.plusDays(2);
            List<String> rows = Screens.rows(main);
            // Last week's Tuesday. For example, with today Wednesday 9 December the Monday is 7
            // December, and minusWeeks(1).plusDays(1) gives Tuesday 1 December, shown as "Dinsdag
            // 1 december".
            assertContains(rows, kop(maandag.minusWeeks(1).plusDays(1)), "Biologie", "Practicumverslag");
            assertContains(rows, kop(woensdag), "Nederlands", "Schrijfopdracht betoog");
            // The Wiskunde test item is matched by its subject, title, label and "Week" as
            // consecutive rows.
            assertContains(rows, "Wiskunde", "SE 1 Wiskunde A", "Grote toets", "Week");

            main.findViewById(Features.MEER.getIdentifer()).performClick();
            host.run(1);
            Screens.tap(host, main, "Voorkeuren");
            host.run(1);
            // The switch sits in the row's R.id.button, so the click goes to that view rather than
            // to the row.
            Screens.row(main, "Verberg verouderd huiswerk").findViewById(R.id.button).performClick();
            host.run(1);
            main.findViewById(Features.HUISWERK.getIdentifer()).performClick();
            host.run(1);
            rows = Screens.rows(main);
            assertFalse(rows.contains("Practicumverslag"));
            // Wednesday's item stays visible only while that Wednesday is today or later. On
            // Thursday through Sunday it is past and must be hidden.
            assertEquals(!woensdag.isBefore(LocalDate.now()), rows.contains("Schrijfopdracht betoog"));
            assertTrue(rows.contains("SE 1 Wiskunde A"));
        }
    }

    @Test
    public void huiswerkToontOmschrijvingNotitieEnLesmateriaal() throws Exception {
        try (Host host = new Host()) {
            BaseActivity main = host.signIn();
            main.findViewById(Features.HUISWERK.getIdentifer()).performClick();
            host.run(1);
            Screens.tap(host, main, "Hoofdstuk 3 lezen");
            host.run(1);

            assertEquals("Nederlands", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
            LocalDate dinsdag = LocalDate.now().withDayOfWeek(DateTimeConstants.TUESDAY);
            // The whole detail list is compared in order: title, this week's Tuesday as a Dutch "d
            // MMMM" date, duration, description, note and attachment with its size.
            assertEquals(List.of("Hoofdstuk 3 lezen", dinsdag.toString("d MMMM", new Locale("nl")),
                    "30 minuten", "Lees blz. 45-52 en maak opdracht 1 t/m 4.",
                    "Notitie", "Opdracht 4 mag je samen maken.",
                    "Lesmateriaal", "Opdrachten hoofdstuk 3", "166 B (txt)"), Screens.rows(main));
        }
    }


    /** A day's header, e.g. "Dinsdag 8 december". */
    private static String kop(LocalDate datum) {
        // The Dutch locale gives lower-case day names, so the first letter is raised by hand to
        // match the header.
        String kop = datum.toString("EEEE d MMMM", new Locale("nl"));
        return kop.substring(0, 1).toUpperCase() + kop.substring(1);
    }
}
