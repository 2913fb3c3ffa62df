/*
 * Loads one banner ad through AperoAd, tracks its progress in a state flow, and places the loaded
 * view into a host FrameLayout above a thin grey top strip, with a shimmer placeholder while
 * loading. requestAds sets the active flag and calls loadBannerAd, which sets Loading and hands
 * AperoAd a callback that passes each event to every registered listener. The default listener,
 * registered in init, turns banner results into Loaded or Fail, and handleShowAds reacts to each
 * state by setting visibility and attaching the view. Lifecycle events detach the view on stop,
 * re-attach it on start, stop MaxAdView auto-refresh on pause, and reload after a debounced resume
 * that is not the first.
 */
package com.ads.control.helper.banner

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ads.control.R
import com.ads.control.ads.AperoAd
import com.ads.control.funtion.AdCallback
import com.ads.control.helper.AdsHelper
import com.ads.control.helper.banner.params.AdBannerState
import com.ads.control.helper.banner.params.BannerAdParam
import com.applovin.mediation.ads.MaxAdView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * Banner ad helper to contains banner ad instance and help request ads
 * @param activity the activity you want to load & show banner
 * @param lifecycleOwner lifecycle owner of current activity
 * @param config config to request banner, ref [BannerAdConfig] for more detail
 */
class BannerAdHelper(
    private val activity: Activity,
    private val lifecycleOwner: LifecycleOwner,
    private val config: BannerAdConfig
) : AdsHelper<BannerAdConfig, BannerAdParam>(activity, lifecycleOwner, config) {

    /**
     * The last banner view delivered by onBannerLoaded; cancel clears it. A non-null value is
     * required for re-attaching on ON_START and for the reload on resume, and it keeps requestAds
     * from cancelling while offline.
     */
    var bannerAdView: ViewGroup? = null
        private set
    /**
     * Wall-clock millis of the last impression; this class only writes and logs it.
     */
    private var timeShowAdImpression: Long = 0


    /**
     * Starts as None when requests are allowed, otherwise Fail. Being a StateFlow, emitting a
     * state equal to the current one does not re-run the collectors, so handleShowAds runs only on
     * a change.
     */
    private val adBannerState = MutableStateFlow<AdBannerState>(
        if (canRequestAds()) AdBannerState.None
        else AdBannerState.Fail
    )

    /**
     * Host container, set through setBannerContentView; every placement and visibility change goes
     * through it.
     */
    private var bannerContentView: FrameLayout? = null
    /**
     * Looked up inside the content view, or set directly with setShimmerLayoutView.
     */
    private var shimmerLayoutView: ShimmerFrameLayout? = null

    /**
     * Copy-on-write, so a listener can register or unregister while invokeAdListener is iterating;
     * each pass works on a snapshot.
     */
    private val listAdCallback = CopyOnWriteArrayList<AdCallback>()

    init {
        // Registered first, so the default callback is the first listener to receive each
        // forwarded event.
        registerAdListener(getDefaultCallback())
        // Reacts to each lifecycle event at once, without debounce.
        lifecycleEventState.onEach { event ->
            if (event == Lifecycle.Event.ON_CREATE && !canRequestAds()) {
                bannerContentView?.visibility = View.GONE
                shimmerLayoutView?.visibility = View.GONE
            }

            // An active helper that may no longer show ads on resume is cancelled, which emits
            // Cancel and hides the container.
            if (event == Lifecycle.Event.ON_RESUME && !canShowAds() && isActiveState()) {
                cancel()
            }
            if (event == Lifecycle.Event.ON_PAUSE) {
                // Only MaxAdView banners are touched, and only when reloading is configured; any
                // exception from stopAutoRefresh is swallowed.
                runCatching {
                    (bannerAdView as? MaxAdView)?.apply {
                        if (config.canReloadAds)
                            stopAutoRefresh()
                    }
                }
            }
            if (event == Lifecycle.Event.ON_STOP) {
                runCatching {
                    // Detaches the view but keeps bannerAdView, so ON_START can put the same view
                    // back through showAd.
                    bannerAdView?.apply {
                        (parent as? ViewGroup)?.removeView(this)
                    }
                }
            }
            if (event == Lifecycle.Event.ON_START) {
                // Copied into locals because both properties are mutable vars; the null checks
                // then hold for the call.
                val tempAdContentView = bannerContentView
                val tempAdView = bannerAdView
                if (canShowAds() && tempAdContentView != null && tempAdView != null) {
                    showAd(tempAdContentView, tempAdView)
                }
            }
        }.launchIn(lifecycleOwner.lifecycleScope)


        // Events closer than 300 ms apart collapse to the last one. For example, PAUSE then RESUME
        // 100 ms later delivers only RESUME, and resumeCount counts only resumes that last 300 ms.
        lifecycleEventState.debounce(300).onEach {
            if (it == Lifecycle.Event.ON_RESUME) {
                resumeCount.incrementAndGet()
                logZ("Resume repeat ${resumeCount.get()} times")
                if (!isActiveState()) logInterruptExecute("Request when resume")
            }
            // The first debounced resume (count 1) never reloads; from the second on, with a
            // banner held and reload allowed while active, a fresh request is made.
            if (it == Lifecycle.Event.ON_RESUME && resumeCount.get() > 1 && bannerAdView != null && canRequestAds() && canReloadAd() && isActiveState()) {
                logZ("requestAds on resume")
                requestAds(BannerAdParam.Request)
            }
        }.launchIn(lifecycleOwner.lifecycleScope)

        adBannerState.onEach {
            logZ("adBannerState(${it::class.java.simpleName})")
        }.launchIn(lifecycleOwner.lifecycleScope)


        // Drives the view from each distinct state; handleShowAds also reads bannerAdView and
        // canShowAds at that moment.
        adBannerState.onEach {
            handleShowAds(it)
        }.launchIn(lifecycleOwner.lifecycleScope)
    }


    ////////// Ad Control ////////////////
    private val resumeCount = AtomicInteger(0)

    /**
     * The load runs in a coroutine on the lifecycle scope, and compareAndSet only turns the flag
     * on. When requests are not allowed, it cancels only if offline with no banner held, so an
     * already loaded banner survives losing the network.
     */
    override fun requestAds(param: BannerAdParam) {
        logZ("requestAds with param:${param::class.java.simpleName}")
        if (canRequestAds()) {
            lifecycleOwner.lifecycleScope.launch {
                flagActive.compareAndSet(false, true)
                loadBannerAd()
            }
        } else {
            if (!isOnline() && bannerAdView == null) cancel()
        }
    }

    /**
     * Clears the active flag and the view reference; the Cancel state then hides the container
     * through handleShowAds. The view is not removed from its parent here.
     */
    override fun cancel() {
        logZ("cancel() called")
        flagActive.compareAndSet(true, false)
        bannerAdView = null
        lifecycleOwner.lifecycleScope.launch {
            adBannerState.emit(AdBannerState.Cancel)
        }
    }

    fun getBannerAdConfig(): BannerAdConfig {
        return config
    }

    /**
     * Turns SDK results into states. Results that arrive while the helper is not active are only
     * logged, so a late load after cancel cannot bring the banner back.
     */
    private fun getDefaultCallback(): AdCallback = object : AdCallback() {

        override fun onAdFailedToLoad(error: LoadAdError?) {
            super.onAdFailedToLoad(error)
            if (isActiveState()) {
                lifecycleOwner.lifecycleScope.launch {
                    adBannerState.emit(AdBannerState.Fail)
                }
                logZ("onAdFailedToLoad()")
            } else {
                logInterruptExecute("onAdFailedToLoad")
            }

        }

        override fun onAdImpression() {
            super.onAdImpression()
            timeShowAdImpression = System.currentTimeMillis()
            logZ("timeShowAdImpression:${timeShowAdImpression}")
        }

        override fun onBannerLoaded(viewGroup: ViewGroup?) {
            super.onBannerLoaded(viewGroup)
            if (isActiveState()) {
                lifecycleOwner.lifecycleScope.launch {
                    // Set inside the coroutine before emitting, so handleShowAds sees the new
                    // view. A null viewGroup clears bannerAdView without changing the state.
                    bannerAdView = viewGroup
                    if (viewGroup != null) {
                        adBannerState.emit(AdBannerState.Loaded(viewGroup))
                    }
                }
                logZ("onBannerLoaded()")
            } else {
                logInterruptExecute("onBannerLoaded")
            }
        }

    }

    /**
     * The container stays visible except on Cancel or when ads may not be shown. The shimmer shows
     * only while Loading with no banner held, so a reload keeps the old banner visible with no
     * placeholder.
     */
    private fun handleShowAds(adState: AdBannerState) {
        bannerContentView?.apply {
            visibility = if (adState is AdBannerState.Cancel || !canShowAds()) View.GONE
            else View.VISIBLE
        }
        shimmerLayoutView?.apply {
            visibility = if (
                adState is AdBannerState.Loading && bannerAdView == null
            ) {
                View.VISIBLE
            } else View.GONE
        }
        if (adState is AdBannerState.Loaded) {
            bannerContentView?.apply {
                showAd(this, adState.adBanner)
            }
        }
    }


    /**
     * Duplicates are allowed: a callback added twice is called twice, and one remove takes out one
     * occurrence.
     */
    fun registerAdListener(adCallback: AdCallback) {
        listAdCallback.add(adCallback)
    }

    fun getBannerState(): StateFlow<AdBannerState> {
        return adBannerState.asStateFlow()
    }

    fun unregisterAdListener(adCallback: AdCallback) {
        listAdCallback.remove(adCallback)
    }

    fun unregisterAllAdListener() {
        listAdCallback.clear()
    }

    private fun invokeAdListener(block: AdCallback.() -> Unit) {
        listAdCallback.forEach {
            it.block()
        }
    }

    /**
     * A new forwarding callback per load. Events with a nullable argument reach listeners only
     * when it is non-null, except onBannerLoaded, which passes null on.
     */
    private fun invokeListenerAdCallback(): AdCallback = object : AdCallback() {
        override fun onAdClicked() {
            super.onAdClicked()
            invokeAdListener { onAdClicked() }
        }

        override fun onAdClosed() {
            super.onAdClosed()
            invokeAdListener { onAdClosed() }
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
            super.onAdFailedToLoad(loadAdError)
            invokeAdListener {
                loadAdError?.let { this.onAdFailedToLoad(it) }
            }
        }

        override fun onAdFailedToShow(adError: AdError?) {
            super.onAdFailedToShow(adError)
            invokeAdListener {
                adError?.let { this.onAdFailedToShow(it) }
            }
        }

        override fun onAdImpression() {
            super.onAdImpression()
            invokeAdListener { onAdImpression() }
        }

        override fun onAdLeftApplication() {
            super.onAdLeftApplication()
            invokeAdListener { onAdLeftApplication() }
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            invokeAdListener {
                onAdLoaded()
            }
        }

        override fun onAdSplashReady() {
            super.onAdSplashReady()
            invokeAdListener {
                onAdSplashReady()
            }
        }

        override fun onBannerLoaded(viewGroup: ViewGroup?) {
            super.onBannerLoaded(viewGroup)
            invokeAdListener {
                onBannerLoaded(viewGroup)
            }
        }

        override fun onInterstitialLoad(interstitialAd: InterstitialAd?) {
            super.onInterstitialLoad(interstitialAd)
            invokeAdListener {
                interstitialAd?.let { this.onInterstitialLoad(it) }
            }
        }

        override fun onInterstitialShow() {
            super.onInterstitialShow()
            invokeAdListener { onInterstitialShow() }
        }


        override fun onNextAction() {
            super.onNextAction()
            invokeAdListener { onNextAction() }
        }

        override fun onRewardAdLoaded(rewardedAd: RewardedAd?) {
            super.onRewardAdLoaded(rewardedAd)
            invokeAdListener {
                rewardedAd?.let { this.onRewardAdLoaded(it) }
            }
        }

        override fun onUnifiedNativeAdLoaded(unifiedNativeAd: NativeAd) {
            super.onUnifiedNativeAdLoaded(unifiedNativeAd)
            invokeAdListener {
                onUnifiedNativeAdLoaded(unifiedNativeAd)
            }
        }

        override fun onRewardAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd?) {
            super.onRewardAdLoaded(rewardedInterstitialAd)
            invokeAdListener {
                rewardedInterstitialAd?.let { this.onRewardAdLoaded(it) }
            }
        }
    }

    ///////////////////////// Internal Function ////////////////////////////////

    //Load banner ad from AperoAd
    private fun loadBannerAd() {
        // Checked again because this runs later, inside the launched coroutine, and permission may
        // have changed.
        if (canRequestAds()) {
            adBannerState.update { AdBannerState.Loading }
            AperoAd.getInstance()
                .requestLoadBanner(activity, config.idAds, invokeListenerAdCallback())
        }
    }

    //show banner ad to content view
    private fun showAd(bannerContentView: FrameLayout, adView: ViewGroup) {
        // Already attached: returning here keeps a repeated ON_START or Loaded from rebuilding the
        // layout.
        if (bannerContentView.indexOfChild(adView) != -1) {
            logZ("bannerContentView has contains adView")
            return
        }
        bannerContentView.setBackgroundColor(Color.WHITE)
        val shapeTopBackground = View(bannerContentView.context)
        val shapeBottomBackground = View(bannerContentView.context)
        shapeTopBackground.setBackgroundColor(0xFFE1E1E1.toInt())

        // Read before removeAllViews. If the container has not been laid out yet this is 0.
        val contentHeightSize = bannerContentView.height
        val contentTopBackgroundSize =
            bannerContentView.context.resources.getDimensionPixelOffset(R.dimen._1sdp)
        bannerContentView.removeAllViews()

        // Child order sets the drawing order: bottom background first, then the ad, then the top
        // strip drawn last.
        bannerContentView.addView(shapeBottomBackground, 0, contentHeightSize)
        (adView.parent as? ViewGroup)?.apply {
            removeView(adView)
        }
        bannerContentView.addView(adView, MATCH_PARENT, WRAP_CONTENT)
        // The cast holds because FrameLayout.addView builds FrameLayout.LayoutParams. The top
        // margin equals the strip height, so the strip sits above the ad, which stays at the
        // bottom.
        val paramsAdView = adView.layoutParams as FrameLayout.LayoutParams
        paramsAdView.setMargins(0, contentTopBackgroundSize, 0, 0)
        paramsAdView.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        adView.layoutParams = paramsAdView

        bannerContentView.addView(shapeTopBackground, MATCH_PARENT, contentTopBackgroundSize)

        updateHeightBannerMax(bannerContentView)
    }

    private fun updateHeightBannerMax(view: ViewGroup) {
        // Mediation provider 0 keeps the content view's own height
        if (AperoAd.getInstance().mediationProvider == 0) {
            return
        }

        //set default height
        val bannerHeight: Int =
            activity.getResources().getDimensionPixelSize(R.dimen.banner_height)

        val params = view.getLayoutParams()

        //Update new height
        params.width = MATCH_PARENT
        // With banner_height resolving to 50 px, the container becomes 55 px tall and full width.
        params.height = bannerHeight + 5
        view.setLayoutParams(params)
    }



    ////////////////////////// Ad setting //////////////////////////
    /**
     * set banner content FrameLayout to helper, if view already contain adView somehow, it not be
     * removed.
     */
    fun setBannerContentView(bannerContentView: FrameLayout) = apply {
        // Any exception during setup is swallowed. The state check covers CREATED through RESUMED,
        // so a destroyed owner is skipped. A banner that is already loaded is attached at once.
        runCatching {
            this.bannerContentView = bannerContentView
            shimmerLayoutView = bannerContentView.findViewById(R.id.shimmer_container_banner)
            if (lifecycleOwner.lifecycle.currentState >= Lifecycle.State.CREATED && lifecycleOwner.lifecycle.currentState <= Lifecycle.State.RESUMED) {
                if (!canRequestAds()) {
                    bannerContentView.visibility = View.GONE
                    shimmerLayoutView?.visibility = View.GONE
                }
                val tempAdView = bannerAdView

                if (canShowAds() && tempAdView != null) {
                    showAd(bannerContentView, tempAdView)
                }
            }

        }
    }

    /**
     * Only hides the shimmer when requests are not allowed; showing it is left to handleShowAds.
     */
    fun setShimmerLayoutView(shimmerLayoutView: ShimmerFrameLayout) = apply {
        runCatching {
            this.shimmerLayoutView = shimmerLayoutView

            if (lifecycleOwner.lifecycle.currentState >= Lifecycle.State.CREATED &&
                lifecycleOwner.lifecycle.currentState <= Lifecycle.State.RESUMED &&
                !canRequestAds()
            ) shimmerLayoutView.visibility = View.GONE
        }
    }

}
