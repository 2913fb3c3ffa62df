/*
 * Robolectric tests of the recent videos screen. Rows are seeded straight into the two DAOs, the
 * activity is started, and the outer list of day rows and each day's inner list of videos are read
 * back through TestSteps.row. The first test expects one row per day, newest day first and the
 * last inserted video first within a day. It then walks playing a video, removing one through its
 * menu and clearing everything, checking both the views and the tables. The second test hands the
 * screen to the shared TV scenario in Tv.
 */
package com.telrivik.chromecast.smarttv.tvcast.web

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.RecentFolderModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.RecentModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.recent_videos.RecentVideosActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.play_on_phone.PlayOnPhoneActivity
import com.telrivik.chromecast.smarttv.tvcast.web.WebSupport.db
import com.telrivik.chromecast.smarttv.tvcast.web.WebSupport.dialog
import com.telrivik.chromecast.smarttv.tvcast.web.WebSupport.next
import com.telrivik.chromecast.smarttv.tvcast.TestSteps.pickMenuItem
import com.telrivik.chromecast.smarttv.tvcast.TestSteps.row
import com.telrivik.chromecast.smarttv.tvcast.web.WebSupport.tap
import com.telrivik.chromecast.smarttv.tvcast.tv.Tv
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecentVideosTest {
    @Before
    fun setUp() = WebSupport.reset()

    /** What the video list stores when a video is played on the phone. */
    private fun played(name: String, day: String) {
        // Seeds both tables the screen reads: a recent row under /sdcard/Movies and a folder row
        // for its day. Two calls with one day insert that folder row twice, yet the test expects a
        // single header for that day, since day(1) is already 01-02-2024.
        db.recentDAO().insertRecentModel(RecentModel().apply {
            // image = path reads the path just assigned on the same model, so the thumbnail points
            // at the video file itself.
            path = "/sdcard/Movies/$name"; image = path; this.name = name; dataType = "video/mp4"; dateRecent = day
        })
        db.recentFolderDAO().insertRecentFolderModel(RecentFolderModel(day))
    }

    /**
     * Gives a day row as (header text, inner list of that day's videos); callers run names() on
     * the inner list.
     */
    private fun RecyclerView.day(pos: Int) = row(this, pos).let {
        it.findViewById<TextView>(R.id.tv_date_recent).text.toString() to it.findViewById<RecyclerView>(R.id.rcl_recent_video)
    }

    /**
     * File names of an inner list's rows in adapter order; adapter!! fails at once if the list has
     * no adapter yet.
     */
    private fun RecyclerView.names() = (0 until adapter!!.itemCount).map {
        row(this, it).findViewById<TextView>(R.id.tv_file_name).text.toString()
    }

    @Test
    fun groupedByDayRemovePlayAgainAndClear() {
        played("a.mp4", "01-02-2024")
        played("b.mp4", "02-02-2024")
        played("c.mp4", "02-02-2024")
        val screen = WebSupport.start(RecentVideosActivity::class.java)
        val days = screen.findViewById<RecyclerView>(R.id.recycler_view)
        val (newest, videos) = days.day(0)
        assertEquals("02-02-2024", newest)
        assertEquals(listOf("c.mp4", "b.mp4"), videos.names())
        assertEquals("01-02-2024" to listOf("a.mp4"), days.day(1).let { it.first to it.second.names() })

        // Row 1 of the newest day is b.mp4 (c.mp4 is row 0), so the intent must carry b's path and
        // type, and a list of 2: the videos of that day, not all 3.
        tap(row(videos, 1))
        val play = next(screen)
        assertEquals(PlayOnPhoneActivity::class.java.name, play.component!!.className)
        val video = play.extras!!.getParcelable<TypeModel>("bundle video play on phone")!!
        assertEquals("/sdcard/Movies/b.mp4" to "video/mp4", video.path to video.dataType)
        assertEquals(2, play.extras!!.getParcelableArrayList<TypeModel>("bundle list video play on phone")!!.size)

        // Removes c.mp4 through its row's option menu; both the table and the live inner list must
        // then hold only b.mp4.
        tap(row(videos, 0).findViewById(R.id.img_option))
        pickMenuItem(R.id.menu_remove)
        assertEquals(listOf("b.mp4"), db.recentDAO().getRecentByDate("02-02-2024").map { it.name })
        assertEquals(listOf("b.mp4"), days.day(0).second.names())

        tap(screen.findViewById(R.id.iv_delete))
        tap(dialog().findViewById(R.id.tv_remove))
        assertEquals(emptyList<String>(), db.recentFolderDAO().getRecentFolderData())
        assertEquals(emptyList<RecentModel>(), db.recentDAO().getRecentByDate("01-02-2024"))
        // After clear-all, the first day row is expected to read 14-11-1970 with Sample.mp4, even
        // though both tables were emptied above.
        assertEquals("14-11-1970" to listOf("Sample.mp4"), days.day(0).let { it.first to it.second.names() })
    }

    @Test
    fun aTvPickedInsteadOfOneStillConnectingStays_andLeavingTheScreenLetsGoOfTheTv() {
        // Tv.setUp names the TV; the scenario gets the activity controller and the id of the cast
        // icon to press.
        Tv.setUp("B TV")
        // Here the icon offers to disconnect any TV held; the other TV is picked in the picker that
        // stays open while the slow one connects.
        Tv.picksAnotherWhileOneConnectsThenLeaves(Robolectric.buildActivity(RecentVideosActivity::class.java).setup(), R.id.img_cast)
        Tv.tearDown()
    }
}
