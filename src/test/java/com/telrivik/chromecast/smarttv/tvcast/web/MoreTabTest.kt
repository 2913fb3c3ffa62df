/*
 * Robolectric tests that each entry in the main screen's More tab, and the browser shortcut on
 * both home screens, start the expected activity. Activities a screen starts on its own at launch
 * are drained first, so that next returns the intent of the tap under test. The browser intents
 * are checked for the start page passed in "key_home_web".
 */
package com.telrivik.chromecast.smarttv.tvcast.web

import android.app.Activity
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.ui.help.HelpActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.home.v1.HomeVOneActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.home.v2.HomeVTwoActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.MainActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.playlist.PlaylistActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.recent_videos.RecentVideosActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast.WebCastActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_history.WebHistoryActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.settings.SettingsActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.SubPremiumActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import com.telrivik.chromecast.smarttv.tvcast.web.WebSupport.next
import com.telrivik.chromecast.smarttv.tvcast.web.WebSupport.tap
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoreTabTest {
    @Before
    fun setUp() = WebSupport.reset()

    /** Drops what a screen opened by itself on start. */
    private fun drain(screen: Activity) {
        // Pops started intents until the shadow has none left; the loop body does nothing.
        while (shadowOf(screen).nextStartedActivity != null) Unit
    }

    @Test
    fun eachEntryOpensItsScreen() {
        val main = WebSupport.start(MainActivity::class.java)
        tap(main.findViewById(R.id.linear_more_main))
        // Switching tabs can start activities too, so they are drained before the entries are
        // tapped.
        drain(main)
        val entries = mapOf(
            R.id.relay_recent_videos to RecentVideosActivity::class.java,
            R.id.relay_get_premium to SubPremiumActivity::class.java,
            R.id.relay_web_history to WebHistoryActivity::class.java,
            R.id.relay_settings to SettingsActivity::class.java,
            R.id.relay_help to HelpActivity::class.java,
            R.id.relay_web_cast to WebCastActivity::class.java,
            R.id.relay_playlist to PlaylistActivity::class.java
        )
        // mapOf keeps insertion order, so the entries are tapped in the order listed, and each
        // tap's intent is read right after it.
        for ((id, screen) in entries) {
            tap(main.findViewById(id))
            val intent = next(main)
            assertEquals(screen.name, intent.component!!.className)
            if (screen == WebCastActivity::class.java) {
                // the browser is given its start page, not the text "null"
                assertEquals(Constants.KEY_HOME_MORE, intent.getStringExtra("key_home_web"))
            }
        }
    }

    @Test
    fun homeScreensOpenTheBrowserAtItsStartPage() {
        // Lambdas, so each home screen is started only when the loop reaches it; draining before
        // startCastWeb leaves only the browser intent for next.
        val homes = listOf<() -> Activity>(
            { WebSupport.start(HomeVOneActivity::class.java).apply { drain(this); startCastWeb() } },
            { WebSupport.start(HomeVTwoActivity::class.java).apply { drain(this); startCastWeb() } })
        for (home in homes) {
            val intent = next(home())
            assertEquals(WebCastActivity::class.java.name, intent.component!!.className)
            // Home screens pass KEY_HOME_GOOGLE, while the More tab passes KEY_HOME_MORE.
            assertEquals(Constants.KEY_HOME_GOOGLE, intent.getStringExtra("key_home_web"))
        }
    }
}
