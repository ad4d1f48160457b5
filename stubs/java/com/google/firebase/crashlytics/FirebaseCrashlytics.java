// Stand-in for Firebase Crashlytics (not served by any registry): reports go to the Android log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * Logs a non-fatal exception with its stack trace.
     */
    public void recordException(Throwable throwable) {
        Log.e(TAG, "Non-fatal exception", throwable);
    }
}
