/*
 * Robolectric tests of the cast-web-browser screen. It shows an address built from the Wi-Fi IP
 * and a port, and after a timed wait on the main looper it opens the success screen. The test uses
 * virtual main-looper time to show that the wait restarts when the user cancels leaving, and that
 * leaving before it ends opens nothing. It also checks where each of the success screen's links
 * leads.
 */
package com.telrivik.chromecast.smarttv.tvcast.web

import android.net.wifi.WifiManager
import android.widget.TextView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_web_browser.CastWebBrowserActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_web_browser_successfully.CastWebBrowserSuccessfullyActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.MainActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast.WebCastActivity
import com.telrivik.chromecast.smarttv.tvcast.web.WebSupport.dialog
import com.telrivik.chromecast.smarttv.tvcast.web.WebSupport.next
import com.telrivik.chromecast.smarttv.tvcast.web.WebSupport.start
import com.telrivik.chromecast.smarttv.tvcast.web.WebSupport.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CastWebBrowserTest {
    @Test
    fun showsAddressThenSuccessScreenWithItsLinks() {
        val wifi = WebSupport.app.getSystemService(WifiManager::class.java)
        // A fixed Wi-Fi address gives the screen a known IP to show, here 192.168.1.5.
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setInetAddress(InetAddress.getByName("192.168.1.5"))
        })
        val screen = start(CastWebBrowserActivity::class.java)
        assertEquals("http://192.168.1.5:54613", screen.findViewById<TextView>(R.id.tv_http).text.toString())

        // After 3 s the user asks to leave and then cancels. The wait restarts from zero, so 5
        // more seconds open nothing (if it had not restarted, 3 + 5 would have fired), while the
        // sixth second opens the success screen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        tap(screen.findViewById(R.id.img_back))
        tap(dialog().findViewById(R.id.tv_cancel)) // stay: the wait starts again
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertNull(shadowOf(screen).nextStartedActivity)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val success = start(CastWebBrowserSuccessfullyActivity::class.java, next(screen))

        // The web link opens the browser with a start page set.
        tap(success.findViewById(R.id.linear_web))
        val web = next(success)
        assertEquals(WebCastActivity::class.java.name, web.component!!.className)
        assertNotEquals(null, web.getStringExtra("key_home_web"))
        tap(success.findViewById(R.id.linear_resource))
        assertEquals(MainActivity::class.java.name, next(success).component!!.className)
        // Back asks first, and choosing disconnect returns to MainActivity.
        tap(success.findViewById(R.id.img_back))
        tap(dialog().findViewById(R.id.tv_disconnect))
        assertEquals(MainActivity::class.java.name, next(success).component!!.className)
    }

    @Test
    fun leavingBeforeTheWaitEndsOpensNothing() {
        // After 3 s the screen is destroyed, then 4 more seconds pass, 7 in all, which is past the
        // 6 s the other test needed; nothing is started, so ending the screen stops the pending
        // wait.
        val controller = Robolectric.buildActivity(CastWebBrowserActivity::class.java).setup()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }
}
