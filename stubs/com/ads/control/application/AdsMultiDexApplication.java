// Stand-in for com.ads.control.application.AdsMultiDexApplication of the ads/billing wrapper
// library (not served). Written from this project's caller (App): an open Application base that
// holds the ads configuration the subclass assigns in its onCreate.
package com.ads.control.application;

import android.app.Application;

import com.ads.control.config.AperoAdConfig;

public class AdsMultiDexApplication extends Application {
    protected AperoAdConfig aperoAdConfig;
}
