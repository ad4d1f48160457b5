/*
 * Checks conversations and message recipients before and after forced fetches. The test seeds two
 * actierealisaties through Sessie.verwerk, using an ActieRealisatieMapper that is given a
 * BoodschapMapper, and one medewerker through MedewerkerMapper, and checks both views. It then
 * forces the actierealisatie and medewerker fetches and checks the views again. The conversaties
 * helper walks VConversaties by index and renders each message as sender, recipients, read flag
 * and bijlage file names. The medewerkers helper renders VMedewerkers for an optional search text.
 * Because the assertions compare whole strings, the order of conversations, messages and
 * medewerkers is tested too.
 */
package nl.brabezo.somtoday.leerlinglib.operator;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.fetcher.ActieRealisatieFetcher;
import nl.brabezo.somtoday.leerlinglib.fetcher.MedewerkerFetcher;
import nl.brabezo.somtoday.leerlinglib.model.generated.RActieRealisatie;
import nl.brabezo.somtoday.leerlinglib.model.generated.RMedewerker;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VBericht;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VBijlage;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VConversatie;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VConversaties;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VMedewerker;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VMedewerkers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Message and staff data: adresseringen and actierealisaties with their boodschappen, replies and
 * bijlagen, and the medewerkers that can receive a message, from the server through their mappers
 * into the message screens' views.
 */
@RunWith(RobolectricTestRunner.class)
public class BerichtDataTest {
    @Test
    public void conversatiesEnOntvangers() throws Exception {
        try (Host host = new Host()) {
            host.signIn("sanne.jansen");
            // Earlier fetches held messages, one a hand-in with nothing handed in yet, and a medewerker that the
            // server no longer has.
            Sessie.verwerk(RActieRealisatie.class, new ActieRealisatieMapper(ScopedPerformerScope.shared(), new BoodschapMapper()),
                    "{\"items\":[{\"links\":[{\"id\":92,\"rel\":\"self\"}],\"gelezen\":false,\"actief\":true,\"reactieToegestaan\":false,"
                            + "\"actie\":{\"links\":[{\"id\":93,\"rel\":\"self\"}],\"onderwerp\":\"Vervallen\",\"verzendDatum\":\"2024-09-02T08:30:00.000\","
                            + "\"bijlages\":[]}},{\"links\":[{\"id\":96,\"rel\":\"self\"}],\"gelezen\":true,\"actief\":true,\"reactieToegestaan\":true,"
                            + "\"actie\":{\"links\":[{\"id\":97,\"rel\":\"self\"}],\"onderwerp\":\"Werkstuk\",\"verzendDatum\":\"2024-09-03T08:30:00.000\","
                            + "\"bijlages\":[],\"additionalObjects\":{\"inleveropdracht\":{\"links\":[{\"id\":98,\"rel\":\"self\"}],"
                            + "\"datumTijd\":\"2024-09-10T08:30:00.000\",\"studiewijzerItem\":{\"links\":[{\"id\":99,\"rel\":\"self\"}],"
                            + "\"onderwerp\":\"Werkstuk\",\"huiswerkType\":\"HUISWERK\"}}}}}]}");
            Sessie.verwerk(RMedewerker.class, new MedewerkerMapper(),
                    "{\"items\":[{\"links\":[{\"id\":91,\"rel\":\"self\"}],\"voorletters\":\"O.\",\"achternaam\":\"Oud\",\"geslacht\":\"MAN\"}]}");
            // The hand-in's empty root is left out of its conversation.
            assertEquals("[Werkstuk [], Vervallen zonder reactie [Onbekend >  ongelezen []]]", conversaties().toString());
            // The conversation assertion just above shows Werkstuk first with no messages.
            // Vervallen follows with " zonder reactie", because its reactieToegestaan is false.
            // Its one message has sender Onbekend, an empty recipient text that leaves two spaces
            // after ">", and " ongelezen" because gelezen is false. Here the seeded medewerker
            // prints aanhef Dhr. for geslacht MAN, and afkorting null because the JSON has none.
            assertEquals("[Dhr. O. Oud (null)]", medewerkers(null).toString());
            // After these two fetches, neither seeded conversation nor the seeded medewerker
            // appears in the expected strings.
            Sessie.haalOp(ActieRealisatieFetcher.shared());
            Sessie.haalOp(MedewerkerFetcher.shared());

            // A received message with its bijlage, and a sent message (an adressering) with the reply to it.
            assertEquals("[Excursie Rijksmuseum [L. van Dijk >  ongelezen [programma-excursie.txt]], "
                    + "Vraag over opgave 12 [Sanne Jansen > A. El Amrani [], A. El Amrani >  []]]", conversaties().toString());
            // The expected order sorts on the surname without its tussenvoegsel, so a name with
            // "van" files under D and comes first, and one with "de" files under V and comes last.
            assertEquals("[Mevr. L. van Dijk (DIL), Dhr. A. El Amrani (AMA), Mevr. K. Mulder (MUK), Dhr. R. Peters (PER), "
                    + "Dhr. J. Smit (SMJ), Mevr. M. de Vries (VRM)]", medewerkers(null).toString());
            // The lowercase search text matches the capitalised surname, so matching ignores case
            // at least for this input. It narrows the six medewerkers to one.
            assertEquals("[Mevr. M. de Vries (VRM)]", medewerkers("vries").toString());
        }
    }

    private static List<String> conversaties() {
        List<String> conversaties = new ArrayList<>();
        VConversaties lijst = new VConversaties();
        for (int i = 0; i < lijst.size(); i++) {
            // Every conversation is read from section 0, so this helper relies on VConversaties
            // keeping all conversations in one section that size() counts.
            VConversatie conversatie = lijst.getConversatie(new IndexPath(0, i));
            List<String> berichten = new ArrayList<>();
            for (VBericht bericht : conversatie.getBerichten()) {
                List<String> bijlagen = new ArrayList<>();
                for (VBijlage bijlage : bericht.getBijlagen()) {
                    bijlagen.add(bijlage.getBestandsnaam());
                }
                // Sender and recipients are joined by " > ". An unread message adds " ongelezen",
                // and its bijlage file names follow as a bracketed list.
                berichten.add(bericht.getAfzender() + " > " + bericht.getOntvangers() + (bericht.isGelezen() ? "" : " ongelezen") + " " + bijlagen);
            }
            // A conversation that does not allow replies gets " zonder reactie" after its
            // onderwerp, followed by the list of its messages.
            conversaties.add(conversatie.getOnderwerp() + (conversatie.isReactieToegestaan() ? "" : " zonder reactie") + " " + berichten);
        }
        return conversaties;
    }

    private static List<String> medewerkers(String zoektekst) {
        List<String> medewerkers = new ArrayList<>();
        // With a null search text, as the test passes, every medewerker in the store is listed.
        for (VMedewerker medewerker : new VMedewerkers(zoektekst).getMedewerkers()) {
            medewerkers.add(medewerker.getAanhef() + " " + medewerker.getVolledigeNaam() + " (" + medewerker.getAfkorting() + ")");
        }
        return medewerkers;
    }
}
