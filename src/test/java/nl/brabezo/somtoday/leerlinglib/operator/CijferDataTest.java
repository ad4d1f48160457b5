/*
 * Checks the grade views built from vakken and resultaten. After sign-in it checks the vak names,
 * then seeds one resultaat through a ResultaatMapper scoped to one leerling identifier and reads
 * it back. Next it forces the current resultaat fetch and checks the averages per vak and the
 * result rows per vak and dossier mode. The gemiddelden helper renders each vak with the soort and
 * grade of each of its section averages. The rijen helper walks every section and row of
 * VResultatenSecties and keeps only RESULTAAT rows, printing title, grade and number of
 * subresultaten.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.model.EntityIdentifier;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.fetcher.ResultaatFetcher;
import nl.brabezo.somtoday.leerlinglib.model.generated.RResultaat;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VResultaat;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VResultatenSectie;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VResultatenSecties;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VSectieGemiddelde;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VVak;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VVakGemiddelden;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VVakken;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VVakkenGemiddelden;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Grades data: vakkeuzes and resultaten (kolom ids, herkansingen, examendossier) from the server
 * through VakkeuzeMapper and ResultaatMapper into the grade screens' views.
 */
@RunWith(RobolectricTestRunner.class)
public class CijferDataTest {
    @Test
    public void cijfersPerVakMetHerkansingenEnExamendossier() throws Exception {
        try (Host host = new Host()) {
            host.signIn("lotte.bakker");
            List<String> vakken = new ArrayList<>();
            for (VVak vak : new VVakken().getVakken()) {
                vakken.add(vak.getNaam());
            }
            // The vak names come out in alphabetical order.
            assertEquals("[Biologie, Engels, Nederlands, Wiskunde]", vakken.toString());

            // An earlier fetch held a resultaat that the server no longer has; its kolom ids are numbers.
            Sessie.verwerk(RResultaat.class, new ResultaatMapper(ScopedPerformerScope.ensemble(EntityIdentifier.of(2003L))),
                    "{\"items\":[{\"links\":[{\"id\":99,\"rel\":\"self\"}],\"leerling\":{\"links\":[{\"id\":2003,\"rel\":\"self\"}]},"
                            + "\"vak\":{\"links\":[{\"id\":5002,\"rel\":\"self\"}]},\"type\":\"Toetskolom\",\"omschrijving\":\"Vervallen\","
                            + "\"resultaat\":\"4,0\",\"isExamendossierResultaat\":false,\"isVoortgangsdossierResultaat\":true,\"teltNietmee\":false,"
                            + "\"toetsNietGemaakt\":false,\"periode\":1,\"herkansingstype\":\"Geen\",\"additionalObjects\":{\"resultaatkolomId\":30701,"
                            + "\"cijferkolomId\":30701}}]}");
            // The seeded row appears for vak 5002 in VOORTGANGSDOSSIER mode, which matches its
            // isVoortgangsdossierResultaat true. It has no subresultaten, hence "(0)".
            assertEquals("[Vervallen 4,0 (0)]", rijen(5002L, VResultatenSecties.Mode.VOORTGANGSDOSSIER).toString());
            // This forced fetch replaces the seeded resultaat, as the next assertions show.
            Sessie.haalOp(ResultaatFetcher.huidig());

            // Grades print in Dutch form, with a comma such as 6,9, and whole grades without
            // decimals, such as 8. Engels is a vak but has no entry among the averages, and only
            // Wiskunde shows a SCHOOL_EXAMEN_CIJFER section.
            assertEquals("[Biologie [RAPPORT_CIJFER 8], Nederlands [RAPPORT_CIJFER 7], Wiskunde [SCHOOL_EXAMEN_CIJFER 6,9]]", gemiddelden());
            // Vak 5002 has no rows after the fetch: the seeded row is gone and the fetched data
            // holds none for it.
            assertEquals("[]", rijen(5002L, VResultatenSecties.Mode.VOORTGANGSDOSSIER).toString());
            // The resit shares the resultaatkolom of the first attempt.
            assertEquals("[Leesvaardigheid 5,4 (2)]", rijen(5001L, VResultatenSecties.Mode.VOORTGANGSDOSSIER).toString());
            // In EXAMENDOSSIER mode the row title carries the prefix "SE 0" before the
            // omschrijving, which the voortgangsdossier rows above lack.
            assertEquals("[SE 0 Statistiek 6,9 (0)]", rijen(5003L, VResultatenSecties.Mode.EXAMENDOSSIER).toString());
        }
    }

    private static String gemiddelden() {
        List<String> vakken = new ArrayList<>();
        for (VVakGemiddelden vak : new VVakkenGemiddelden().getVakken()) {
            List<String> gemiddelden = new ArrayList<>();
            for (VSectieGemiddelde gemiddelde : vak.getGemiddelden()) {
                gemiddelden.add(gemiddelde.getSoort() + " " + gemiddelde.getCijfer(false));
            }
            vakken.add(vak.getVak().getNaam() + " " + gemiddelden);
        }
        return vakken.toString();
    }

    private static List<String> rijen(Long vak, VResultatenSecties.Mode mode) {
        List<String> rijen = new ArrayList<>();
        VResultatenSecties secties = new VResultatenSecties(vak, mode);
        for (int s = 0; s < secties.size(); s++) {
            // A section's size counts every row, not only results. The soort check below skips the
            // other kinds.
            for (int r = 0; r < secties.getSectie(s).size(); r++) {
                VResultatenSectie.Row rij = secties.getRow(new IndexPath(s, r));
                if (rij.getSoort() == VResultatenSectie.Row.Soort.RESULTAAT) {
                    VResultaat resultaat = rij.getResultaat();
                    // The number in brackets counts the subresultaten grouped under the row, so a
                    // first attempt with two resits sharing its kolom would show "(2)".
                    rijen.add(resultaat.getTitel() + " " + resultaat.getCijfer(false, false) + " (" + resultaat.getSubresultaten().size() + ")");
                }
            }
        }
        return rijen;
    }
}
