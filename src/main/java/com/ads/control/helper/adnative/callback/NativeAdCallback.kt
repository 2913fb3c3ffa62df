/*
 * Fans one stream of ad lifecycle events out to a single optional internal callback and to any
 * number of registered listeners. invokeListenerAdCallback builds an AperoAdCallback that is
 * handed to the ad loading code. For each event, that wrapper first runs its own superclass
 * implementation, then the internal callback, then every listener in the shared list.
 * registerAdListener, unregisterAdListener and unregisterAllAdListener edit that list. The wrapper
 * reads the list when it dispatches, so changes made after the wrapper is created still apply to
 * later events.
 */
package com.ads.control.helper.adnative.callback

import com.ads.control.ads.AperoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.ads.wrapper.ApInterstitialAd
import com.ads.control.ads.wrapper.ApNativeAd
import com.ads.control.ads.wrapper.ApRewardItem
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.concurrent.CopyOnWriteArrayList

class NativeAdCallback {
    /**
     * Shared by every wrapper this instance creates. Because the list is copy-on-write, each
     * dispatch iterates a snapshot. A listener may therefore register or unregister from inside a
     * callback without a ConcurrentModificationException, and the change applies from the next
     * event on. Duplicates are kept, so a callback added twice receives each event twice.
     */
    private val listAdCallback = CopyOnWriteArrayList<AperoAdCallback>()

    /**
     * Runs onEvent with each listener as its receiver, in registration order. If one listener
     * throws, the exception propagates and the listeners after it do not get that event. With an
     * empty list nothing happens.
     */
    private fun invokeAdListener(onEvent: AperoAdCallback.() -> Unit) {
        listAdCallback.forEach {
            onEvent(it)
        }
    }

    // Forwards every event to internalAdCallback and then to all registered listeners.
    fun invokeListenerAdCallback(
        internalAdCallback: AperoAdCallback? = null
    ): AperoAdCallback {
        // A fresh object is built on each call. It captures internalAdCallback and reads the live
        // listener list, so several wrappers from one instance all reach the same listeners.
        return object : AperoAdCallback() {
            override fun onAdLoaded() {
                // The superclass call runs before any forwarding, so whatever base behavior
                // AperoAdCallback defines happens even when there is no internal callback and no
                // listener.
                super.onAdLoaded()
                // Inside apply the innermost implicit receiver is internalAdCallback, so
                // onAdLoaded() here calls it rather than re-entering this wrapper. A null internal
                // callback skips the call.
                internalAdCallback?.apply {
                    onAdLoaded()
                }
                // Listeners run after the internal callback, so they see any state it changed for
                // this event. If internalAdCallback is also registered as a listener, it is called
                // twice.
                invokeAdListener {
                    onAdLoaded()
                }
            }

            override fun onAdImpression() {
                super.onAdImpression()
                internalAdCallback?.apply {
                    onAdImpression()
                }
                invokeAdListener {
                    onAdImpression()
                }
            }

            override fun onAdClosed() {
                super.onAdClosed()
                internalAdCallback?.apply {
                    onAdClosed()
                }
                invokeAdListener {
                    onAdClosed()
                }
            }

            /**
             * The error may be null and is forwarded unchanged to both targets. No argument in
             * this wrapper is filtered or mapped before forwarding.
             */
            override fun onAdFailedToLoad(apAdError: ApAdError?) {
                super.onAdFailedToLoad(apAdError)
                internalAdCallback?.apply {
                    onAdFailedToLoad(apAdError)
                }
                invokeAdListener {
                    onAdFailedToLoad(apAdError)
                }
            }

            override fun onAdPriorityFailedToLoad(apAdError: ApAdError?) {
                super.onAdPriorityFailedToLoad(apAdError)
                internalAdCallback?.apply {
                    onAdPriorityFailedToLoad(apAdError)
                }
                invokeAdListener {
                    onAdPriorityFailedToLoad(apAdError)
                }
            }

            override fun onAdPriorityMediumFailedToLoad(apAdError: ApAdError?) {
                super.onAdPriorityMediumFailedToLoad(apAdError)
                internalAdCallback?.apply {
                    onAdPriorityMediumFailedToLoad(apAdError)
                }
                invokeAdListener {
                    onAdPriorityMediumFailedToLoad(apAdError)
                }
            }

            override fun onAdPriorityMediumFailedToShow(apAdError: ApAdError?) {
                super.onAdPriorityMediumFailedToShow(apAdError)
                internalAdCallback?.apply {
                    onAdPriorityMediumFailedToShow(apAdError)
                }
                invokeAdListener {
                    onAdPriorityMediumFailedToShow(apAdError)
                }
            }

            override fun onAdPriorityFailedToShow(apAdError: ApAdError?) {
                super.onAdPriorityFailedToShow(apAdError)
                internalAdCallback?.apply {
                    onAdPriorityFailedToShow(apAdError)
                }
                invokeAdListener {
                    onAdPriorityFailedToShow(apAdError)
                }
            }

            override fun onAdFailedToShow(apAdError: ApAdError?) {
                super.onAdFailedToShow(apAdError)
                internalAdCallback?.apply {
                    onAdFailedToShow(apAdError)
                }
                invokeAdListener {
                    onAdFailedToShow(apAdError)
                }
            }

            override fun onInterstitialLoad(interstitialAd: ApInterstitialAd?) {
                super.onInterstitialLoad(interstitialAd)
                internalAdCallback?.apply {
                    onInterstitialLoad(interstitialAd)
                }
                invokeAdListener {
                    onInterstitialLoad(interstitialAd)
                }
            }

            override fun onAdLeftApplication() {
                super.onAdLeftApplication()
                internalAdCallback?.apply {
                    onAdLeftApplication()
                }
                invokeAdListener {
                    onAdLeftApplication()
                }
            }

            override fun onAdClicked() {
                super.onAdClicked()
                internalAdCallback?.apply {
                    onAdClicked()
                }
                invokeAdListener {
                    onAdClicked()
                }
            }

            override fun onInterstitialShow() {
                super.onInterstitialShow()
                internalAdCallback?.apply {
                    onInterstitialShow()
                }
                invokeAdListener {
                    onInterstitialShow()
                }
            }

            override fun onNativeAdLoaded(nativeAd: ApNativeAd) {
                super.onNativeAdLoaded(nativeAd)
                internalAdCallback?.apply {
                    onNativeAdLoaded(nativeAd)
                }
                invokeAdListener {
                    onNativeAdLoaded(nativeAd)
                }
            }

            /**
             * Unlike the ad and error arguments of other events, rewardItem is non-null in this
             * signature, and the same instance reaches every target.
             */
            override fun onUserEarnedReward(rewardItem: ApRewardItem) {
                super.onUserEarnedReward(rewardItem)
                internalAdCallback?.apply {
                    onUserEarnedReward(rewardItem)
                }
                invokeAdListener {
                    onUserEarnedReward(rewardItem)
                }
            }

            override fun onNextAction() {
                super.onNextAction()
                internalAdCallback?.apply {
                    onNextAction()
                }
                invokeAdListener {
                    onNextAction()
                }
            }

            override fun onAdSplashReady() {
                super.onAdSplashReady()
                internalAdCallback?.apply {
                    onAdSplashReady()
                }
                invokeAdListener {
                    onAdSplashReady()
                }
            }

            override fun onAdSplashPriorityReady() {
                super.onAdSplashPriorityReady()
                internalAdCallback?.apply {
                    onAdSplashPriorityReady()
                }
                invokeAdListener {
                    onAdSplashPriorityReady()
                }
            }

            override fun onAdSplashPriorityMediumReady() {
                super.onAdSplashPriorityMediumReady()
                internalAdCallback?.apply {
                    onAdSplashPriorityMediumReady()
                }
                invokeAdListener {
                    onAdSplashPriorityMediumReady()
                }
            }


            override fun onNormalInterSplashLoaded() {
                super.onNormalInterSplashLoaded()
                internalAdCallback?.apply {
                    onNormalInterSplashLoaded()
                }
                invokeAdListener {
                    onNormalInterSplashLoaded()
                }
            }

            override fun onInterPriorityLoaded(interstitialAd: ApInterstitialAd?) {
                super.onInterPriorityLoaded(interstitialAd)
                internalAdCallback?.apply {
                    onInterPriorityLoaded(interstitialAd)
                }
                invokeAdListener {
                    onInterPriorityLoaded(interstitialAd)
                }
            }

            override fun onInterPriorityMediumLoaded(interstitialAd: ApInterstitialAd?) {
                super.onInterPriorityMediumLoaded(interstitialAd)
                internalAdCallback?.apply {
                    onInterPriorityMediumLoaded(interstitialAd)
                }
                invokeAdListener {
                    onInterPriorityMediumLoaded(interstitialAd)
                }
            }

            /**
             * The AppOpenAd type comes directly from the Google Mobile Ads SDK and is passed
             * through as-is, possibly null.
             */
            override fun onAppOpenAdHighLoad(appOpenAd: AppOpenAd?) {
                super.onAppOpenAdHighLoad(appOpenAd)
                internalAdCallback?.apply {
                    onAppOpenAdHighLoad(appOpenAd)
                }
                invokeAdListener {
                    onAppOpenAdHighLoad(appOpenAd)
                }
            }

            override fun onAppOpenAdMediumLoad(appOpenAd: AppOpenAd?) {
                super.onAppOpenAdMediumLoad(appOpenAd)
                internalAdCallback?.apply {
                    onAppOpenAdMediumLoad(appOpenAd)
                }
                invokeAdListener {
                    onAppOpenAdMediumLoad(appOpenAd)
                }
            }
        }
    }

    /**
     * Adding does not replay earlier events. The listener only receives events dispatched after
     * this point.
     */
    fun registerAdListener(adCallback: AperoAdCallback) {
        listAdCallback.add(adCallback)
    }

    /**
     * Removes by equals and only the first matching entry, so a callback registered twice keeps
     * getting events until it is removed again. Removing one that is not present does nothing.
     */
    fun unregisterAdListener(adCallback: AperoAdCallback) {
        listAdCallback.remove(adCallback)
    }

    /**
     * Empties the list for every wrapper built by this instance. The internal callback passed to
     * each wrapper keeps receiving events.
     */
    fun unregisterAllAdListener() {
        listAdCallback.clear()
    }
}
