package nl.brabezo.somtoday.leerlinglib.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import nl.brabezo.lemon.query.Database;
import nl.brabezo.lemon.query.DatabaseContext;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.LeerlingApplication;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.activity.BaseActivity;
import nl.brabezo.somtoday.leerlinglib.fetcher.ActieRealisatieFetcher;
import nl.brabezo.somtoday.leerlinglib.fetcher.MaatregelToekenningFetcher;
import nl.brabezo.somtoday.leerlinglib.fetcher.ResultaatFetcher;
import nl.brabezo.somtoday.leerlinglib.model.special.NotificationNotValidException;
import nl.brabezo.somtoday.leerlinglib.model.special.PNotificatie;

/**
 * FirebaseMessagingService waarmee binnenkomende pushmessages worden opgevangen.
 */

public class MessagingService extends FirebaseMessagingService {
    
    /**
     * One fixed channel id; creating the channel again with this id on every message keeps a
     * single channel.
     */
    private static final String CHANNEL_ID = "Leerling_Ouder_Channel";
    
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        
        // Parse de notificatie.
        PNotificatie notificatie = getNotificatie(remoteMessage);
        
        // Messages that fail to parse are dropped before any fetcher is triggered or anything is
        // stored.
        if (notificatie == null) {
            return;
        }
        
        // Geef de binnengekomen nieuwe notificatie door aan de juiste database Fetcher. Hierbij wordt op het type naar relevante data gefiltered.
        switch (notificatie.getType()) {
            // Each case passes the identifiers of the notification to its fetcher; types without a
            // case trigger no refresh.
            case CIJFERS:
                // Forceer de ResultaatFetcher dat deze data opnieuw van de server moet ophalen.
                ResultaatFetcher.instance(notificatie.getLeerlingIdentifier(), notificatie.getIdentifier()).suggest(true);
                break;
            case BERICHTEN:
                // Forceer de ActieRealisatieFetcher dat deze data opnieuw van de server moet ophalen.
                ActieRealisatieFetcher.shared().suggest(true);
                break;
            case AFWEZIGHEID:
                // Forceer de MaatregelToekenningFetcher om deze data opnieuw van de server moet ophalen.
                MaatregelToekenningFetcher.instance(notificatie.getIdentifier()).suggest(true);
                break;
        }
        
        // Alleen als de app niet actief is wordt er een notificatie getoond.
        if (LeerlingApplication.isActief) {
            // When the app is active, the fetchers are still triggered but nothing is stored or
            // shown.
            return;
        }
        
        // Creëer een notification manager.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        
        // Creëer een Intend naar de juiste activiteit.
        Intent intent = new Intent(getApplicationContext(), BaseActivity.class);
        // BaseActivity receives the parsed notification under this extra key.
        intent.putExtra(AppContext.NOTIFICATIE_DATA, notificatie);
        // The notification identifier serves as the request code, so each notification gets its
        // own PendingIntent. FLAG_UPDATE_CURRENT replaces the extras of one with the same id.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificatie.getIdentifier().intValue(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        
        // Creëer een notificatie object. De benodigde gegevens voor deze notificatie worden
        // via de PNotificatie van de ontvangen push opgehaald.
        Notification.Builder notificatieBuilder = new Notification.Builder(getApplicationContext())
                .setSmallIcon(R.drawable.app_icon_and_statusbar)
                .setContentTitle(notificatie.getTitel())
                .setContentText(notificatie.getBody())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notificatie));
    
        // From Android O a notification needs a channel, so it is created before notify and set on
        // the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, StringUtil.get(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
            notificatieBuilder.setChannelId(CHANNEL_ID);
        }
    
        // Sla de notificatie op in de database.
        DatabaseContext.current().insert(notificatie);
        
        // A failed commit is swallowed, so the notification is shown even when storing it fails.
        try {
            Database.shared()
                    .commit();
        } catch (Exception ignored) {
        
        }
    
        // Laat de notificatie zien. Hierbij wordt de notificatie voorzien van een uniek ID,
        // zodat meerdere notificaties tegelijkertijd zichtbaar kunnen zijn.
        notificationManager.notify(notificatie.getIdentifier().intValue(), notificatieBuilder.build());
        
    }
    
    /**
     * Each new push token is handed to AppContext.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        AppContext.shared().setPushToken(token);
    }

    /**
     * Returns null when the message is not a valid notification; the exception is only printed.
     */
    private PNotificatie getNotificatie(RemoteMessage remoteMessage) {
        try {
            return new PNotificatie(remoteMessage);
        } catch (NotificationNotValidException e) {
            e.printStackTrace();
        }
        return null;
    }
}
