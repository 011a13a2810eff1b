package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics' FirebaseCrashlytics (not served here): the members the app
 * calls. Nothing is sent anywhere; each call is written to the log.
 */
public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "Non-fatal exception recorded", throwable);
    }

    /**
     * Only logs the key, unlike the library, which attaches it to later crash reports.
     */
    public void setCustomKey(String key, boolean value) {
        Log.d(TAG, "Custom key " + key + " = " + value);
    }
}
