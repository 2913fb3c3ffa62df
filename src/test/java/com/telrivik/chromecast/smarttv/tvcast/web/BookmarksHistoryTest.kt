/*
 * Robolectric tests of bookmarks and web history, run against the shared database in
 * WebSupport.db. The browser hands off to the bookmarks or history screen with a start-for-result
 * request. The test builds that screen from the captured intent, drives its rows and popup menus,
 * and then passes the screen's result back to the browser through receiveResult. Results are
 * checked twice: in the database through the DAOs, and in the URL the WebView shadow last loaded.
 */
package com.telrivik.chromecast.smarttv.tvcast.web

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.BookmarksModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.WebHistoryModel
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.bookmarks.BookmarksActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast.WebCastActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_history.WebHistoryActivity
import com.telrivik.chromecast.smarttv.tvcast.web.WebSupport.db
import com.telrivik.chromecast.smarttv.tvcast.web.WebSupport.dialog
import com.telrivik.chromecast.smarttv.tvcast.web.WebSupport.next
import com.telrivik.chromecast.smarttv.tvcast.TestSteps.pickMenuItem
import com.telrivik.chromecast.smarttv.tvcast.TestSteps.row
import com.telrivik.chromecast.smarttv.tvcast.web.WebSupport.start
import com.telrivik.chromecast.smarttv.tvcast.web.WebSupport.tap
import com.telrivik.chromecast.smarttv.tvcast.web.WebSupport.tapInWindows
import com.telrivik.chromecast.smarttv.tvcast.TestSteps.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Bookmarks and web history: their lists, edits and removals, and the page they hand to the browser. */
@RunWith(RobolectricTestRunner::class)
class BookmarksHistoryTest {
    /**
     * Only the URL strings are compared, through the WebView shadow's lastLoadedUrl, so these
     * pages are never served.
     */
    private val pageA = "http://127.0.0.1:9/a.html"
    private val pageB = "http://127.0.0.1:9/b.html"

    /**
     * Each test starts from the state WebSupport.reset sets up, so rows inserted by one test do
     * not show up in another.
     */
    @Before
    fun setUp() = WebSupport.reset()

    /**
     * Opens the browser with "about:blank" as its key_home_web start page.
     */
    private fun browser(): WebCastActivity = start(WebCastActivity::class.java,
        Intent(WebSupport.app, WebCastActivity::class.java).putExtra("key_home_web", "about:blank"))

    /**
     * Opens the browser's menu from its icon, then taps the item in whichever window the menu
     * shows in.
     */
    private fun WebCastActivity.menu(item: Int) {
        tap(findViewById(R.id.iv_menu_cast_photo))
        tapInWindows(item)
    }

    /**
     * Inserts one history row per link, in argument order, with the link in two fields; the tests
     * count on this order when they pick rows by index.
     */
    private fun history(vararg links: String) =
        links.forEach { db.webHistoryDAO().insertHistoryModel(WebHistoryModel(0, "", it, it, "")) }

    /**
     * Returns name and link pairs in the order the DAO gives them, which the assertions compare
     * against.
     */
    private fun bookmarks() = db.bookmarksDAO().getBookmarksData().map { it.name to it.link }

    @Test
    fun bookmarksShowEditDeleteAndOpenInBrowser() {
        val web = browser()
        // Submitting the query loads pageA, so the bookmark added next stores pageA as both its
        // name and its link.
        web.findViewById<SearchView>(R.id.search_view).setQuery(pageA, true)
        web.menu(R.id.tv_add_bookmarks)
        db.bookmarksDAO().insertBookmarksModel(BookmarksModel(0, "", "B", pageB, ""))
        web.menu(R.id.menu_bookmark_web)
        // The bookmarks screen is requested for a result; the request is kept so the result can be
        // delivered back to the browser at the end.
        val request = shadowOf(web).nextStartedActivityForResult
        val marks = start(BookmarksActivity::class.java, request.intent)
        val list = marks.findViewById<RecyclerView>(R.id.rcl_bookmarks)
        // The list fills asynchronously, so the test waits until both bookmarks are shown.
        waitFor("the bookmarks") { list.adapter!!.itemCount == 2 }

        tap(row(list, 0).findViewById(R.id.img_menu))
        pickMenuItem(R.id.menu_edit)
        val edit = dialog()
        // First a blank name, then a blank link: each is refused, the dialog stays open, and the
        // stored bookmark is unchanged.
        for ((name, link) in listOf(" " to pageA, "A" to " ")) {
            edit.findViewById<EditText>(R.id.edt_name).setText(name)
            edit.findViewById<EditText>(R.id.edt_url).setText(link)
            tap(edit.findViewById(R.id.tv_ok))
            assertTrue(edit.isShowing)
        }
        assertEquals(listOf(pageA to pageA, "B" to pageB), bookmarks())
        // The name field still holds "A" from the last pass of the loop, so fixing the link saves
        // "A" with pageA.
        edit.findViewById<EditText>(R.id.edt_url).setText(pageA)
        tap(edit.findViewById(R.id.tv_ok))
        assertEquals(listOf("A" to pageA, "B" to pageB), bookmarks())

        // Row 1 is "B"; deleting it leaves only the edited bookmark.
        tap(row(list, 1).findViewById(R.id.img_menu))
        pickMenuItem(R.id.menu_delete)
        assertEquals(listOf("A" to pageA), bookmarks())

        waitFor("the edited row") { list.adapter!!.itemCount == 1 }
        // Tapping a row ends the screen with a result; passing that result to the browser makes it
        // load pageA.
        tap(row(list, 0))
        assertTrue(marks.isFinishing)
        shadowOf(web).receiveResult(request.intent, shadowOf(marks).resultCode, shadowOf(marks).resultIntent)
        assertEquals(pageA, shadowOf(web.mDataBinding.webView).lastLoadedUrl)
    }

    @Test
    fun historyShowsRemovesClearsAndOpensInBrowser() {
        // With three rows, index 2 is the c.html entry, which is removed first.
        history(pageA, pageB, "http://127.0.0.1:9/c.html")
        val screen = start(WebHistoryActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.rcl_web_history)
        waitFor("the history") { list.adapter!!.itemCount == 3 }

        tap(row(list, 2).findViewById(R.id.img_remove))
        assertEquals(listOf(pageA, pageB), db.webHistoryDAO().getHistoryData().map { it.link })

        // Row 1 is pageB; with no calling activity, the screen starts the browser itself, and the
        // browser loads the link and shows its WebView.
        tap(row(list, 1))
        val open = next(screen)
        assertEquals(WebCastActivity::class.java.name, open.component!!.className)
        val web = start(WebCastActivity::class.java, open)
        assertEquals(pageB, shadowOf(web.mDataBinding.webView).lastLoadedUrl)
        assertTrue(web.mDataBinding.webView.isShown)

        // Clearing asks for confirmation through a dialog; afterwards the table is empty.
        tap(screen.findViewById(R.id.iv_delete))
        tap(dialog().findViewById(R.id.tv_remove))
        assertTrue(db.webHistoryDAO().getHistoryData().isEmpty())
        assertEquals(1, list.adapter!!.itemCount) // the sample row
    }

    @Test
    fun historyPickedFromTheBrowserIsLoadedThere() {
        history(pageA)
        val web = browser()
        web.menu(R.id.menu_history_web_cast)
        val request = shadowOf(web).nextStartedActivityForResult
        val screen = start(WebHistoryActivity::class.java, request.intent)
        // With a calling activity set, tapping a row returns the link as RESULT_OK and finishes,
        // where the test above saw a new browser started instead.
        shadowOf(screen).setCallingActivity(web.componentName)
        val list = screen.findViewById<RecyclerView>(R.id.rcl_web_history)
        waitFor("the history") { list.adapter!!.itemCount == 1 }
        tap(row(list, 0))
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
        shadowOf(web).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        assertEquals(pageA, shadowOf(web.mDataBinding.webView).lastLoadedUrl)
    }
}
