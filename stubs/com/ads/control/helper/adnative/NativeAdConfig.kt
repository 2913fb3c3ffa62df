// Stand-in for com.ads.control.helper.adnative.NativeAdConfig of the ads/billing wrapper library
// (not served). Written from this project's callers: (ad unit id, canReload, isCollapsible, layout
// of the native ad view). The stand-in shows no ad, so it keeps neither the collapsible flag nor
// the layout.
package com.ads.control.helper.adnative

import androidx.annotation.LayoutRes
import com.ads.control.helper.IAdsConfig

class NativeAdConfig(
    override val idAds: String,
    val canReload: Boolean,
    isCollapsible: Boolean,
    @LayoutRes layoutCustomNative: Int
) : IAdsConfig {
    override val canShowAds: Boolean get() = true
    override val canReloadAds: Boolean get() = canReload
}
