/*
 * Checks homework data end to end: toekenningen stored from earlier JSON, then fetched from the
 * host's server and flattened into sorted text lines from the homework day views. The first
 * assertion shows two stale dag toekenningen, and the later assertions show a fetch drops them. A
 * tick sent through the updater shows up as "gemaakt" after the next dag fetch.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.fetcher.ToekenningAfspraakFetcher;
import nl.brabezo.somtoday.leerlinglib.fetcher.ToekenningDagFetcher;
import nl.brabezo.somtoday.leerlinglib.fetcher.ToekenningWeekFetcher;
import nl.brabezo.somtoday.leerlinglib.model.generated.RSWIAfspraakToekenning;
import nl.brabezo.somtoday.leerlinglib.model.generated.RSWIDagToekenning;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VHuiswerkDagen;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VHuiswerkItem;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VLesmateriaalItem;
import nl.brabezo.somtoday.leerlinglib.performer.AfvinkUpdater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Homework data: studiewijzers and their afspraak, dag and week toekenningen with items, lesmateriaal,
 * huiswerkgemaakt and swigemaakt, from the server through the toekenning mappers into the
 * homework list's views.
 */
@RunWith(RobolectricTestRunner.class)
public class HuiswerkDataTest {
    @Test
    public void huiswerkVanDeLeerlingMetLesmateriaalEnVinkjes() throws Exception {
        try (Host host = new Host()) {
            host.signIn("daan.bakker");
            // Earlier fetches held no afspraak toekenningen and two undated dag toekenningen that
            // the server no longer has; the two share one section.
            Sessie.verwerk(RSWIAfspraakToekenning.class, new ToekenningAfspraakMapper(), "{\"items\":[]}");
            // The fragment ends with three closing braces, which finish additionalObjects and also
            // the toekenning item it is appended to.
            String leerling = "\"additionalObjects\":{\"leerlingen\":{\"items\":[{\"links\":[{\"id\":2002,\"rel\":\"self\"}]}]}}}";
            Sessie.verwerk(RSWIDagToekenning.class, new ToekenningDagMapper(), "{\"items\":[{\"links\":[{\"id\":98,\"rel\":\"self\"}],"
                    + "\"studiewijzerItem\":{\"links\":[{\"id\":99,\"rel\":\"self\"}],"
                    + "\"onderwerp\":\"Vervallen\",\"huiswerkType\":\"HUISWERK\"}," + leerling + ",{\"links\":[{\"id\":97,\"rel\":\"self\"}],"
                    + "\"studiewijzerItem\":{\"links\":[{\"id\":96,\"rel\":\"self\"}],"
                    + "\"onderwerp\":\"Verlopen\",\"huiswerkType\":\"HUISWERK\"}," + leerling + "]}");
            // Neither toekenning names a vak, so getVakNaam prints null; sorting puts Verlopen
            // first.
            assertEquals("[Verlopen null HUISWERK, Vervallen null HUISWERK]", items().toString());
            Sessie.haalOp(ToekenningAfspraakFetcher.shared());
            Sessie.haalOp(ToekenningDagFetcher.shared());
            Sessie.haalOp(ToekenningWeekFetcher.shared());

            // Vervallen and Verlopen are gone, so the fetch replaced what was stored rather than
            // adding to it.
            assertEquals("[Hoofdstuk 3 lezen Nederlands HUISWERK niet gemaakt [Opdrachten hoofdstuk 3 opdrachten-h3.txt]"
                    + ", Toets hoofdstuk 2 Wiskunde TOETS [Oefenen hoofdstuk 2 https://oefenen.brabantcollege.example/wi2a/h2]"
                    + ", Words unit 4 Engels HUISWERK]", items().toString());

            // A tick goes to the server and comes back with the next fetch as a swigemaakt vinkje.
            Sessie.haalOp(AfvinkUpdater.toekenning(9003));
            Sessie.haalOp(ToekenningDagFetcher.shared());
            // Index 2 in the sorted list is the Words item, which had no marking before the tick.
            assertEquals("Words unit 4 Engels HUISWERK gemaakt", items().get(2));
        }
    }

    /**
     * Flattens every day into one line per item: onderwerp, vak, soort, markings, then
     * lesmateriaal. Sorting makes the result independent of day and item order.
     */
    private static List<String> items() {
        List<String> items = new ArrayList<>();
        VHuiswerkDagen dagen = new VHuiswerkDagen();
        for (int i = 0; i < dagen.size(); i++) {
            for (VHuiswerkItem item : dagen.getDag(i).getItems()) {
                StringBuilder tekst = new StringBuilder(item.getOnderwerp() + " " + item.getVakNaam() + " " + item.getSoort());
                if (item.isNietGemaaktMarkering()) {
                    tekst.append(" niet gemaakt");
                }
                if (item.isGemaakt()) {
                    tekst.append(" gemaakt");
                }
                List<String> materiaal = new ArrayList<>();
                for (VLesmateriaalItem lesmateriaal : item.getLesmateriaal().getItems()) {
                    // A bijlage prints its omschrijving and bestandsnaam; anything else is read as
                    // a link with title and URL.
                    materiaal.add(lesmateriaal.isBijlage() ? lesmateriaal.getBijlage().getOmschrijving() + " " + lesmateriaal.getBijlage().getBestandsnaam()
                            : lesmateriaal.getLink().getTitel() + " " + lesmateriaal.getLink().getUrl());
                }
                // Items without lesmateriaal get no brackets, as in "Words unit 4 Engels
                // HUISWERK".
                if (!materiaal.isEmpty()) {
                    tekst.append(" ").append(materiaal);
                }
                items.add(tekst.toString());
            }
        }
        Collections.sort(items);
        return items;
    }
}
