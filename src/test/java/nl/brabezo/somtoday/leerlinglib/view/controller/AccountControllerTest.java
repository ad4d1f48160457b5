/*
 * Tests the Uitloggen button on the Account screen. On success the app must delete the device
 * record that signing in created, drop its authorization and the local student data, and show
 * Login. With the host offline the logout fails instead. The error text then appears beside the
 * account details, which are still shown, the window accepts touches again, and the session stays
 * authorized.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import java.util.List;

import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.Screens;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.activity.BaseActivity;
import nl.brabezo.somtoday.leerlinglib.activity.LoginActivity;
import nl.brabezo.somtoday.leerlinglib.constants.Features;
import nl.brabezo.somtoday.leerlinglib.query.LeerlingQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AccountControllerTest {

    /**
     * Account shows the student; Uitloggen removes the device on the server, wipes the
     * session and data, and shows Login.
     */
    @Test
    public void logoutRemovesTheDeviceAndDataAndShowsLogin() throws Exception {
        try (Host host = new Host()) {
            BaseActivity main = host.signIn();
            // The token is kept before logging out, so the server's device list can still be read
            // after the app has dropped its authorization.
            String token = Screens.token();
            assertEquals(1, Screens.devices(host, token).size());
            Screens.open(host, main, Features.ACCOUNT);
            Screens.await(host, main, "Sanne Jansen", "sanne.jansen@leerling.brabantcollege.example", "0612345678");

            Screens.tap(host, main, main.getString(R.string.account_uitloggen));
            host.runUntil(() -> host.shown() instanceof LoginActivity, 20);
            assertTrue(host.shown() instanceof LoginActivity);
            // Zero records with the old token shows the logout deleted the device on the server.
            assertEquals(0, Screens.server(host, token, "accountdevices").size());
            assertFalse(AppContext.shared().isAuthorized());
            // The student row with id 2001 must be gone from the local database.
            assertNull(new LeerlingQuery().select(2001L));
        }
    }

    /** Error path: with the server gone the logout fails; an error shows and the screen works again. */
    @Test
    public void failedLogoutShowsAnErrorAndKeepsTheSession() throws Exception {
        try (Host host = new Host()) {
            BaseActivity main = host.signIn();
            Screens.open(host, main, Features.ACCOUNT);
            // Going offline only once the Account screen has loaded makes the logout request
            // itself fail, not the screen's loading.
            host.offline(true);

            Screens.tap(host, main, main.getString(R.string.account_uitloggen));
            List<String> texts = Screens.await(host, main, main.getString(R.string.error_uitloggen));
            assertTrue(texts.toString(), texts.contains("Sanne Jansen"));
            assertEquals(main, host.shown());
            // A zero result for FLAG_NOT_TOUCHABLE means the window no longer blocks input after
            // the failed request.
            assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            assertTrue(AppContext.shared().isAuthorized());
        }
    }
}
