// Stand-in for com.google.android.gms.ads.AdRequest of Google Mobile Ads (not usable here).
// Written from this project's callers: an opaque request handed to InterstitialAd.load.
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest() {
    }
}
