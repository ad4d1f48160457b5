/*
 * Removes stored notifications together with their system notifications. clear() takes every
 * stored record, and clear(type) takes only those of the current leerling with that type. clean
 * cancels each shown notification by its identifier and then deletes the record.
 */
package nl.brabezo.somtoday.leerlinglib.util;

import android.app.NotificationManager;
import android.content.Context;

import java.util.List;

import nl.brabezo.lemon.App;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.model.special.PNotificatie;
import nl.brabezo.somtoday.leerlinglib.model.special.PNotificatieType;
import nl.brabezo.somtoday.leerlinglib.query.NotificatieQuery;

public class NotificatieUtil {
    public static void clear() {
        NotificatieQuery notificatieQuery = new NotificatieQuery();
        clean(notificatieQuery.selectAll());
    }

    public static void clear(PNotificatieType type) {
        NotificatieQuery notificatieQuery = new NotificatieQuery(AppContext.shared().getHuidigeLeerlingIdentifier(), type);
        clean(notificatieQuery.selectAll());
    }

    private static void clean(List<PNotificatie> notificaties) {
        // Without a notification service, nothing is cancelled and no record is deleted.
        NotificationManager notificationManager = (NotificationManager) App.get().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            for (PNotificatie notificatie : notificaties) {
                Long identifier = notificatie.getIdentifier();

                if (identifier != null) {
                    // cancel takes an int id, so the Long identifier is narrowed. Records without
                    // an identifier are skipped and stay stored.
                    notificationManager.cancel(identifier.intValue());
                    notificatie.delete();
                }
            }
        }
    }
}
