/*
 * Robolectric tests of the cast icon on ListImageActivity. They open the device picker and follow
 * its help, web-browser and feedback links, connect a TV, and check that the TV becomes
 * Constants.mTV and is shared with CastPhotoActivity and the CastService harness before it is
 * disconnected. Further tests cover the picker's name order, hidden LG TVs, rediscovery without
 * duplicates and a TV without a name. They also check that the screen gives up its listeners when
 * destroyed. Each test names its TVs through Tv.setUp, and tearDown clears the shared state so the
 * next test starts with no TV.
 */
package com.telrivik.chromecast.smarttv.tvcast.tv

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogFeedback
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_photo.CastPhotoActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_web_browser.CastWebBrowserActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.help.HelpActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.image.images.ListImageActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Connecting and disconnecting a TV from a screen's cast icon, and the picker's list. */
@RunWith(RobolectricTestRunner::class)
class ConnectTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own harness; call
     * cast.follow() after any step that starts or stops ForegroundService, or the service never
     * runs.
     */
    private val cast = CastService()

    @After
    fun tearDown() {
        // The service is destroyed and marked not running before Tv.tearDown clears Constants.mTV
        // and the TV list property.
        cast.stop()
        Tv.tearDown()
    }

    /**
     * Builds the photo list screen with one TypeModel per path; with no paths it opens with an
     * empty list.
     */
    private fun photoList(vararg paths: String): Activity = Robolectric.buildActivity(
        ListImageActivity::class.java,
        Intent(Tv.app, ListImageActivity::class.java)
            .putParcelableArrayListExtra("intent image model", ArrayList(paths.map { TypeModel(it) }))
    ).setup().get()

    /**
     * Reads the picker rows in adapter order as friendly names; a device without a name comes back
     * as null, as the last test expects.
     */
    private fun listed(picker: android.app.Dialog): List<String> {
        val list = picker.findViewById<ListView>(R.id.list_view_tv)
        return (0 until list.adapter.count).map { (list.adapter.getItem(it) as ConnectableDevice).friendlyName }
    }

    @Test
    fun connectsFromTheCastIconAndDisconnects() {
        // The expected order bedroom before Kitchen means the sort ignores case, because a plain
        // sort would put "K" (75) before "b" (98).
        Tv.setUp("Kitchen TV", "bedroom TV")
        val photo = Tv.jpeg("p.jpg", 4, 3)
        val screen = photoList(photo.path)
        val root = screen.window.decorView
        val icon = screen.findViewById<ImageView>(R.id.img_cast)
        // setUp cleared Constants.mTV, so the screen opens showing the disconnected icon.
        assertEquals(R.drawable.ic_cast_disconnect, Tv.iconOf(icon))

        Tv.tap(root, R.id.img_cast)
        val picker = Tv.latestDialog()
        // Discovery reports TVs asynchronously, so the rows are awaited rather than read at once.
        Tv.waitFor("both TVs") { listed(picker).size == 2 }
        assertEquals(listOf("bedroom TV", "Kitchen TV"), listed(picker))
        Tv.tap(picker.window!!.decorView, R.id.iv_help)
        assertEquals(HelpActivity::class.java.name, Tv.nextActivity()!!.component!!.className)
        Tv.tap(picker.window!!.decorView, R.id.linear_web_browser_cast)
        assertEquals(CastWebBrowserActivity::class.java.name, Tv.nextActivity()!!.component!!.className)

        // Feedback replaces the picker; submit hands the note to a mail app; "not now" returns.
        Tv.tap(picker.window!!.decorView, R.id.tv_feedback)
        val feedback = Tv.latestDialog() as DialogFeedback
        // Opening feedback hides the picker instead of stacking a second dialog over it.
        assertFalse(picker.isShowing)
        Tv.tap(feedback.window!!.decorView, R.id.tv_submit)
        // The started intent is a chooser, and the mail intent is wrapped in its EXTRA_INTENT.
        val mail = Tv.nextActivity()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("feedback@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        Tv.tap(feedback.window!!.decorView, R.id.tv_not_now)
        // "Not now" shows the same picker again, so the taps below still reach its window.
        assertTrue(picker.isShowing)
        Tv.tap(picker.window!!.decorView, R.id.tv_cancel)
        assertFalse(picker.isShowing)

        Tv.tap(root, R.id.img_cast)
        // Row 0 is the bedroom TV, given the case-insensitive order checked above.
        val tv = Tv.pickTv(0)
        assertEquals("bedroom TV", tv.friendlyName)
        // The same device object must be stored as the shared TV, not a copy of it.
        assertSame(tv, Constants.mTV)
        assertFalse(picker.isShowing)
        assertEquals(R.drawable.ic_cast_connect, Tv.iconOf(icon))
        assertEquals(screen.getString(R.string.connected), ShadowToast.getTextOfLatestToast())

        // The same TV serves the next screen and the cast service.
        val rows = screen.findViewById<RecyclerView>(R.id.rcl_list_image)
        // The photo rows load asynchronously, and one path gives exactly one row.
        Tv.waitFor("the photo") { rows.adapter!!.itemCount == 1 }
        Tv.tapRow(rows, 0)
        // The row tap's intent is built into the photo screen, whose icon shows connected only
        // because it reads the shared TV.
        val photoScreen = Robolectric.buildActivity(CastPhotoActivity::class.java, Tv.nextActivity()).setup().get()
        assertEquals(R.drawable.ic_cast_connect, Tv.iconOf(photoScreen.findViewById(R.id.img_cast)))
        // Delivers the service start that the photo screen queued; the TV's player then fetches
        // the photo once.
        cast.follow()
        Tv.waitFor("the photo on the TV") { Tv.player(tv).fetchCount == 1 }

        Tv.tap(root, R.id.img_cast)
        // Disconnect comes from the picker reopened by the icon, and follow() then processes the
        // service stop it asks for.
        Tv.tap(Tv.latestDialog().window!!.decorView, R.id.tv_disconnect)
        cast.follow()
        assertFalse(tv.isConnected)
        assertNull(Constants.mTV)
        assertEquals(R.drawable.ic_cast_disconnect, Tv.iconOf(icon))
        assertNull(cast.service)
        // The photo screen closes on disconnect, as well as the icon turning back.
        assertTrue(photoScreen.isFinishing)
    }

    @Test
    fun pickerSortsByNameAndHidesLgTvs() {
        // Four TVs are found but only three are listed, because the LG one is left out.
        Tv.setUp("zeta TV", "Alpha TV", "LG OLED", "Mid TV")
        val screen = photoList()
        Tv.tap(screen.window.decorView, R.id.img_cast)
        val picker = Tv.latestDialog()
        Tv.waitFor("the TVs") { listed(picker).size == 3 }
        // Found again: each TV stays listed once.
        DiscoveryManager.getInstance().start()
        Tv.idle()
        assertEquals(listOf("Alpha TV", "Mid TV", "zeta TV"), listed(picker))
        assertEquals(View.VISIBLE, picker.findViewById<View>(R.id.linear_list_device).visibility)
    }

    @Test
    fun aTvPickedInsteadOfOneStillConnectingStays_andLeavingTheScreenLetsGoOfTheTv() {
        Tv.setUp("B TV")
        // One quick TV is named here, and the helper adds the slow one it picks first.
        Tv.picksAnotherWhileOneConnectsThenLeaves(Robolectric.buildActivity(
            ListImageActivity::class.java,
            Intent(Tv.app, ListImageActivity::class.java).putParcelableArrayListExtra("intent image model", ArrayList<TypeModel>())
        ).setup(), R.id.img_cast)
    }

    @Test
    fun pickerKeepsItsListWhileTvsRemain_takesATvWithoutAName_andLetsGoOfDiscoveryWithItsScreen() {
        Tv.setUp("A TV", "B TV")
        // A device with a null friendly name is added; addTv keys it by model name.
        val nameless = ConnectableDevice(null, "127.0.0.1", 0).also { Tv.addTv(it) }
        val controller = Robolectric.buildActivity(
            ListImageActivity::class.java,
            Intent(Tv.app, ListImageActivity::class.java).putParcelableArrayListExtra("intent image model", ArrayList<TypeModel>())
        ).setup()
        Tv.tap(controller.get().window.decorView, R.id.img_cast)
        val picker = Tv.latestDialog()
        Tv.waitFor("the TVs") { listed(picker).size == 3 }

        // B goes away: the others stay listed.
        System.setProperty(DiscoveryManager.TVS_PROPERTY, "A TV@127.0.0.1:0,TV@127.0.0.1:0")
        DiscoveryManager.getInstance().start()
        Tv.idle()
        // The nameless device reads as null and sorts after A TV.
        assertEquals(listOf("A TV", null), listed(picker))
        assertEquals(View.VISIBLE, picker.findViewById<View>(R.id.linear_list_device).visibility)

        // Listed by its model name, the TV without a name is picked like any other.
        assertSame(nameless, Tv.pickTv(1))
        assertSame(nameless, Constants.mTV)

        // While the picker is open, one listener follows discovery; destroying the screen must
        // remove it.
        assertEquals(1, Tv.discoveryListeners().size)
        controller.pause().stop().destroy()
        assertTrue(Tv.discoveryListeners().isEmpty())
    }
}
