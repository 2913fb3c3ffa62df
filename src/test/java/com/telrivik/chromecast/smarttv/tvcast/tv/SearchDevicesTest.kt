/*
 * Robolectric tests of SearchDevicesActivity. They check the Wi-Fi status line it shows from the
 * connectivity state and the screen each button opens, with the "key_screen" extra some of them
 * pass. They also check that with Wi-Fi off, the connect link opens the Wi-Fi settings panel.
 */
package com.telrivik.chromecast.smarttv.tvcast.tv

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.telrivik.chromecast.smarttv.tvcast.App
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_web_browser.CastWebBrowserActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.help.HelpActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main_new.MainNewActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.search_devices.SearchDevicesActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.SubPremiumActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The device-search screen a new user meets after the tutorial. */
@RunWith(RobolectricTestRunner::class)
class SearchDevicesTest {
    /**
     * A getter, so the manager is looked up from each test's current application.
     */
    private val cm get() = Tv.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Before
    fun setUp() = Tv.setUp("Den TV")

    @After
    fun tearDown() = Tv.tearDown()

    private fun open(): Activity = Robolectric.buildActivity(SearchDevicesActivity::class.java).setup().get()

    /**
     * With keyScreen left null, the started intent must carry no "key_screen" extra.
     */
    private fun assertNext(cls: Class<*>, keyScreen: String? = null) {
        val next = Tv.nextActivity()!!
        assertEquals(cls.name, next.component!!.className)
        assertEquals(keyScreen, next.getStringExtra("key_screen"))
    }

    @Test
    fun showsWifiAndLeadsToEachScreen() {
        // Gives the active network internet capability, which the screen shows as Wi-Fi connected.
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)

        var screen = open()
        assertEquals(screen.getString(R.string.wi_fi_connected), screen.findViewById<TextView>(R.id.tv_status_wifi).text)
        // While connected, the prompt to turn Wi-Fi on stays hidden.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_status_connect).visibility)

        Tv.tap(screen.window.decorView, R.id.linear_web_browser_cast)
        assertNext(CastWebBrowserActivity::class.java)
        Tv.tap(screen.window.decorView, R.id.iv_question)
        assertNext(HelpActivity::class.java, "key_search_device")
        // The help button finishes the screen as it leaves.
        assertTrue(screen.isFinishing)

        // The screen is opened again for each further button, since the one before is finishing.
        screen = open()
        Tv.tap(screen.window.decorView, R.id.iv_sub)
        assertNext(SubPremiumActivity::class.java, "key_search_device")

        screen = open()
        Tv.tap(screen.window.decorView, R.id.linear_search_device_later)
        // "Later" records keyGuide in the data manager before opening the main screen.
        assertTrue((Tv.app as App).dataManager.keyGuide)
        assertNext(MainNewActivity::class.java)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun wifiOffOffersToTurnItOn() {
        // No active network and Wi-Fi disabled give the "Wi-Fi off" status.
        shadowOf(cm).setActiveNetworkInfo(null)
        (Tv.app.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled = false
        val screen = open()
        assertEquals(screen.getString(R.string.wi_fi_off), screen.findViewById<TextView>(R.id.tv_status_wifi).text)
        Tv.tap(screen.window.decorView, R.id.tv_status_connect)
        assertEquals(Settings.Panel.ACTION_WIFI, Tv.nextActivity()!!.action)
    }
}
