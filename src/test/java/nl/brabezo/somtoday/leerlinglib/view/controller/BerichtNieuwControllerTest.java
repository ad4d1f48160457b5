/*
 * Writes a new message from Berichten in a modal draft and checks that it is posted only once a
 * recipient has been chosen. Sending without recipients leaves the draft open and the server's
 * addressing count unchanged. In the recipient picker, the search filter narrows the teachers to
 * one, who is chosen and carried back to the draft. Sending then closes the modal and lists the
 * message with its recipient. It also adds exactly one addressing on the server with that
 * recipient and body.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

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
public class BerichtNieuwControllerTest {

    /**
     * Nieuw opens the draft; without recipients send is ignored; a recipient found by
     * search, then send posts the message, closes the draft and lists it.
     */
    @Test
    public void newMessageGoesToTheChosenRecipientOnlyOnceOneIsChosen() throws Exception {
        try (Host host = new Host()) {
            BaseActivity main = host.signIn();
            Screens.open(host, main, Features.BERICHTEN);
            // The server's count before writing is the baseline for both send attempts.
            int verstuurd = Screens.server(host, Screens.token(), "leerlingadresseringen").size();
            Screens.tap(host, main, main.getString(R.string.nieuw_bericht));
            // A non-null modal controller means the draft is open.
            assertNotNull(main.getModalController());
            ((EditText) main.findViewById(R.id.onderwerp)).setText("Toets hoofdstuk 4");
            ((EditText) main.findViewById(R.id.inhoud)).setText("Wanneer is de toets?");
            main.findViewById(R.id.verstuur_container).performClick();
            // A fixed wait, since a refused send gives no event to poll for.
            host.run(1.5);
            assertNotNull(main.getModalController());
            // With no recipient the draft stays open and nothing is posted.
            assertEquals(verstuurd, Screens.server(host, Screens.token(), "leerlingadresseringen").size());

            Screens.tap(host, main, main.getString(R.string.ontvangers_toevoegen));
            Screens.await(host, main, "Dhr. J. Smit (SMJ)", "Mevr. L. van Dijk (DIL)");
            // The toolbar is taken from the picker fragment on top of the modal stack, not from
            // the activity, since the search action is in that toolbar's menu.
            Toolbar toolbar = main.getModalController().getCurrent().getFragment().getView().findViewById(R.id.toolbar);
            MenuItem zoeken = toolbar.getMenu().findItem(R.id.action_search);
            zoeken.expandActionView();
            ((SearchView) zoeken.getActionView()).setQuery("smi", false);
            host.run(1);
            // The query "smi" leaves Mevr. L. van Dijk out and keeps Dhr. J. Smit.
            assertFalse(Host.texts(main).contains("Mevr. L. van Dijk (DIL)"));
            Screens.tap(host, main, "Dhr. J. Smit (SMJ)");
            // Back closes the picker and returns to the draft with the chosen recipient.
            main.onBackPressed();
            host.run(1.5);
            List<String> concept = Host.texts(main);
            assertTrue(concept.toString(), concept.contains("Dhr. J. Smit (SMJ)"));
            assertFalse(concept.toString(), concept.contains("Mevr. L. van Dijk (DIL)"));

            main.findViewById(R.id.verstuur_container).performClick();
            // The modal controller turns null once the draft closes after a completed send.
            host.runUntil(() -> main.getModalController() == null, 20);
            assertNull(main.getModalController());
            List<String> lijst = Screens.await(host, main, "Toets hoofdstuk 4", "aan J. Smit");
            assertEquals(lijst.toString(), lijst.indexOf("Toets hoofdstuk 4") + 2, lijst.indexOf("aan J. Smit"));
            // This query adds the recipient names to each addressing's additionalObjects, which
            // the check below reads.
            JsonArray adresseringen = Screens.server(host, Screens.token(), "leerlingadresseringen?additional=ontvangers");
            assertEquals(verstuurd + 1, adresseringen.size());
            // Index verstuurd is the first entry past the baseline, which is the new message as
            // long as new entries are appended.
            JsonObject bericht = adresseringen.get(verstuurd).getAsJsonObject();
            assertEquals("J. Smit", bericht.getAsJsonObject("additionalObjects").get("ontvangers").getAsString());
            assertEquals("Wanneer is de toets?", bericht.getAsJsonObject("alsActors").get("inhoud").getAsString());
        }
    }
}
