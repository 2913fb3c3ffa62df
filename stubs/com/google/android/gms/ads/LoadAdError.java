// Stand-in for com.google.android.gms.ads.LoadAdError of Google Mobile Ads (not usable here).
// Written from this project's callers: the error a failed ad load reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }

    /** The failure every stand-in load ends with: this build has no ad service, so no ad fills. */
    public static LoadAdError noFill() {
        return new LoadAdError("No fill: no ad service in this build.");
    }
}
