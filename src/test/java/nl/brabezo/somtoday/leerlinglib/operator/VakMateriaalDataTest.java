/*
 * Checks the jaarbijlagen view of a vak, built from studiewijzers. The test seeds one studiewijzer
 * through Sessie.verwerk with a StudiewijzerMapper; it holds a map with a bijlage and a piece of
 * extern materiaal. After a forced studiewijzer fetch it checks the material of two vakken. The
 * materiaal helper finds a vak by name and renders its maps with their items, followed by the
 * items that sit in no map. The teksten helper turns each item into text, as a bijlage or as a
 * link.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.fetcher.StudiewijzerFetcher;
import nl.brabezo.somtoday.leerlinglib.model.generated.RStudiewijzer;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VJaarbijlagen;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VLesmateriaalItem;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VStudiewijzermap;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VVak;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VVakken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Subject material data: the studiewijzers' maps, bijlagen and extern materiaal from the server
 * through StudiewijzerMapper into the vak detail's jaarbijlagen.
 */
@RunWith(RobolectricTestRunner.class)
public class VakMateriaalDataTest {
    @Test
    public void jaarbijlagenEnMappenPerVak() throws Exception {
        try (Host host = new Host()) {
            host.signIn("sanne.jansen");
            // An earlier fetch held a map with a bijlage, and extern materiaal, that the server no longer has.
            Sessie.verwerk(RStudiewijzer.class, new StudiewijzerMapper(), "{\"items\":[{\"links\":[{\"id\":8001,\"rel\":\"self\"}],"
                    + "\"lesgroep\":{\"vak\":{\"links\":[{\"id\":5001,\"rel\":\"self\"}]}},\"additionalObjects\":{"
                    + "\"leerlingen\":{\"items\":[{\"links\":[{\"id\":2001,\"rel\":\"self\"}]}]},"
                    + "\"bijlageMappen\":{\"items\":[{\"links\":[{\"id\":96,\"rel\":\"self\"}],\"naam\":\"Oud\",\"sortering\":1}]},"
                    + "\"bijlagen\":{\"items\":[{\"links\":[{\"id\":97,\"rel\":\"self\"}],\"omschrijving\":\"Oude lijst\",\"sortering\":0,"
                    + "\"jaarbijlageMap\":{\"links\":[{\"id\":96,\"rel\":\"self\"}]},\"assemblyResults\":[{\"assemblyFileType\":\"DOCUMENT\","
                    + "\"fileName\":\"oud.txt\",\"fileExtension\":\"txt\",\"fileSize\":3,\"fileUrl\":\"http://127.0.0.1/oud.txt\"}]}]},"
                    + "\"externeMaterialen\":{\"items\":[{\"links\":[{\"id\":95,\"rel\":\"self\"}],\"omschrijving\":\"Oude site\",\"sortering\":0,"
                    + "\"uri\":\"https://oud.example\"}]}}}]}");
            // The seeded bijlage points to map 96 through jaarbijlageMap, so it is listed under
            // map Oud, with its size in bytes, 3. The extern materiaal has no map and falls in the
            // second, loose list.
            assertEquals("[Oud [Oude lijst oud.txt 3]] [Oude site https://oud.example]", materiaal("Nederlands"));
            // This forced fetch replaces the seeded map, bijlage and extern materiaal.
            Sessie.haalOp(StudiewijzerFetcher.shared());

            // After the fetch, Nederlands has one map holding both a bijlage and a link, and no
            // loose items. Engels on the next line has only a loose link.
            assertEquals("[Leesdossier [Boekenlijst leesdossier boekenlijst.txt 107, Digitale leesomgeving https://lezen.brabantcollege.example/2a]] []",
                    materiaal("Nederlands"));
            assertEquals("[] [Woordenlijsten https://words.brabantcollege.example/unit4]", materiaal("Engels"));
        }
    }

    private static String materiaal(String vaknaam) {
        // Matches on the exact vak name. If no vak has that name, the helper returns null and the
        // comparing assertion fails.
        for (VVak vak : new VVakken().getVakken()) {
            if (vak.getNaam().equals(vaknaam)) {
                VJaarbijlagen jaarbijlagen = new VJaarbijlagen(vak);
                List<String> mappen = new ArrayList<>();
                for (VStudiewijzermap map : jaarbijlagen.getMappen()) {
                    mappen.add(map.getNaam() + " " + teksten(map.getItems()));
                }
                // The result is the list of maps, then a space, then the list of loose items.
                return mappen + " " + teksten(jaarbijlagen.getItems());
            }
        }
        return null;
    }

    private static List<String> teksten(List<VLesmateriaalItem> items) {
        List<String> teksten = new ArrayList<>();
        for (VLesmateriaalItem item : items) {
            // isBijlage decides the form. A bijlage prints omschrijving, file name and size in
            // bytes; otherwise the item's link prints as titel and url.
            teksten.add(item.isBijlage() ? item.getBijlage().getOmschrijving() + " " + item.getBijlage().getBestandsnaam() + " "
                    + item.getBijlage().getBestandsgrootte().getBytes() : item.getLink().getTitel() + " " + item.getLink().getUrl());
        }
        return teksten;
    }
}
