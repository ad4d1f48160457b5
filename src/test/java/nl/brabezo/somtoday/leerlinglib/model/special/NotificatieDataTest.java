/*
 * Signs in and goes home, then pushes two data messages that must be ignored. It checks that no
 * notification row, system notification or maatregel appears.
 */
package nl.brabezo.somtoday.leerlinglib.model.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.query.MaatregelQuery;
import nl.brabezo.somtoday.leerlinglib.query.NotificatieQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Push data that names no valid notification (an id that is no number, an unknown source) is
 * dropped: nothing is stored, shown or fetched. A valid one is MessagingServiceTest's.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificatieDataTest {
    @Test
    public void pushZonderGeldigeBronOfIdWordtGenegeerd() throws Exception {
        try (Host host = new Host()) {
            host.signIn("sanne.jansen");
            host.home();
            ShadowNotificationManager meldingen = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE));

            // The identifier 12x is not a number and rooster is not an accepted source, so each
            // message is dropped.
            host.push(data("12x", "2001", "maatregeltoekenning"));
            host.push(data("12503", "2001", "rooster"));
            assertTrue(new NotificatieQuery().isEmpty());
            // The shadow counts the notifications posted, so zero means neither push was shown.
            assertEquals(0, meldingen.size());
            // No maatregel for leerling 2001 means the first push also fetched nothing.
            assertTrue(new MaatregelQuery(2001L).isEmpty());
        }
    }

    /**
     * Builds the push data map from the given identifier, leerling and source, plus a fixed title
     * and body.
     */
    private static Map<String, String> data(String identifier, String leerlingIdentifier, String source) {
        Map<String, String> data = new HashMap<>();
        data.put("identifier", identifier);
        data.put("leerlingIdentifier", leerlingIdentifier);
        // A null source leaves the key out, for data without a source.
        if (source != null) {
            data.put("source", source);
        }
        data.put("titel", "Nieuwe maatregel");
        data.put("body", "Melden om 08:00");
        return data;
    }
}
