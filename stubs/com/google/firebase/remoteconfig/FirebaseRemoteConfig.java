// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig of the Firebase SDK
// (firebase-config; not served). Written from this project's caller (CommonAds). There is no
// Remote Config server in this build: setDefaultsAsync reads the XML defaults resource
// (<defaultsMap><entry><key/><value/></entry>...), fetchAndActivate completes as failed, so the
// getters answer the defaults (or the type's empty value for a key with no default). With no
// fetch, the settings (the fetch interval) change nothing.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Clears the defaults. */
    public synchronized Task<Void> reset() {
        defaults.clear();
        return Tasks.forResult(null);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Replaces the defaults with the entries of an XML resource (res/xml). */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed = new HashMap<>();
        try {
            Context context = FirebaseApp.getInstance().getApplicationContext();
            XmlResourceParser parser = context.getResources().getXml(resourceId);
            try {
                String tag = null;
                String key = null;
                String value = null;
                int event = parser.getEventType();
                while (event != XmlPullParser.END_DOCUMENT) {
                    if (event == XmlPullParser.START_TAG) {
                        tag = parser.getName();
                        if ("entry".equals(tag)) {
                            key = null;
                            value = null;
                        }
                    } else if (event == XmlPullParser.TEXT) {
                        if ("key".equals(tag)) {
                            key = parser.getText().trim();
                        } else if ("value".equals(tag)) {
                            value = parser.getText();
                        }
                    } else if (event == XmlPullParser.END_TAG) {
                        if ("entry".equals(parser.getName()) && key != null) {
                            parsed.put(key, value == null ? "" : value);
                        }
                        tag = null;
                    }
                    event = parser.next();
                }
            } finally {
                parser.close();
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(parsed);
        }
        return Tasks.forResult(null);
    }

    /** No Remote Config server is reachable in this build: the task fails and the defaults stay. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(
                new IOException("Remote Config fetch failed: no Remote Config server in this build."));
    }

    public synchronized String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }

    public synchronized boolean getBoolean(String key) {
        String value = defaults.get(key);
        if (value == null) {
            return false;
        }
        switch (value.trim().toLowerCase(Locale.ROOT)) {
            case "1":
            case "true":
            case "t":
            case "yes":
            case "y":
            case "on":
                return true;
            default:
                return false;
        }
    }

    public synchronized long getLong(String key) {
        String value = defaults.get(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
