/*
 * Robolectric tests of the web cast browser screen. Each test gets a fresh local HttpServer
 * serving an HTML page with one video tag and a 2048-byte mp4. Robolectric's WebView loads nothing
 * by itself, so tests call its WebViewClient callbacks by hand through the shadow and read the URL
 * it was asked to load. Found videos are read from listVideoWebModel and the cast icon, history
 * from the web history DAO, and settings from dataManager. TV and premium state come from a system
 * property and TestBilling, which WebSupport.reset clears before and after each test.
 */
package com.telrivik.chromecast.smarttv.tvcast.web

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.Switch
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.ads.control.billing.TestBilling
import com.connectsdk.device.DeviceMediaPlayer
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.capability.MediaPlayer
import com.sun.net.httpserver.HttpServer
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.local.SharePrefUtils
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_web_browser.CastWebBrowserActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast.WebCastActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast.adapter.LastVisitedAdapter
import com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.SubPremiumActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import com.telrivik.chromecast.smarttv.tvcast.web.WebSupport.db
import com.telrivik.chromecast.smarttv.tvcast.web.WebSupport.dialog
import com.telrivik.chromecast.smarttv.tvcast.web.WebSupport.idle
import com.telrivik.chromecast.smarttv.tvcast.web.WebSupport.next
import com.telrivik.chromecast.smarttv.tvcast.TestSteps.row
import com.telrivik.chromecast.smarttv.tvcast.web.WebSupport.tap
import com.telrivik.chromecast.smarttv.tvcast.web.WebSupport.tapInWindows
import com.telrivik.chromecast.smarttv.tvcast.web.WebSupport.url
import com.telrivik.chromecast.smarttv.tvcast.TestSteps.waitFor
import com.telrivik.chromecast.smarttv.tvcast.tv.Tv
import org.robolectric.Robolectric
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web cast browser: pages, searches, found videos cast to the TV, and its menu settings. */
@RunWith(RobolectricTestRunner::class)
class WebCastTest {
    private lateinit var server: HttpServer
    /**
     * Getters rather than vals: the server's port is known only once setUp has started it, so each
     * read builds the address from the live server.
     */
    private val page get() = server.url("/page.html")
    private val clip get() = server.url("/clip.mp4")

    @Before
    fun setUp() {
        WebSupport.reset()
        server = WebSupport.serve(
            "/page.html" to ("text/html" to "<video src=clip.mp4></video>".toByteArray()),
            "/clip.mp4" to ("video/mp4" to ByteArray(2048))
        )
    }

    @After
    fun tearDown() {
        // stop(0) closes the server without waiting for exchanges still running; the reset after
        // it undoes the paid flag, TV and discovery property a test may have set.
        server.stop(0)
        WebSupport.reset()
    }

    /** The browser as the More tab opens it. */
    private fun open() = WebSupport.start(WebCastActivity::class.java,
        Intent(WebSupport.app, WebCastActivity::class.java).putExtra("key_home_web", "about:blank"))

    /**
     * Shortcuts for the binding's WebView, the last URL passed to loadUrl as the shadow recorded
     * it, and the cast icon whose visibility signals found videos.
     */
    private val WebCastActivity.web get() = mDataBinding.webView
    private val WebCastActivity.loaded get() = shadowOf(web).lastLoadedUrl
    private val WebCastActivity.castIcon get() = findViewById<View>(R.id.iv_show_cast)

    private fun WebCastActivity.type(text: String) {
        // Passing true submits the query, so the search view's submit listener runs; idle then
        // drains what it posted.
        findViewById<SearchView>(R.id.search_view).setQuery(text, true)
        idle()
    }

    /** Types [url] and plays the WebView's callbacks for its load: the page, then its [resources]. */
    private fun WebCastActivity.visit(url: String, vararg resources: String) {
        type(url)
        // Replays a load in a real browser's order: started, the page URL itself as a resource,
        // each extra resource, finished. refreshFindsEachVideoOnce shows that a page resource
        // after a reload empties the found list.
        val client = shadowOf(web).webViewClient
        client.onPageStarted(web, url, null)
        for (r in listOf(url) + resources) client.onLoadResource(web, r)
        client.onPageFinished(web, url)
        idle()
    }

    private fun WebCastActivity.menu(item: Int) {
        // Opens the overflow through the menu icon, then finds the item in whichever window holds
        // it, as it need not be in the activity's view tree.
        tap(findViewById(R.id.iv_menu_cast_photo))
        tapInWindows(item)
    }

    private fun WebCastActivity.waitForCastIcon() =
        waitFor("the video found") { castIcon.visibility == View.VISIBLE }

    @Test
    fun browseFindVideoAndCastIt() {
        val web = open()
        assertEquals("about:blank", web.loaded)
        // Starting the home page itself must leave the home content shown, while a search (below)
        // must bring the WebView up.
        shadowOf(web.web).webViewClient.onPageStarted(web.web, "about:blank", null)
        idle()
        assertTrue(web.mDataBinding.contentMain.isShown)

        web.type("cats")
        // A plain word becomes a search on the engine used before any choice;
        // searchUsesTheChosenEngine covers the others.
        assertEquals("https://www.google.com/search?q=cats", web.loaded)
        assertTrue(web.web.isShown)

        // The clip resource is what must be picked up as a video, while only the page goes into
        // history.
        web.visit(page, clip)
        web.waitForCastIcon()
        assertEquals(listOf(clip), web.listVideoWebModel.map { it.link })
        assertEquals(listOf(page), db.webHistoryDAO().getHistoryData().map { it.link })

        // While the user is unpaid, the cast icon leads to the premium screen instead;
        // TestBilling.setPaid(true) below lifts that.
        tap(web.castIcon)
        assertEquals(SubPremiumActivity::class.java.name, next(web).component!!.className)

        TestBilling.setPaid(true)
        // Names one TV for discovery, the same value WebSupport.discoverTv uses; picking it must
        // leave it in Constants.mTV for the check below.
        System.setProperty(DiscoveryManager.TVS_PROPERTY, "Test TV@127.0.0.1:0")
        tap(web.findViewById(R.id.img_cast))
        val tvs = web.dialogTelriVik.findViewById<ListView>(R.id.list_view_tv)
        // The row view is built straight from the adapter and tapped, so the pick does not depend
        // on the ListView having laid out its children.
        tap(tvs.adapter.getView(0, null, tvs))
        tap(web.castIcon)
        // With a TV held, the cast icon opens a dialog of found videos, whose row 0 is the clip.
        tap(row(dialog().findViewById(R.id.recycler_view), 0))
        // The TV's MediaPlayer here is a DeviceMediaPlayer that counts fetches and records the
        // last URL and byte count; 2048 matches the served clip body.
        val tv = Constants.mTV!!.getCapability(MediaPlayer::class.java) as DeviceMediaPlayer
        waitFor("the TV's fetch") { tv.fetchCount > 0 }
        assertEquals(clip, tv.lastUrl)
        assertEquals(2048L, tv.lastByteCount)

        // Home reloads about:blank; the last visited list fills later, so it is polled until it
        // holds the one page.
        tap(web.findViewById(R.id.linear_home))
        assertEquals("about:blank", web.loaded)
        val lastVisited = web.findViewById<RecyclerView>(R.id.rcl_last_visited)
        waitFor("the last visited pages") { lastVisited.adapter!!.itemCount == 1 }
        assertEquals(page, (lastVisited.adapter as LastVisitedAdapter).listData[0].link)
    }

    @Test
    fun searchUsesTheChosenEngine() {
        val web = open()
        // Each triple is radio button, expected query prefix and stored index; Google comes last
        // so the test ends on the engine the other tests start with.
        val engines = listOf(
            Triple(R.id.rb_yahoo, "https://search.yahoo.com/search?q=", Constants.GET_INDEX_YAHOO),
            Triple(R.id.rb_bing, "https://www.bing.com/search?q=", Constants.GET_INDEX_BING),
            Triple(R.id.rb_duck_duck_go, "https://duckduckgo.com/?q=", Constants.GET_INDEX_DUCKDUCKGO),
            Triple(R.id.rb_google, "https://www.google.com/search?q=", Constants.GET_INDEX_GOOGLE)
        )
        for ((button, prefix, index) in engines) {
            web.menu(R.id.menu_search_engine_web_cast)
            tapInWindows(button)
            web.type("cats")
            assertEquals(prefix + "cats", web.loaded)
            // The index is read right after the search, so the choice must already be stored when
            // the radio button tap returns.
            assertEquals(index, web.dataManager.immediateIndexSearchEngine)
        }
    }

    @Test
    fun blockerSettingsPersist() {
        val web = open()
        var stored = false to false
        // Walks all four on/off pairs, each step changing at least one switch; every dialog must
        // open showing what the previous OK stored, starting from both off.
        for (choice in listOf(true to true, true to false, false to true, false to false)) {
            web.menu(R.id.menu_block_add_web_cast)
            val ad = dialog().findViewById<Switch>(R.id.sw_ad_blocker)
            val image = dialog().findViewById<Switch>(R.id.sw_popup_blocker)
            assertEquals(stored, ad.isChecked to image.isChecked)
            ad.isChecked = choice.first
            image.isChecked = choice.second
            tap(dialog().findViewById(R.id.tv_ok))
            stored = web.dataManager.adBlock to web.dataManager.imageBlock
            assertEquals(choice, stored)
        }
        web.menu(R.id.menu_block_add_web_cast)
        // Cancel must close the dialog; dialog() still returns it as the latest one, so isShowing
        // can be checked.
        tap(dialog().findViewById(R.id.tv_cancel))
        assertFalse(dialog().isShowing)
    }

    @Test
    fun deviceDialogOpensWebBrowserCastAndSendsFeedbackMail() {
        val web = open()
        tap(web.findViewById(R.id.img_cast))
        // Without a TV, the cast button opens the device dialog held as dialogTelriVik; its web
        // browser entry must start CastWebBrowserActivity.
        tap(web.dialogTelriVik.findViewById(R.id.linear_web_browser_cast))
        assertEquals(CastWebBrowserActivity::class.java.name, next(web).component!!.className)

        tap(web.dialogTelriVik.findViewById(R.id.tv_feedback))
        // Not now must close only the feedback dialog, leaving the device dialog up.
        tap(dialog().findViewById(R.id.tv_not_now))
        assertTrue(web.dialogTelriVik.isShowing)
        tap(web.dialogTelriVik.findViewById(R.id.tv_feedback))
        dialog().findViewById<EditText>(R.id.edt_help_info).setText("no sound")
        tap(dialog().findViewById(R.id.tv_submit))
        // Submit starts a chooser, so the mail intent sits in EXTRA_INTENT of the started intent,
        // with the typed text at the end of its body.
        val mail = next(web).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(listOf(SharePrefUtils.email1), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(": no sound"))
    }

    @Test
    fun lastVisitedListsEachPageOnceNewestFirst() {
        val web = open()
        val other = server.url("/other.html")
        // Three visits make three history rows (page, other, page); the home list must show each
        // link once, newest visit first, so page comes before other.
        web.visit(page)
        web.visit(other)
        web.visit(page)
        assertEquals(listOf(page, other, page), db.webHistoryDAO().getHistoryData().map { it.link })

        tap(web.findViewById(R.id.linear_home))
        val lastVisited = web.findViewById<RecyclerView>(R.id.rcl_last_visited)
        waitFor("the last visited pages") { lastVisited.adapter!!.itemCount == 2 }
        assertEquals(listOf(page, other), (lastVisited.adapter as LastVisitedAdapter).listData.map { it.link })
        // Tapping row 1 must load other.html into the WebView.
        tap(row(lastVisited, 1))
        assertEquals(other, web.loaded)
    }

    @Test
    fun refreshFindsEachVideoOnce() {
        val web = open()
        // Passing clip twice replays the same resource loading twice; it must still be listed
        // once.
        web.visit(page, clip, clip)
        web.waitForCastIcon()
        assertEquals(1, web.listVideoWebModel.size)

        web.menu(R.id.menu_refresh_web_cast)
        // Refresh must call reload once; the test then replays the reload's resources by hand, and
        // the page's own URL must empty the found list before the clip returns.
        assertEquals(1, shadowOf(web.web).reloadInvocations)
        val client = shadowOf(web.web).webViewClient
        client.onLoadResource(web.web, page)
        assertTrue(web.listVideoWebModel.isEmpty())
        client.onLoadResource(web.web, clip)
        web.waitForCastIcon()
        assertEquals(1, web.listVideoWebModel.size)
    }

    @Test
    fun aTvPickedInsteadOfOneStillConnectingStays_andLeavingTheScreenLetsGoOfTheTv() {
        Tv.setUp("B TV")
        // The same shared TV scenario as in RecentVideosTest, with the home page extra the screen
        // reads when it is built.
        Tv.picksAnotherWhileOneConnectsThenLeaves(Robolectric.buildActivity(WebCastActivity::class.java,
            Intent(WebSupport.app, WebCastActivity::class.java).putExtra("key_home_web", "about:blank")).setup(), R.id.img_cast)
    }
}
