// Stand-in for com.google.firebase.analytics.FirebaseAnalytics of the Firebase SDK (not served).
// Written from this project's callers (getInstance(Context), logEvent(String, Bundle)). There is
// no analytics backend in this build: each event is written to the log (tag FirebaseAnalytics),
// and the names of the logged events are kept in order so tests can read them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private final List<String> loggedEvents = new ArrayList<>();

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
        synchronized (loggedEvents) {
            loggedEvents.add(name);
        }
    }

    /** Names of the events logged so far, oldest first. */
    public List<String> getLoggedEvents() {
        synchronized (loggedEvents) {
            return new ArrayList<>(loggedEvents);
        }
    }

    /** Forgets the events logged so far. */
    public void clearLoggedEvents() {
        synchronized (loggedEvents) {
            loggedEvents.clear();
        }
    }
}
