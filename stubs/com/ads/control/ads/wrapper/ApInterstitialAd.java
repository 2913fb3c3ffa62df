// Stand-in for com.ads.control.ads.wrapper.ApInterstitialAd of the ads/billing wrapper library
// (not served). The callers only hold it (CommonAds fields, callback parameters); no ad fills in
// this build, so the stand-in loads never hand one out.
package com.ads.control.ads.wrapper;

public class ApInterstitialAd {
}
