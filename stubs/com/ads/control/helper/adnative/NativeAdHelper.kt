// Stand-in for com.ads.control.helper.adnative.NativeAdHelper of the ads/billing wrapper library
// (not served). Written from this project's callers: it takes the container and the shimmer
// placeholder and requests a native ad. No ad service exists in this build, so a request ends
// as a failed load at once: the shimmer is hidden and the container stays empty. Like the
// banner helper, a cancel (offline with nothing shown) hides the container.
package com.ads.control.helper.adnative

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.ads.control.helper.AdsHelper
import com.ads.control.helper.adnative.params.NativeAdParam
import com.facebook.shimmer.ShimmerFrameLayout

class NativeAdHelper(
    activity: Activity,
    private val lifecycleOwner: LifecycleOwner,
    config: NativeAdConfig
) : AdsHelper<NativeAdConfig, NativeAdParam>(activity, lifecycleOwner, config) {

    private var nativeContentView: FrameLayout? = null
    private var shimmerLayoutView: ShimmerFrameLayout? = null

    override fun requestAds(param: NativeAdParam) {
        logZ("requestAds with param:${param::class.java.simpleName}")
        if (canRequestAds()) {
            flagActive.compareAndSet(false, true)
            onNativeAdFailedToLoad()
        } else {
            if (!isOnline()) cancel()
        }
    }

    override fun cancel() {
        logZ("cancel() called")
        flagActive.compareAndSet(true, false)
        nativeContentView?.visibility = View.GONE
        shimmerLayoutView?.visibility = View.GONE
    }

    fun setNativeContentView(nativeContentView: FrameLayout?) = apply {
        this.nativeContentView = nativeContentView
        if (isBetweenCreatedAndResumed() && !canRequestAds()) {
            nativeContentView?.visibility = View.GONE
            shimmerLayoutView?.visibility = View.GONE
        }
    }

    fun setShimmerLayoutView(shimmerLayoutView: ShimmerFrameLayout?) = apply {
        this.shimmerLayoutView = shimmerLayoutView
        if (isBetweenCreatedAndResumed() && !canRequestAds()) {
            shimmerLayoutView?.visibility = View.GONE
        }
    }

    private fun onNativeAdFailedToLoad() {
        if (isActiveState()) {
            logZ("onAdFailedToLoad(): no fill")
            shimmerLayoutView?.visibility = View.GONE
        } else {
            logInterruptExecute("onAdFailedToLoad")
        }
    }

    private fun isBetweenCreatedAndResumed(): Boolean {
        val state = lifecycleOwner.lifecycle.currentState
        return state >= Lifecycle.State.CREATED && state <= Lifecycle.State.RESUMED
    }
}
