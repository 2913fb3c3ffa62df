// Part of the stand-in for the ads/billing wrapper library's helpers (com.ads.control.helper; not
// served): what AdsHelper reads from the configs BannerAdConfig and NativeAdConfig.
package com.ads.control.helper

interface IAdsConfig {
    val idAds: String
    val canShowAds: Boolean
    val canReloadAds: Boolean
}
