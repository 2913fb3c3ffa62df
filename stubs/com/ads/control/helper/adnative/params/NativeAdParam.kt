// Stand-in for com.ads.control.helper.adnative.params.NativeAdParam of the ads/billing wrapper
// library (not served). Written from this project's callers: `NativeAdParam.Request.create()`.
package com.ads.control.helper.adnative.params

sealed class NativeAdParam {
    object Request : NativeAdParam() {
        fun create(): Request = this
    }
}
