// Stand-in for Firebase Cloud Messaging (not served by any registry): the push token is made on
// the device, a random UUID kept in the app's SharedPreferences until it is deleted.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseMessaging {

    private static final String PREFERENCES = "com.google.firebase.messaging";

    private static final String KEY_TOKEN = "token";

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * The stored token, or a new one when none is stored.
     */
    public synchronized Task<String> getToken() {
        SharedPreferences preferences = getPreferences();
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_TOKEN, token).apply();
        }
        // The task is already complete here. Firebase's own getToken completes only once its
        // servers answer.
        return Tasks.forResult(token);
    }

    /**
     * Forgets the token; the next getToken makes a new one.
     */
    public synchronized Task<Void> deleteToken() {
        getPreferences().edit().remove(KEY_TOKEN).apply();
        return Tasks.forResult(null);
    }

    private SharedPreferences getPreferences() {
        return FirebaseApp.getInstance().getApplicationContext()
                .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
