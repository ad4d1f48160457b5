/*
 * Robolectric test of the Voorkeuren screen. Turning off the Berichten notification switch must
 * reach the server, and the test checks the device record that Screens.server reports for the
 * current token. Turning on "verberg inactieve functies" must be stored in AppContext and must
 * rebuild the bottom navigation menu. The test tells a rebuild apart by the menu item's identity,
 * and then waits until the window no longer has FLAG_NOT_TOUCHABLE set.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.Screens;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.activity.BaseActivity;
import nl.brabezo.somtoday.leerlinglib.constants.Features;
import nl.brabezo.somtoday.leerlinglib.constants.Voorkeur;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class VoorkeurenControllerTest {

    /**
     * A notification switch sends the device's flags to the server; "verberg inactieve
     * functies" is stored and the menu is built again, after which the screen takes taps again.
     */
    @Test
    public void switchesSyncTheDeviceAndRebuildTheMenu() throws Exception {
        try (Host host = new Host()) {
            BaseActivity main = host.signIn();
            Screens.open(host, main, Features.VOORKEUREN);
            // The screen must show the notification header, the three notification switches and
            // the display section before anything is clicked.
            Screens.await(host, main, "Notificaties", "Cijfers", "Afwezigheid", "Berichten", "Weergave");

            schakelaar(main, main.getString(R.string.berichten)).performClick();
            // The wait ends once the server's first device record reports Berichten notifications
            // off.
            host.runUntil(() -> !device(host).get("notificatieBerichtenAan").getAsBoolean(), 10);
            JsonObject device = device(host);
            assertEquals(false, device.get("notificatieBerichtenAan").getAsBoolean());
            // Only the switched flag may change; the grade and absence flags stay on.
            assertEquals(true, device.get("notificatieResultaatAan").getAsBoolean());
            assertEquals(true, device.get("notificatieMaatregelenAan").getAsBoolean());

            BottomNavigationView navigation = main.findViewById(R.id.navigation);
            // The current MEER item is kept so its identity can be compared. A rebuilt menu
            // creates new items, so the lookup then returns a different object.
            MenuItem meer = navigation.getMenu().findItem(Features.MEER.getIdentifer());
            schakelaar(main, main.getString(R.string.verberg_inactieve_functies)).performClick();
            // The wait needs both conditions: the menu was rebuilt, and the window accepts touches
            // again.
            host.runUntil(() -> navigation.getMenu().findItem(Features.MEER.getIdentifer()) != meer
                    && (main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0, 10);
            assertNotSame(meer, navigation.getMenu().findItem(Features.MEER.getIdentifer()));
            assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            assertTrue(AppContext.shared().getVoorkeurValue(Voorkeur.VERBERG_INACTIEVE_FEATURES));
            // After the rebuild the switch row has to be found again before its checked state is
            // read.
            Screens.await(host, main, main.getString(R.string.verberg_inactieve_functies));
            assertTrue(schakelaar(main, main.getString(R.string.verberg_inactieve_functies)).isChecked());
        }
    }

    /**
     * Finds the row that shows the description and returns its R.id.button as the switch.
     */
    private static CompoundButton schakelaar(BaseActivity main, String omschrijving) {
        return Screens.find(main, omschrijving).findViewById(R.id.button);
    }

    private static JsonObject device(Host host) {
        // Reads the first account device record from the data held for the signed-in token.
        return Screens.server(host, Screens.token(), "accountdevices").get(0).getAsJsonObject();
    }
}
