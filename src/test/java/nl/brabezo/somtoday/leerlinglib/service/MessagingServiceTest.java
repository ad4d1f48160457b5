/*
 * Sends a message push through the host twice, first with the app in front and then after it has
 * been sent home. In front, the push must start ActieRealisatieFetcher and fill the local messages
 * without any notification. Behind, a push without a source is dropped. A full push shows one
 * notification on the Leerling_Ouder_Channel and stores a BERICHTEN notification record. Sending
 * that notification's content intent brings back the same activity on Berichten and clears both
 * the system notification and the stored record.
 */
package nl.brabezo.somtoday.leerlinglib.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerObserver;
import nl.brabezo.lemon.performer.PerformerResult;

import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.activity.BaseActivity;
import nl.brabezo.somtoday.leerlinglib.fetcher.ActieRealisatieFetcher;
import nl.brabezo.somtoday.leerlinglib.model.special.PNotificatieType;
import nl.brabezo.somtoday.leerlinglib.query.BerichtQuery;
import nl.brabezo.somtoday.leerlinglib.query.NotificatieQuery;
import nl.brabezo.somtoday.leerlinglib.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MessagingServiceTest {

    /**
     * Payload of a valid message push; the background step also sends one without source and body,
     * which must be ignored.
     */
    private static final Map<String, String> BERICHT = Map.of("identifier", "13001", "leerlingIdentifier", "2001",
            "source", "bericht", "titel", "Nieuw bericht", "body", "Excursie Rijksmuseum");

    /**
     * In the foreground a message push only fetches the messages; in the background an
     * invalid push is dropped and a valid one is stored and shown, and tapping it opens Berichten.
     * Berichten, listed under Meer and not shown yet, observes the fetch without keeping its start
     * from the observers after it.
     */
    @Test
    public void pushFetchesInFrontAndNotifiesBehindOpeningBerichten() throws Exception {
        try (Host host = new Host()) {
            BaseActivity main = host.signIn();
            ShadowNotificationManager notificaties = shadowOf(
                    RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
            // The local message table starts empty, so any messages found later came from the
            // push's fetch.
            assertTrue(new BerichtQuery(true).selectAll().isEmpty());
            // An observer on the shared fetcher records whether the push started it; only the
            // start is needed, so performerFinished is left empty.
            AtomicBoolean started = new AtomicBoolean();
            PerformerObserver observer = new PerformerObserver() {
                @Override
                public void performerStarted(Performer performer) {
                    started.set(true);
                }

                @Override
                public void performerFinished(Performer performer, PerformerResult result) {
                }
            };
            ActieRealisatieFetcher.shared().addObserver(observer);
            host.push(BERICHT);
            host.runUntil(() -> !new BerichtQuery(true).selectAll().isEmpty(), 10);
            assertFalse(new BerichtQuery(true).selectAll().isEmpty());
            assertTrue(started.get());
            // Removed again so the observer does not stay registered on the shared fetcher past
            // this step.
            ActieRealisatieFetcher.shared().removeObserver(observer);
            // In front nothing is shown and no notification record is stored.
            assertEquals(0, notificaties.size());
            assertTrue(new NotificatieQuery().selectAll().isEmpty());

            host.home();
            // This push has no source field, so it must not produce a notification.
            host.push(Map.of("identifier", "13001", "leerlingIdentifier", "2001", "titel", "Zonder bron"));
            assertEquals(0, notificaties.size());
            host.push(BERICHT);
            // Checked straight after push, without running the host, so the notification is posted
            // during the push call itself.
            assertEquals(1, notificaties.size());
            Notification notificatie = notificaties.getAllNotifications().get(0);
            assertEquals("Nieuw bericht", notificatie.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Excursie Rijksmuseum", notificatie.extras.getString(Notification.EXTRA_TEXT));
            assertEquals("Leerling_Ouder_Channel", notificatie.getChannelId());
            assertEquals(PNotificatieType.BERICHTEN, new NotificatieQuery().selectAll().get(0).getType());

            // Sending the content intent is the tap on the notification.
            notificatie.contentIntent.send();
            host.run(1);
            assertEquals(main, host.shown());
            Screens.await(host, main, "Berichten", "Excursie Rijksmuseum", "van L. van Dijk");
            // Opening Berichten from the notification removes it from both the notification
            // manager and the local table.
            assertEquals(0, notificaties.size());
            assertTrue(new NotificatieQuery().selectAll().isEmpty());
        }
    }
}
