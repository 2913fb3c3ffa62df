// Stand-in for com.ads.control.config.AdjustConfig of the ads/billing wrapper library (not
// served). Written from this project's caller (App): attribution settings kept as plain values;
// there is no attribution service in this build.
package com.ads.control.config;

public class AdjustConfig {
    private String eventAdImpression;
    private String eventNamePurchase;

    public AdjustConfig(String adjustToken) {
    }

    public String getEventAdImpression() {
        return eventAdImpression;
    }

    public void setEventAdImpression(String eventAdImpression) {
        this.eventAdImpression = eventAdImpression;
    }

    public String getEventNamePurchase() {
        return eventNamePurchase;
    }

    public void setEventNamePurchase(String eventNamePurchase) {
        this.eventNamePurchase = eventNamePurchase;
    }
}
