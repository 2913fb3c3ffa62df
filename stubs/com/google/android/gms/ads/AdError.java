// Stand-in for com.google.android.gms.ads.AdError of Google Mobile Ads (play-services-ads; not usable
// here: it needs androidx.core above the project's 1.6.0 cap and a network ad service). Written
// from this project's callers: an error passed to ad callbacks.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
