/*
 * Tests the Berichten screen against the server data of the signed-in student. The first test
 * checks the conversation list with senders and unread dots and opens the unread conversation. It
 * then waits until the server records that conversation as read and its dot is hidden. The second
 * test opens the reply input and checks that a blank reply posts nothing and leaves the input
 * open. It then posts a typed reply and finds it in the conversation, on the server under a Re:
 * subject, and in the list under its recipient. gelezen reads the server's read state and dot
 * reads the list's.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.Screens;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.activity.BaseActivity;
import nl.brabezo.somtoday.leerlinglib.constants.Features;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class BerichtControllerTest {

    /**
     * The conversations with their sender and unread dot; opening the unread one shows its
     * text and attachment and marks it read on the server and in the list.
     */
    @Test
    public void openingAnUnreadMessageShowsItAndMarksItRead() throws Exception {
        try (Host host = new Host()) {
            BaseActivity main = host.signIn();
            Screens.open(host, main, Features.BERICHTEN);
            List<String> lijst = Screens.await(host, main, "Excursie Rijksmuseum", "van L. van Dijk",
                    "Vraag over opgave 12", "van A. El Amrani");
            assertFalse(lijst.toString(), lijst.contains("Rooster proefwerkweek"));
            // VISIBLE marks unread and INVISIBLE marks read; dot returns GONE for a missing row,
            // so that case fails both checks.
            assertEquals(View.VISIBLE, dot(main, "Excursie Rijksmuseum"));
            assertEquals(View.INVISIBLE, dot(main, "Vraag over opgave 12"));

            Screens.tap(host, main, "Excursie Rijksmuseum");
            List<String> bericht = Screens.await(host, main, "L. van Dijk", "Programma excursie", "98 B (txt)");
            assertTrue(bericht.toString(), bericht.stream().anyMatch(t -> t.startsWith("Beste leerlingen van 2a")));
            // The read state reaches the server only after the message is shown, so the test
            // polls.
            host.runUntil(() -> gelezen(host), 10);
            assertTrue(gelezen(host));

            // Back returns to the list, whose dot is polled until it shows the new read state.
            main.onBackPressed();
            host.runUntil(() -> dot(main, "Excursie Rijksmuseum") == View.INVISIBLE, 10);
            assertEquals(View.INVISIBLE, dot(main, "Excursie Rijksmuseum"));
        }
    }

    /**
     * The reply icon opens an input; a blank reply is not sent, a typed one is posted and
     * shown in the conversation and the list.
     */
    @Test
    public void replyIsPostedAndShownButABlankOneIsNot() throws Exception {
        try (Host host = new Host()) {
            BaseActivity main = host.signIn();
            Screens.open(host, main, Features.BERICHTEN);
            Screens.tap(host, main, "Excursie Rijksmuseum");
            // The server's count before replying is the baseline for both the blank and the real
            // reply.
            int verstuurd = Screens.server(host, Screens.token(), "leerlingadresseringen").size();

            // The same container first opens the input and, once it is open, sends its text.
            main.findViewById(R.id.reactie_bericht_container).performClick();
            host.run(1);
            EditText reactie = main.findViewById(R.id.reactie);
            // A text of spaces only must count as blank.
            reactie.setText("   ");
            main.findViewById(R.id.reactie_bericht_container).performClick();
            // A fixed wait instead of polling, because a post that must not happen gives no
            // condition to wait for.
            host.run(1.5);
            assertEquals(verstuurd, Screens.server(host, Screens.token(), "leerlingadresseringen").size());
            // The input still being there shows the blank send was refused rather than completed.
            assertNotNull(main.findViewById(R.id.reactie));

            reactie.setText("Bedankt, ik neem lunch mee.");
            main.findViewById(R.id.reactie_bericht_container).performClick();
            // The input disappearing marks a completed send.
            host.runUntil(() -> main.findViewById(R.id.reactie) == null, 20);
            assertTrue(Host.texts(main).toString(), Host.texts(main).contains("Bedankt, ik neem lunch mee."));
            JsonArray adresseringen = Screens.server(host, Screens.token(), "leerlingadresseringen");
            assertEquals(verstuurd + 1, adresseringen.size());
            // The newest addressing is last in the server's array; its alsActors object holds the
            // subject and body.
            JsonObject antwoord = adresseringen.get(adresseringen.size() - 1).getAsJsonObject().getAsJsonObject("alsActors");
            assertEquals("Re: Excursie Rijksmuseum", antwoord.get("onderwerp").getAsString());
            assertEquals("Bedankt, ik neem lunch mee.", antwoord.get("inhoud").getAsString());

            main.onBackPressed();
            List<String> lijst = Screens.await(host, main, "aan L. van Dijk");
            // In the list the recipient line sits two texts after the subject of the same
            // conversation.
            assertEquals(lijst.toString(), lijst.indexOf("Excursie Rijksmuseum") + 2, lijst.indexOf("aan L. van Dijk"));
        }
    }

    private static boolean gelezen(Host host) {
        // Action realisation 15001 is the server record whose gelezen flag this test expects
        // opening the Excursie message to set.
        JsonObject realisatie = Screens.item(Screens.server(host, Screens.token(), "actierealisaties"), 15001);
        return realisatie.get("gelezen").getAsBoolean();
    }

    private static int dot(BaseActivity main, String onderwerp) {
        View rij = Screens.tappable(main, onderwerp);
        // A row that cannot be found yields GONE, which equals neither VISIBLE nor INVISIBLE.
        return rij != null ? rij.findViewById(R.id.conversatie_gelezen_icon).getVisibility() : View.GONE;
    }
}
