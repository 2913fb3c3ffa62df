// Stand-in for com.ads.control.config.AperoAdConfig of the ads/billing wrapper library (not
// served). Written from this project's caller (App): the settings handed to AperoAd.init.
package com.ads.control.config;

import android.app.Application;

public class AperoAdConfig {
    private int mediationProvider;
    private AdjustConfig adjustConfig;
    private int numberOfTimesReloadAds;
    private String idAdResume = "";

    public AperoAdConfig(Application application, int mediationProvider, String environment) {
        this.mediationProvider = mediationProvider;
    }

    public int getMediationProvider() {
        return mediationProvider;
    }

    public void setMediationProvider(int mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public AdjustConfig getAdjustConfig() {
        return adjustConfig;
    }

    public void setAdjustConfig(AdjustConfig adjustConfig) {
        this.adjustConfig = adjustConfig;
    }

    public int getNumberOfTimesReloadAds() {
        return numberOfTimesReloadAds;
    }

    public void setNumberOfTimesReloadAds(int numberOfTimesReloadAds) {
        this.numberOfTimesReloadAds = numberOfTimesReloadAds;
    }

    public String getIdAdResume() {
        return idAdResume;
    }

    public void setIdAdResume(String idAdResume) {
        this.idAdResume = idAdResume;
    }
}
