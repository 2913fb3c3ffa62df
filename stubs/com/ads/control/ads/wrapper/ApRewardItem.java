// Stand-in for com.ads.control.ads.wrapper.ApRewardItem of the ads/billing wrapper library (not
// served). The callers only name the type (a callback parameter in NativeAdCallback).
package com.ads.control.ads.wrapper;

public class ApRewardItem {
}
