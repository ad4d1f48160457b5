package nl.brabezo.somtoday.leerlinglib.model.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.fetcher.MaatregelToekenningFetcher;
import nl.brabezo.somtoday.leerlinglib.operator.Sessie;
import nl.brabezo.somtoday.leerlinglib.query.MaatregelQuery;
import nl.brabezo.somtoday.leerlinglib.query.NotificatieQuery;
import nl.brabezo.somtoday.leerlinglib.util.NotificatieUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Push data: a push message's data becomes a PNotificatie, which is stored, shown and refetches
 * its entity; data that names no valid notification is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificatieDataTest {
    @Test
    public void pushWordtNotificatieOfWordtGenegeerd() throws Exception {
        try (Host host = new Host()) {
            Sessie.aanmelden(host, "sanne.jansen");
            ShadowNotificationManager meldingen = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE));

            host.push(data("12x", "2001", "maatregeltoekenning"));
            host.push(data("12503", "2001", "rooster"));
            assertTrue(new NotificatieQuery().isEmpty());
            assertEquals(0, meldingen.size());
            assertTrue(new MaatregelQuery(2001L).isEmpty());

            host.push(data("12503", "2001", "maatregeltoekenning"));
            Sessie.haalOp(MaatregelToekenningFetcher.instance(12503));
            PNotificatie notificatie = new NotificatieQuery(2001L, PNotificatieType.AFWEZIGHEID).selectFirst();
            assertEquals("12503 Nieuwe maatregel Melden om 08:00", notificatie.getIdentifier() + " " + notificatie.getTitel() + " "
                    + notificatie.getBody());
            Notification melding = meldingen.getNotification(12503);
            assertEquals("Nieuwe maatregel", shadowOf(melding).getContentTitle().toString());
            // The push refetched the maatregel it names.
            assertEquals("Melden om 08:00 bij de conciërge", new MaatregelQuery(2001L).selectFirst().getOmschrijving());

            // Opening the absence tab clears its notifications.
            NotificatieUtil.clear(PNotificatieType.AFWEZIGHEID);
            assertTrue(new NotificatieQuery().isEmpty());
            assertEquals(0, meldingen.size());
        }
    }

    private static Map<String, String> data(String identifier, String leerlingIdentifier, String source) {
        Map<String, String> data = new HashMap<>();
        data.put("identifier", identifier);
        data.put("leerlingIdentifier", leerlingIdentifier);
        if (source != null) {
            data.put("source", source);
        }
        data.put("titel", "Nieuwe maatregel");
        data.put("body", "Melden om 08:00");
        return data;
    }
}
