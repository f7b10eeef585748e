// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served here): a crash
// reporting service, not rebuilt. It keeps the collection switch and writes what it is given to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void recordException(Throwable throwable) {
        if (collectionEnabled) {
            Log.w("FirebaseCrashlytics", "recorded", throwable);
        }
    }
}
