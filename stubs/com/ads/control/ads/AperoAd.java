// Stand-in for com.ads.control.ads.AperoAd of the ads/billing wrapper library (not served).
// Written from this project's callers. No ad service exists in this build: interstitial and
// banner loads report onAdFailedToLoad, and showing an interstitial hands control back at once
// through onNextAction, which is where the callers go on.
package com.ads.control.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.ads.control.admob.AppOpenManager;
import com.ads.control.ads.wrapper.ApAdError;
import com.ads.control.ads.wrapper.ApInterstitialAd;
import com.ads.control.config.AperoAdConfig;
import com.ads.control.funtion.AdCallback;
import com.google.android.gms.ads.LoadAdError;

public class AperoAd {
    private static final String TAG = "AperoAd";
    private static AperoAd instance;

    private AperoAdConfig adConfig;

    private AperoAd() {
    }

    public static synchronized AperoAd getInstance() {
        if (instance == null) {
            instance = new AperoAd();
        }
        return instance;
    }

    /**
     * Only a non-empty resume ad id has an effect here, marking AppOpenManager as initialized;
     * enableDebugMediation is ignored, and no ad network is started, whereas the library's own
     * init sets up its ad networks.
     */
    public void init(Application context, AperoAdConfig adConfig, boolean enableDebugMediation) {
        this.adConfig = adConfig;
        String idAdResume = adConfig == null ? null : adConfig.getIdAdResume();
        if (idAdResume != null && !idAdResume.isEmpty()) {
            AppOpenManager.getInstance().init(context, idAdResume);
        }
    }

    public int getMediationProvider() {
        return adConfig == null ? 0 : adConfig.getMediationProvider();
    }

    public void getInterstitialAds(Context context, String id, AperoAdCallback adListener) {
        Log.d(TAG, "getInterstitialAds " + id + ": no fill");
        if (adListener != null) {
            adListener.onAdFailedToLoad(new ApAdError("No fill: no ad service in this build."));
        }
    }

    public void forceShowInterstitial(Context context, ApInterstitialAd mInterstitialAd,
                                      AperoAdCallback callback) {
        forceShowInterstitial(context, mInterstitialAd, callback, false);
    }

    public void forceShowInterstitial(Context context, ApInterstitialAd mInterstitialAd,
                                      AperoAdCallback callback, boolean shouldReloadAds) {
        if (callback == null) {
            return;
        }
        if (mInterstitialAd != null) {
            callback.onAdFailedToShow(new ApAdError("No ad service in this build."));
        }
        callback.onNextAction();
    }

    public void requestLoadBanner(Activity activity, String id, AdCallback adCallback) {
        LoadAdError error = LoadAdError.noFill();
        Log.d(TAG, "requestLoadBanner " + id + ": " + error.getMessage());
        if (adCallback != null) {
            adCallback.onAdFailedToLoad(error);
        }
    }
}
