// Stand-in for com.google.android.gms.ads.FullScreenContentCallback of Google Mobile Ads (not
// usable here). Written from this project's callers: they override these three events and call
// super on the failure one.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
