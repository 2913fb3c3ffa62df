/*
 * Robolectric tests of the splash flow: what a new and a returning user reach from the launcher,
 * how SplashViewModel.nextScreen picks a screen and an extra from the guide flag, the remote
 * paywall and version values and the purchase state, and how applyRemoteConfig copies Firebase
 * Remote Config values into CommonAds and the "MY_PRE" preferences. CommonAds and TestBilling are
 * process-wide, so tearDown puts back their shipped values after every test and no test depends on
 * the one before it.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.splash

import android.content.Context
import android.os.Looper
import com.ads.control.billing.AppPurchase
import com.ads.control.billing.TestBilling
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.telrivik.chromecast.smarttv.tvcast.App
import com.telrivik.chromecast.smarttv.tvcast.AppStart
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.ui.home.v2.HomeVTwoActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main_new.MainNewActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.SubPremiumActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.ver2.SubVerTwoActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.tutorial.TutorialActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.tutorial.TutorialActivityV125
import com.telrivik.chromecast.smarttv.tvcast.utils.CommonAds
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    /**
     * A getter rather than a stored value, so each use reads the application Robolectric set up
     * for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun tearDown() {
        // CommonAds and billing are process-wide: back to the shipped values.
        TestBilling.setPaid(false)
        // These match the values the shipped defaults give (see the assertions after
        // setDefaultsAsync below), so later tests see the same state as a fresh install.
        CommonAds.verMain = "v1"
        CommonAds.verSub = "v0"
        CommonAds.showScreenSub = "off"
        CommonAds.remoteUiOnBoarding = "new"
        CommonAds.remoteUpdate = 1
    }

    @Test
    fun launcherShowsANewUserTheTutorial() {
        // A fresh app has not seen the guide, and onboarding is "new", so the launch chain ends on
        // the V125 tutorial.
        val screen = AppStart.followStart(SplashActivity::class.java)
        assertTrue(screen is TutorialActivityV125)
        // remoteChangeUiOnBoarding "new" hides the step label; the first page's text and Next show.
        assertEquals(
            listOf(screen.getString(R.string.ensure_casting_receiver), screen.getString(R.string.home_next)),
            AppStart.visibleLines(screen.window.decorView).filter { it.startsWith("text: ") }.map { it.removePrefix("text: ") }
        )
    }

    @Test
    fun returningUserGoesHomeFromTheLauncher() {
        // Marking the guide as seen sends the splash past the tutorial; with the paywall "off" and
        // no purchase, the result is MainNewActivity with no KEY_SCREEN extra.
        app.dataManager.keyGuide = true
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs whatever the splash posted to the main thread, so the navigation has happened
        // before it is inspected.
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainNewActivity::class.java.name, next.component!!.className)
        assertNull(next.getStringExtra(Constants.KEY_SCREEN))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun nextScreenFollowsGuidePaywallAndVersions() {
        val vm = app.factory.create(SplashViewModel::class.java)
        // As SplashActivity asks it: with the billing answer.
        fun route() = vm.nextScreen(AppPurchase.getInstance().isPurchased(app))

        // Guide not seen: onboarding "new" gives the V125 tutorial and any other value the plain
        // tutorial, both without an extra; once the paywall is "on", the sub screen chosen by
        // verSub comes first and carries KEY_SPLASH.
        app.dataManager.keyGuide = false
        assertEquals(TutorialActivityV125::class.java to null, route())
        CommonAds.remoteUiOnBoarding = "other"
        assertEquals(TutorialActivity::class.java to null, route())
        CommonAds.showScreenSub = "on"
        assertEquals(SubPremiumActivity::class.java to Constants.KEY_SPLASH, route())
        CommonAds.verSub = "v2"
        assertEquals(SubVerTwoActivity::class.java to Constants.KEY_SPLASH, route())

        // Guide seen: the extra tells the paywall where to go next, e.g. verSub "v2" gives
        // KEY_MAIN_NEW, verSub "v0" with verMain "v1" gives KEY_SPLASH_FIRST, and verMain "v2"
        // gives KEY_HOME_TWO_ACT.
        app.dataManager.keyGuide = true
        assertEquals(SubVerTwoActivity::class.java to Constants.KEY_MAIN_NEW, route())
        CommonAds.verSub = "v0"
        assertEquals(SubPremiumActivity::class.java to Constants.KEY_SPLASH_FIRST, route())
        CommonAds.verMain = "v2"
        assertEquals(SubPremiumActivity::class.java to Constants.KEY_HOME_TWO_ACT, route())

        // A purchased user skips the paywall.
        TestBilling.setPaid(true)
        // Once paid, verMain alone picks the home screen ("v2" to HomeVTwo, "v1" to MainNew), and
        // an unseen guide still leads to the tutorial chosen by remoteUiOnBoarding, which is still
        // "other".
        assertEquals(HomeVTwoActivity::class.java to null, route())
        CommonAds.verMain = "v1"
        assertEquals(MainNewActivity::class.java to null, route())
        app.dataManager.keyGuide = false
        assertEquals(TutorialActivity::class.java to null, route())
    }

    @Test
    fun remoteValuesAreWrittenAndMissingKeysKeepTheirs() {
        // The test sets two flags to false first, so it can see applyRemoteConfig turn them true.
        val pre = app.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE)
        pre.edit().putBoolean("remoteBanner", false).putBoolean("remoteNativeOnBoarding", false).apply()
        val vm = app.factory.create(SplashViewModel::class.java)
        val config = FirebaseRemoteConfig.getInstance()

        // A config that holds none of the keys changes no value.
        config.reset()
        CommonAds.verMain = "v2"
        CommonAds.remoteUpdate = 2
        vm.applyRemoteConfig(app)
        assertEquals("v2", CommonAds.verMain)
        assertEquals(2L, CommonAds.remoteUpdate)
        assertFalse(pre.getBoolean("remoteBanner", true))

        // The shipped defaults reach CommonAds and every flag the screens read.
        config.setDefaultsAsync(R.xml.remote_config_defaults)
        vm.applyRemoteConfig(app)
        assertEquals("v1", CommonAds.verMain)
        assertEquals("off", CommonAds.showScreenSub)
        assertEquals(1L, CommonAds.remoteUpdate)
        assertTrue(pre.getBoolean("remoteBanner", false))
        assertTrue(pre.getBoolean("remoteNativeOnBoarding", false))
        // Every key in REMOTE_FLAGS must come out true from the shipped defaults.
        SplashViewModel.REMOTE_FLAGS.forEach { assertTrue(it, pre.getBoolean(it, false)) }
        // The onboarding variant is also stored as a string for the screens to read.
        assertEquals("new", pre.getString("remoteUiOnBoarding", null))
    }
}
