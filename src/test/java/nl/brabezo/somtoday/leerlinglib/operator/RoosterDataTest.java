/*
 * Checks the timetable views built from afspraken and lestijden. After sign-in it seeds one
 * afspraak through an AfspraakMapper scoped to one leerling identifier, then forces the current
 * afspraak fetch twice. It then checks the afspraken per weekday, counted from MAANDAG, and the
 * lesuur rows of VLestijden. The afspraken helper walks every VRoosterItem of one day and prints
 * title, begin time, vaknaam and getLocatieDocent for each afspraak.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.model.EntityIdentifier;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.fetcher.AfspraakFetcher;
import nl.brabezo.somtoday.leerlinglib.model.generated.RAfspraak;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VAfspraak;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VLestijden;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VLesuur;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VRoosterDag;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VRoosterItem;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Timetable data: afspraken with vak, docenten, bijlagen and online deelname, and the lesuren of
 * the leerling's lestijden, from the server through AfspraakMapper into the rooster's views.
 */
@RunWith(RobolectricTestRunner.class)
public class RoosterDataTest {
    /**
     * MAANDAG is the Monday of the current ISO week, fixed once when the class loads. On a Sunday
     * it lies six days back, and every weekday below is an offset from it, so plusDays(2) is
     * Wednesday.
     */
    private static final LocalDate MAANDAG = LocalDate.now().withDayOfWeek(DateTimeConstants.MONDAY);

    @Test
    public void roosterVanDeLeerlingMetOnlineDeelnameEnLestijden() throws Exception {
        try (Host host = new Host()) {
            host.signIn("lotte.bakker");
            // An earlier fetch held an afspraak that the server no longer has.
            Sessie.verwerk(RAfspraak.class, new AfspraakMapper(ScopedPerformerScope.ensemble(EntityIdentifier.of(2003L))),
                    "{\"items\":[{\"links\":[{\"id\":99,\"rel\":\"self\"}],\"titel\":\"Vervallen\",\"beginDatumTijd\":\""
                            + MAANDAG.plusDays(2) + "T08:30:00.000+01:00\",\"eindDatumTijd\":\"" + MAANDAG.plusDays(2) + "T09:20:00\",\"bijlagen\":[]}]}");
            // The seeded afspraak has no vak, so vaknaam prints null. With no location or docent
            // the last part is empty, which leaves the trailing space.
            assertEquals("Vervallen 08:30 null ", afspraken(MAANDAG.plusDays(2)).get(0));
            // Fetching twice and then asserting exact lists checks that a repeat fetch does not
            // add each afspraak again.
            Sessie.haalOp(AfspraakFetcher.huidig());
            Sessie.haalOp(AfspraakFetcher.huidig());

            // Only the first afspraak of Tuesday is compared, through subList(0, 1).
            assertEquals("[4h-en 08:30 Engels A15 (SMJ)]", afspraken(MAANDAG.plusDays(1)).subList(0, 1).toString());
            // Wednesday: the stale afspraak is gone; Thursday and Friday lie in Lotte's online period.
            assertEquals("[4h-ne 09:20 Nederlands A11 (VRM), 4h-wi 10:30 Wiskunde B05 (AMA)]", afspraken(MAANDAG.plusDays(2)).toString());
            // In the online period getLocatieDocent shows "Online" where the room would be, and
            // keeps the docent's afkorting in brackets.
            assertEquals("[4h-en 08:30 Engels Online (SMJ), 4h-bi 11:20 Biologie Online (PER)]", afspraken(MAANDAG.plusDays(3)).toString());
            // The Mentoruur lists Lotte under onlineDeelnames.
            assertEquals("[4h-wi 09:20 Wiskunde Online (AMA), 4h-ne 11:20 Nederlands Online (VRM), Mentoruur 4h 12:40 null Online (PER)]",
                    afspraken(MAANDAG.plusDays(4)).toString());

            // VLestijden lists 11 rows for the 8 numbered lesuren. The rows without a number, such
            // as the third from 10:10 to 10:30, print their nummer as null.
            List<String> uren = new ArrayList<>();
            for (VLesuur uur : new VLestijden().getUren()) {
                uren.add(uur.getNummer() + " " + uur.getBeginTijd() + "-" + uur.getEindTijd());
            }
            assertEquals(11, uren.size());
            // Begin and end times print with seconds and milliseconds, unlike the "HH:mm" format
            // the afspraken helper uses.
            assertEquals("1 08:30:00.000-09:20:00.000", uren.get(0));
            assertEquals("null 10:10:00.000-10:30:00.000", uren.get(2));
            assertEquals("8 15:20:00.000-16:10:00.000", uren.get(10));
        }
    }

    private static List<String> afspraken(LocalDate datum) {
        List<String> afspraken = new ArrayList<>();
        // A VRoosterItem can hold several afspraken. All of them are added in item order, so a
        // day's list can be longer than its number of items.
        for (VRoosterItem item : new VRoosterDag(new VLestijden(), datum).getItems()) {
            for (VAfspraak afspraak : item.getAfspraken()) {
                afspraken.add(afspraak.getTitel() + " " + afspraak.getBeginTijd().toString("HH:mm") + " " + afspraak.getVaknaam() + " "
                        + afspraak.getLocatieDocent());
            }
        }
        return afspraken;
    }
}
