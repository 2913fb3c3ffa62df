/*
 * Lists the states a banner ad can be in; only a loaded state carries the banner view.
 */
package com.ads.control.helper.banner.params

import android.view.ViewGroup

sealed class AdBannerState {
    data class Loaded(val adBanner: ViewGroup) : AdBannerState()
    object None : AdBannerState()
    object Fail : AdBannerState()
    object Loading : AdBannerState()
    object Cancel : AdBannerState()
}
