// Stand-in for com.ads.control.admob.AppOpenManager of the ads/billing wrapper library (not
// served). Written from this project's callers: the switches that allow or forbid an app-open ad
// when the app comes back to the front, globally and per activity class. No ad fills in this
// build, so nothing is ever shown; the switches are kept and can be read back.
package com.ads.control.admob;

import android.app.Application;

import java.util.HashSet;
import java.util.Set;

public class AppOpenManager {
    private static AppOpenManager instance;

    private final Set<Class<?>> disabledAppResumeList = new HashSet<>();
    private boolean isAppResumeEnabled = true;
    private boolean isInitialized = false;

    private AppOpenManager() {
    }

    public static synchronized AppOpenManager getInstance() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    /** Called by AperoAd.init when a resume ad unit is configured. */
    public synchronized void init(Application application, String appResumeAdId) {
        this.isInitialized = true;
    }

    public synchronized boolean isInitialized() {
        return isInitialized;
    }

    public synchronized void disableAppResume() {
        isAppResumeEnabled = false;
    }

    public synchronized void enableAppResume() {
        isAppResumeEnabled = true;
    }

    public synchronized void disableAppResumeWithActivity(Class<?> activityClass) {
        disabledAppResumeList.add(activityClass);
    }

    public synchronized void enableAppResumeWithActivity(Class<?> activityClass) {
        disabledAppResumeList.remove(activityClass);
    }

    /** Global switch, as last set by enableAppResume / disableAppResume (true at start). */
    public synchronized boolean isAppResumeEnabled() {
        return isAppResumeEnabled;
    }

    /** Whether disableAppResumeWithActivity holds for this class (not undone by enable...). */
    public synchronized boolean isAppResumeDisabledWithActivity(Class<?> activityClass) {
        return disabledAppResumeList.contains(activityClass);
    }
}
