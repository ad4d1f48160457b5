// Stand-in for Firebase's FirebaseMessagingService (not served by any registry): a plain Service
// whose hooks the host calls; no message arrives by itself.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /**
     * Not bound to; the host calls the hooks below directly.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Hook for a message delivered to this device; the base ignores it, as Firebase's does.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /**
     * Hook for a new push token; the base ignores it, as Firebase's does.
     */
    public void onNewToken(String token) {
    }
}
