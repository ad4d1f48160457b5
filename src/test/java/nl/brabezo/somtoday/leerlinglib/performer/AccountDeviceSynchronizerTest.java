/*
 * Checks through a simulated app session that signing in leaves exactly one device record on the
 * server. That record must carry the app's push token, the ANDROID type and notifications switched
 * on. The test then leaves the app and launches it again, and requires the server's device list to
 * be exactly as before. All steps go through Host and Screens, and the server's state is read back
 * as JSON.
 */
package nl.brabezo.somtoday.leerlinglib.performer;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.activity.BaseActivity;
import nl.brabezo.somtoday.leerlinglib.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AccountDeviceSynchronizerTest {

    /**
     * Signing in registers the device once with its push token and flags; coming back to
     * the app syncs again only when something changed, so the server's record stays the same.
     */
    @Test
    public void sendsTheDeviceOnceAndSkipsWhenInSync() throws Exception {
        try (Host host = new Host()) {
            BaseActivity main = host.signIn();
            JsonArray devices = Screens.devices(host, Screens.token());
            assertEquals(1, devices.size());
            JsonObject device = devices.get(0).getAsJsonObject();
            assertEquals(AppContext.shared().getPushToken(), device.get("pushToken").getAsString());
            assertEquals("ANDROID", device.get("deviceType").getAsString());
            assertEquals(true, device.get("notificatieBerichtenAan").getAsBoolean());

            // Sending the app home and launching BaseActivity again gives the synchroniser a
            // second chance to send, with the host run in between so queued work can finish.
            host.home();
            host.run(1);
            host.launch(BaseActivity.class);
            host.run(3);
            // Comparing the whole array rather than its size would catch both a second record and
            // a changed field.
            assertEquals(devices, Screens.server(host, Screens.token(), "accountdevices"));
        }
    }
}
