/*
 * Tests how the app handles a stored access token that has expired by the time it next needs the
 * server. Both tests sign in, then rewrite the stored authorization through verloop so its expiry
 * lies in the past. They then open Berichten to force a request. With the refresh token left as it
 * was, the app must get a new token valid for more than half an hour and load the messages. With a
 * refresh token the server does not know, it must end the session and return to Login.
 */
package nl.brabezo.somtoday.leerlinglib.performer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import nl.brabezo.lemon.oauth.OAuth2Response;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.activity.BaseActivity;
import nl.brabezo.somtoday.leerlinglib.activity.LoginActivity;
import nl.brabezo.somtoday.leerlinglib.constants.Features;
import nl.brabezo.somtoday.leerlinglib.Screens;

import org.joda.time.LocalDateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AuthorizationPerformerTest {

    /** A token past its expiry is refreshed before the messages are fetched, and the fetch succeeds. */
    @Test
    public void refreshPastExpiryGetsANewTokenBeforeTheFetch() throws Exception {
        try (Host host = new Host()) {
            BaseActivity main = host.signIn();
            String oud = Screens.token();
            verloop(null);

            Screens.open(host, main, Features.BERICHTEN);
            Screens.await(host, main, "Excursie Rijksmuseum", "Vraag over opgave 12");
            // A changed token string plus an expiry more than thirty minutes ahead show that a
            // refresh took place, not that the old token was kept.
            assertNotEquals(oud, Screens.token());
            assertTrue(AppContext.shared().getAuthorization().getExpiresAt().isAfter(LocalDateTime.now().plusMinutes(30)));
            // The device list is read with the new token, so finding one record shows the server
            // accepts that token.
            assertEquals(1, Screens.server(host, Screens.token(), "accountdevices").size());
        }
    }

    /** When the server refuses the refresh token the app ends the session and shows Login. */
    @Test
    public void refusedRefreshLogsOut() throws Exception {
        try (Host host = new Host()) {
            BaseActivity main = host.signIn();
            verloop("ingetrokken");

            Screens.open(host, main, Features.BERICHTEN);
            // Login appears only after the host has run the refused refresh through, so the test
            // polls rather than checking at once.
            host.runUntil(() -> host.shown() instanceof LoginActivity, 20);
            assertTrue(host.shown() instanceof LoginActivity);
            assertFalse(AppContext.shared().isAuthorized());
        }
    }

    /** Time passes beyond the stored token's expiry; the server may also have forgotten its refresh token. */
    private static void verloop(String refreshToken) {
        // The authorization is taken apart as a JSON tree so single members can be overwritten and
        // the rest kept; addProperty replaces a member of the same name, so these keys must match
        // the names Gson gives the response's fields.
        Gson gson = new Gson();
        JsonObject token = gson.toJsonTree(AppContext.shared().getAuthorization()).getAsJsonObject();
        // One minute in the past is enough for the token to count as expired.
        token.addProperty("expires_at", LocalDateTime.now().minusMinutes(1).toString());
        // With null the stored refresh token is kept, so the refresh can succeed.
        if (refreshToken != null) {
            token.addProperty("refresh_token", refreshToken);
        }
        AppContext.shared().setAuthorization(gson.fromJson(token, OAuth2Response.class));
    }
}
