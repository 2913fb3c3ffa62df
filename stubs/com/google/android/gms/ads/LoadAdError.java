// Stand-in for com.google.android.gms.ads.LoadAdError of Google Mobile Ads (not usable here).
// Written from this project's callers: the error a failed ad load reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** Code the stand-in reports for every load: no ad was available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The failure every stand-in load ends with: this build has no ad service, so no ad fills. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill: no ad service in this build.",
                "com.google.android.gms.ads");
    }
}
