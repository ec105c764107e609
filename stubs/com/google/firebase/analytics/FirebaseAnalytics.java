// Stand-in for Firebase Analytics (com.google.firebase.analytics), which no registry here serves:
// only the members the code calls. No event leaves the device; each is written to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Only logged; the real SDK uploads events.
        Log.d("FirebaseAnalytics", name + " " + params);
    }
}
