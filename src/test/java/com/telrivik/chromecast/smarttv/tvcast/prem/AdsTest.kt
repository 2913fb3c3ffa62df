/*
 * Tests the app's ad behaviour through its screens and through the ad library's banner helper and
 * native callback. The banner test follows one BannerAdHelper from None through Loading and Fail
 * to Cancel, while checking the playlist frame's placeholder and height. The other tests check
 * that failed native and interstitial loads still let a screen move on, which screens switch
 * app-open resume, the order in which NativeAdCallback reaches its listeners, and that a paid user
 * sees no ad frames. The AppOpenManager singleton and the TestBilling paid flag outlive a test, so
 * setUp and unpaid reset them around every test.
 */
package com.telrivik.chromecast.smarttv.tvcast.prem

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageView
import com.ads.control.admob.AppOpenManager
import com.ads.control.ads.AperoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.billing.TestBilling
import com.ads.control.funtion.AdCallback
import com.ads.control.helper.adnative.callback.NativeAdCallback
import com.ads.control.helper.banner.BannerAdConfig
import com.ads.control.helper.banner.BannerAdHelper
import com.ads.control.helper.banner.params.AdBannerState
import com.ads.control.helper.banner.params.BannerAdParam
import com.google.android.gms.ads.LoadAdError
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.prem.Prem.frames
import com.telrivik.chromecast.smarttv.tvcast.prem.Prem.idle
import com.telrivik.chromecast.smarttv.tvcast.prem.Prem.started
import com.telrivik.chromecast.smarttv.tvcast.ui.help.HelpActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.home.v1.HomeVOneActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.MainActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.playlist.PlaylistActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast.WebCastActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.settings.SettingsActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.splash.SplashActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.SubPremiumActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.tutorial.TutorialActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.tutorial.TutorialActivityV125
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    @Before
    fun setUp() {
        // Cleared before each test so no value left by an earlier test changes what a screen
        // shows.
        Constants.mTV = null
        // The manager is a process-wide singleton, so resume is switched back on before each test
        // whatever the last test left.
        AppOpenManager.getInstance().enableAppResume()
    }

    @After
    fun unpaid() {
        // paidUserSeesNoAdFrames turns the paid flag on, and the flag would otherwise reach the
        // tests that run after it.
        TestBilling.setPaid(false)
        // appOpenResumeIsSwitchedWhereTheScreensSay can end with resume switched off. Switching it
        // back on here stops that state from reaching the next test.
        AppOpenManager.getInstance().enableAppResume()
    }

    /** The playlist screen's banner frame holds the loading placeholder of the banner control. */
    @Test
    fun bannerIsRequestedFollowsItsStatesAndTakesNoRoomWhenNothingFills() {
        // Before any helper is attached, the banner frame already holds the placeholder, with the
        // shimmer hidden and a height of zero.
        val a = Robolectric.buildActivity(PlaylistActivity::class.java).setup().get()
        frames()
        val frame = a.mDataBinding.llBanner
        val shimmer = frame.findViewById<View>(R.id.shimmer_container_banner)
        assertEquals(View.GONE, shimmer.visibility)
        assertEquals(0, frame.height)

        // A helper is built by hand on the same activity, so the test controls when the request
        // goes out.
        val helper = BannerAdHelper(a, a, BannerAdConfig("unit", true, true))
        val seen = mutableListOf<String>()
        // The listener records the state at the moment the failure is reported. This proves the
        // failure arrives while the state is still Loading, before it switches to Fail.
        helper.registerAdListener(object : AdCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
                seen += "failed while ${helper.getBannerState().value::class.simpleName}"
            }
        })
        helper.setBannerContentView(frame)
        assertEquals(AdBannerState.None, helper.getBannerState().value)
        // After the request runs, the listener has heard exactly one failure, and the state has
        // moved on to Fail.
        helper.requestAds(BannerAdParam.Request.create()); frames()
        assertEquals(listOf("failed while Loading"), seen)
        assertEquals(AdBannerState.Fail, helper.getBannerState().value)
        assertEquals(View.GONE, shimmer.visibility)
        // The frame keeps its single placeholder child after the failure, but its height stays
        // zero, so nothing is shown.
        assertEquals(1, frame.childCount)
        assertEquals(0, frame.height)

        // Offline with nothing shown, the helper gives up and hides the frame.
        shadowOf(a.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        // This second request waits on idle() rather than frames(). With no active network, it
        // ends in Cancel rather than Fail, and the whole frame is hidden.
        helper.requestAds(BannerAdParam.Request.create()); idle()
        assertEquals(AdBannerState.Cancel, helper.getBannerState().value)
        assertEquals(View.GONE, frame.visibility)
    }

    @Test
    fun failedNativeAndInterstitialLoadsLetEachScreenGoOn() {
        // Prem.online() runs before the home screen is built, so the home screen starts with that
        // network state in place.
        Prem.online()
        val home = Robolectric.buildActivity(HomeVOneActivity::class.java).setup().get()
        // The native shimmer is hidden, showing that the home screen does not stay in its loading
        // look when the native load fails.
        assertEquals(View.GONE, home.findViewById<View>(R.id.shimmer_native_home).visibility)
        home.mDataBinding.llCastWeb.performClick()
        // The web-cast screen is told which screen it came from through the key_screen extra.
        assertEquals("key_home_one", started(home, WebCastActivity::class.java).getStringExtra("key_screen"))

        // A fresh home screen is built because the first one has already navigated away.
        val other = Robolectric.buildActivity(HomeVOneActivity::class.java).setup().get()
        other.mDataBinding.llCastDevice.performClick()
        // MainActivity is only looked for after three seconds of main-looper time, so anything the
        // home screen posts with a delay of up to that long has run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        started(other, MainActivity::class.java)
        assertTrue(other.isFinishing)

        // On TutorialActivityV125, the ad frame stays visible while its shimmer is hidden.
        val tutorial = Robolectric.buildActivity(TutorialActivityV125::class.java).setup().get()
        assertEquals(View.GONE, tutorial.mDataBinding.shimmerNative.visibility)
        assertEquals(View.VISIBLE, tutorial.mDataBinding.frAds.visibility)
    }

    @Test
    fun appOpenResumeIsSwitchedWhereTheScreensSay() {
        val manager = AppOpenManager.getInstance()
        // These three screens are registered as screens on which resume is disabled, without any
        // of them being opened.
        for (screen in listOf(SplashActivity::class.java, SubPremiumActivity::class.java, WebCastActivity::class.java))
            assertTrue(manager.isAppResumeDisabledWithActivity(screen))

        // The remote flag is committed before the tutorial is built, because the screen reads it
        // during setup. With the flag off, TutorialActivity disables resume; with it on,
        // TutorialActivityV125 enables it.
        Prem.prefs().edit().putBoolean("remoteAppOpenResume", false).commit()
        Robolectric.buildActivity(TutorialActivity::class.java).setup()
        assertFalse(manager.isAppResumeEnabled)
        Prem.prefs().edit().putBoolean("remoteAppOpenResume", true).commit()
        Robolectric.buildActivity(TutorialActivityV125::class.java).setup()
        assertTrue(manager.isAppResumeEnabled)

        // Called before SubPremiumActivity is built, as OnboardingTest also does before opening
        // that screen.
        Prem.framesWaitForClock()
        val sub = Robolectric.buildActivity(SubPremiumActivity::class.java,
            android.content.Intent().putExtra("key_screen", "key_main")).setup().get()
        // Tapping the monthly plan switches resume off, and leaving through the exit icon switches
        // it back on.
        sub.mDataBinding.linearMonthly.performClick()
        assertFalse(manager.isAppResumeEnabled)
        sub.mDataBinding.ivExit.performClick()
        assertTrue(manager.isAppResumeEnabled)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        // Opening the privacy policy disables resume only for SettingsActivity. A pause and resume
        // of that screen lifts the block again.
        settings.get().mDataBinding.tvPrivacyPolicy.performClick()
        assertTrue(manager.isAppResumeDisabledWithActivity(SettingsActivity::class.java))
        settings.pause().resume()
        assertFalse(manager.isAppResumeDisabledWithActivity(SettingsActivity::class.java))
    }

    @Test
    fun nativeAdCallbackHandsEachEventToItsListeners() {
        // One NativeAdCallback fans each event out to every listener registered on it.
        val fan = NativeAdCallback()
        val heard = mutableListOf<String>()
        fun listener(name: String) = object : AperoAdCallback() {
            override fun onAdLoaded() { heard += "$name loaded" }
            // The message recorded here is the one the ApAdError was built with, so "no fill"
            // appears in every failure line.
            override fun onAdFailedToLoad(adError: ApAdError?) { heard += "$name failed ${adError?.message}" }
            override fun onNextAction() { heard += "$name next" }
        }
        val first = listener("first")
        fan.registerAdListener(first)
        fan.registerAdListener(listener("second"))
        // The listener passed in is told first, then the registered ones in the order they were
        // added. Each event goes to all three before the next event starts.
        val events = fan.invokeListenerAdCallback(listener("own"))
        events.onAdLoaded()
        events.onAdFailedToLoad(ApAdError("no fill"))
        assertEquals(listOf("own loaded", "first loaded", "second loaded",
            "own failed no fill", "first failed no fill", "second failed no fill"), heard)

        heard.clear()
        fan.unregisterAdListener(first)
        // With no listener passed in, only the registered listeners hear the event. Here "first"
        // has been removed, so only "second" remains.
        fan.invokeListenerAdCallback().onNextAction()
        assertEquals(listOf("second next"), heard)
        heard.clear()
        fan.unregisterAllAdListener()
        // After unregisterAllAdListener, the events object made earlier still reaches its own
        // listener, so "own" is its only remaining receiver.
        events.onNextAction()
        assertEquals(listOf("own next"), heard)
    }

    @Test
    fun paidUserSeesNoAdFrames() {
        // Set before any screen is built, so each screen sees the paid state during its setup.
        TestBilling.setPaid(true)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals(View.GONE, settings.mDataBinding.llBanner.visibility)
        val help = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        assertEquals(View.GONE, help.mDataBinding.llBanner.visibility)
        val playlist = Robolectric.buildActivity(PlaylistActivity::class.java).setup().get()
        assertEquals(View.GONE, playlist.mDataBinding.llBanner.visibility)
        val home = Robolectric.buildActivity(HomeVOneActivity::class.java).setup().get()
        // On the home screen, the native ad frame and the toolbar's subscription icon are both
        // hidden.
        assertEquals(View.GONE, home.mDataBinding.frAds.visibility)
        assertEquals(View.GONE, home.mDataBinding.toolbarMain.findViewById<ImageView>(R.id.iv_sub).visibility)
        val tutorial = Robolectric.buildActivity(TutorialActivityV125::class.java).setup().get()
        // Only "not visible" is required here, so either GONE or INVISIBLE passes.
        assertTrue(tutorial.mDataBinding.frAds.visibility != View.VISIBLE)
        assertEquals(View.GONE, tutorial.mDataBinding.ivSub.visibility)
    }
}
