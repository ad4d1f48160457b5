/*
 * Checks that absence data, first seeded by hand and then fetched, ends up grouped per day in the
 * absence list's view. The test feeds one maatregel through Sessie.verwerk with a
 * MaatregelToekenningMapper and reads the list with the dagen helper. It then runs forced fetches
 * for absentiemeldingen, waarnemingen and maatregelen, and reads the list again. The dagen helper
 * turns VAfwezigheidDagen into one string per day, so each assertion checks both the order of the
 * days and the order of items within a day.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.fetcher.AbsentiemeldingFetcher;
import nl.brabezo.somtoday.leerlinglib.fetcher.MaatregelToekenningFetcher;
import nl.brabezo.somtoday.leerlinglib.fetcher.WaarnemingFetcher;
import nl.brabezo.somtoday.leerlinglib.model.generated.RMaatregelToekenning;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VAfwezigheidDag;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VAfwezigheidDagen;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VAfwezigheidItem;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Absence data: absentiemeldingen with their reden, waarnemingen and maatregelen from the server
 * through their mappers into the absence list's views.
 */
@RunWith(RobolectricTestRunner.class)
public class AfwezigheidDataTest {
    @Test
    public void meldingenWaarnemingenEnMaatregelenPerDag() throws Exception {
        try (Host host = new Host()) {
            host.signIn("lotte.bakker");
            // An earlier fetch held a maatregel that the server no longer has.
            Sessie.verwerk(RMaatregelToekenning.class, new MaatregelToekenningMapper(ScopedPerformerScope.shared()),
                    "{\"items\":[{\"links\":[{\"id\":94,\"rel\":\"self\"}],\"leerling\":{\"links\":[{\"id\":2003,\"rel\":\"self\"}]},"
                            + "\"maatregelOmschrijving\":\"Vervallen\",\"maatregelDatum\":\"" + LocalDate.now() + "\",\"nagekomen\":false,"
                            + "\"automatischToegekend\":false}]}");
            // The seeded maatregel is dated today, so its day is the first entry. Its title is
            // "Vervallen" and its omschrijving is "Maatregel". Its time prints as an empty string,
            // which leaves the trailing space before the closing bracket.
            assertEquals(LocalDate.now() + " [Vervallen Maatregel ]", dagen().get(0));
            // These fetches run only after the seeded read, so the next assertion shows fetched
            // data replacing what was seeded rather than adding to it.
            Sessie.haalOp(AbsentiemeldingFetcher.shared());
            Sessie.haalOp(WaarnemingFetcher.shared());
            // In the expected string the day two days back comes before the day four days back, so
            // days run newest first. Today's seeded day no longer appears at all.
            Sessie.haalOp(MaatregelToekenningFetcher.shared());

            // The stale maatregel is gone; the melding takes its title from its reden.
            assertEquals("[" + LocalDate.now().minusDays(2) + " [Nablijven 1 uur Maatregel ], " + LocalDate.now().minusDays(4)
                    + " [Te laat Gemeld 08:30 - 09:20, Afwezig Ongeoorloofd 08:30 - 09:20]]", dagen().toString());
        }
    }

    private static List<String> dagen() {
        List<String> dagen = new ArrayList<>();
        for (VAfwezigheidDag dag : new VAfwezigheidDagen().getDagen()) {
            List<String> items = new ArrayList<>();
            for (VAfwezigheidItem item : dag.getItems()) {
                items.add(item.getTitel() + " " + item.getOmschrijving() + " " + item.getTijd());
            }
            // Each day becomes its date followed by the list of its items. Each item is title,
            // omschrijving and time joined by single spaces, for example "Te laat Gemeld 08:30 -
            // 09:20".
            dagen.add(dag.getDatum() + " " + items);
        }
        return dagen;
    }
}
