// Stand-in for com.ads.control.helper.banner.BannerAdConfig of the ads/billing wrapper library
// (not served). Written from this project's callers: (ad unit id, canShowAds, canReloadAds).
package com.ads.control.helper.banner

import com.ads.control.helper.IAdsConfig

class BannerAdConfig(
    override val idAds: String,
    override val canShowAds: Boolean,
    override val canReloadAds: Boolean
) : IAdsConfig
