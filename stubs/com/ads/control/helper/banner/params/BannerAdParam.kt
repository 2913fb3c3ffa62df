// Stand-in for com.ads.control.helper.banner.params.BannerAdParam of the ads/billing wrapper
// library (not served). Written from this project's callers: `BannerAdParam.Request.create()`
// and `BannerAdParam.Request` as a value.
package com.ads.control.helper.banner.params

sealed class BannerAdParam {
    object Request : BannerAdParam() {
        fun create(): Request = this
    }
}
