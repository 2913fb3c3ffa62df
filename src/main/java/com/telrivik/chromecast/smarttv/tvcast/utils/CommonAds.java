/*
 * Holds app-wide static settings (product ID strings, feature booleans, string modes with built-in
 * defaults and shared interstitial ad slots) beside helpers that read Firebase Remote Config.
 * initRemoteConfig resets the Remote Config singleton, applies a one-hour minimum fetch interval
 * and XML defaults, then fetches and activates, reporting to the caller's listener. The getters
 * only read the singleton's currently active value for a key, so they reflect fetched values only
 * after activation. Nothing in this class copies Remote Config values into the static fields.
 */
package com.telrivik.chromecast.smarttv.tvcast.utils;

import com.ads.control.ads.wrapper.ApInterstitialAd;
import com.telrivik.chromecast.smarttv.tvcast.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class CommonAds {
    /**
     * These are public static and not final, so any code can reassign the product IDs.
     */
    public static String PRODUCT_ID_MONTH = "new.monthly.casttv.2";
    public static String PRODUCT_ID_YEAR = "new.yearly.casttv.2";
    public static String PRODUCT_LIFE_TIME = "casttv.vip.lifetime.new";

    /**
     * Each flag starts as true and each mode string starts at its literal. These are in-process
     * defaults that hold until other code assigns new values.
     */
    public static boolean remoteInterSplash = true;
    public static boolean remoteBanner = true;
    public static boolean remoteInterHomeCast = true;
    public static boolean remoteInterHomeClick = true;
    public static boolean remoteInterSearchDevice = true;
    public static boolean remoteInterTutorial = true;
    public static boolean remoteAppOpenResume = true;
    public static boolean remoteEnableCmp = true;
    public static boolean remoteSub = true;

    public static boolean remoteLanguage = true;
    public static boolean remoteLanguageScreenNew = true;

    public static boolean remoteNativeTab = true;
    public static boolean remoteNativeHome = true;
    public static boolean remoteNativeHome3 = true;
    public static boolean remoteNativeLanguage = true;
    public static boolean remoteNativeOnBoarding = true;
    public static boolean remoteNativeImage = true;
    public static boolean remoteNativeVideoAudio = true;
    public static boolean remoteNativeExit = true;
    public static boolean remoteNativeAdd = true;
    public static String remoteChangeUiOnBoarding = "new";
    public static String remoteSplashAdLoading = "sametime";
    public static String remoteInterSplash2 = "sametime";
    public static String remoteInterSplash3 = "sametime";
    public static String remoteInter3SearchDeviceLoading = "new";
    public static String remoteUiOnBoarding = "new";
    public static String remoteLanguageUI = "new";
    public static String remoteAddSub = "new";
    public static String remoteNativePriority = "sametime";

    public static long remoteUpdate = 1;
    public static String verSub = "v0";
    public static String verMain = "v1";
    public static String showScreenSub = "off";

    /**
     * These slots are shared across screens and are null until something assigns them, so readers
     * must check before use.
     */
    public static ApInterstitialAd mInterHomeCast;
    public static ApInterstitialAd mInterSearchDevice;
    public static ApInterstitialAd mInterHomeClick;
    public static ApInterstitialAd mInterTutorial;

    /**
     * reset() clears fetched and activated values, defaults and settings, so the settings and
     * defaults are set only once it has completed. The listener receives only the
     * fetchAndActivate result, which is true when new values were activated.
     */
    public static void initRemoteConfig(OnCompleteListener<Boolean> onCompleteListener){
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // With 3600 seconds, a fetch made within an hour of the previous one may be served from
        // the local cache rather than from the server.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build();
        remoteConfig.reset().addOnCompleteListener(reset -> {
            remoteConfig.setConfigSettingsAsync(configSettings);
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
            remoteConfig.fetchAndActivate().addOnCompleteListener(onCompleteListener);
        });
    }

    /**
     * Returns the active value, which Firebase reports as false when the key has neither a fetched
     * nor a default value.
     */
    public static boolean getRemoteConfigBoolean(String nameKey){
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        return remoteConfig.getBoolean(nameKey);
    }

    /**
     * Returns 0 when the key has neither a fetched nor a default value.
     */
    public static long getRemoteConfigLong(String nameKey){
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        return remoteConfig.getLong(nameKey);
    }

    /**
     * This getter and the next two are identical: each returns the active string for whatever key
     * it is given, or an empty string when the key has no value. The method name does not restrict
     * which key is read.
     */
    public static String getRemoteConfigVerSub(String nameKey){
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        return remoteConfig.getString(nameKey);
    }

    public static String getRemoteConfigVerMain(String nameKey){
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        return remoteConfig.getString(nameKey);
    }

    public static String getRemoteConfigShowSub(String nameKey){
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        return remoteConfig.getString(nameKey);
    }


}
