// Stand-in for com.ads.control.admob.Admob of the ads/billing wrapper library (not served).
// Written from this project's callers. No ad service exists in this build: an interstitial load
// reports onAdFailedToLoad, and showing an interstitial (there never is one) hands control back
// at once through onAdClosed, which is where the callers go on.
package com.ads.control.admob;

import android.content.Context;
import android.util.Log;

import com.ads.control.funtion.AdCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class Admob {
    private static final String TAG = "Admob";
    private static Admob instance;

    private boolean openActivityAfterShowInterAds;
    private boolean disableAdResumeWhenClickAds;

    private Admob() {
    }

    public static synchronized Admob getInstance() {
        if (instance == null) {
            instance = new Admob();
        }
        return instance;
    }

    /** Mediation networks need an ad service; there is none in this build. */
    public void setFan(boolean fan) {
    }

    public void setAppLovin(boolean appLovin) {
    }

    public boolean isOpenActivityAfterShowInterAds() {
        return openActivityAfterShowInterAds;
    }

    public void setOpenActivityAfterShowInterAds(boolean openActivityAfterShowInterAds) {
        this.openActivityAfterShowInterAds = openActivityAfterShowInterAds;
    }

    public boolean isDisableAdResumeWhenClickAds() {
        return disableAdResumeWhenClickAds;
    }

    public void setDisableAdResumeWhenClickAds(boolean disableAdResumeWhenClickAds) {
        this.disableAdResumeWhenClickAds = disableAdResumeWhenClickAds;
    }

    public AdRequest getAdRequest() {
        return new AdRequest();
    }

    public void getInterstitialAds(Context context, String id, AdCallback adCallback) {
        LoadAdError error = LoadAdError.noFill();
        Log.d(TAG, "getInterstitialAds " + id + ": " + error.getMessage());
        if (adCallback != null) {
            adCallback.onAdFailedToLoad(error);
        }
    }

    public void forceShowInterstitial(Context context, InterstitialAd interstitialAd,
                                      AdCallback callback) {
        if (callback == null) {
            return;
        }
        if (interstitialAd != null) {
            callback.onAdFailedToShow(new AdError("No ad service in this build."));
        }
        callback.onAdClosed();
    }
}
