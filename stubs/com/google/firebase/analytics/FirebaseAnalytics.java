// Stand-in for com.google.firebase.analytics.FirebaseAnalytics of the Firebase SDK (not served).
// Written from this project's callers (getInstance(Context), logEvent(String, Bundle)). There is
// no analytics backend in this build: each event is written to the log (tag FirebaseAnalytics).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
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
        Log.i(TAG, "logEvent: " + name + (params == null || params.isEmpty() ? "" : " " + params));
    }
}
