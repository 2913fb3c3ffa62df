/*
 * Drives the home screens and the media library screens end to end in Robolectric. Each test
 * starts activities through start, clicks views, drains the main looper, then reads the next
 * started intent, the latest dialog or toast, or database rows to see what happened. Media files
 * are placed with TestMedia.add, which returns their path. waitFor spins the looper while
 * background loading fills a list, and rows lays a list out so its row views can be read. The
 * companion holds the helpers that all the tests share.
 */
package com.telrivik.chromecast.smarttv.tvcast.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.TestSteps.pickMenuItem
import com.telrivik.chromecast.smarttv.tvcast.TestSteps.waitFor
import com.telrivik.chromecast.smarttv.tvcast.bottom_sheet.BottomSheetAddToPlaylist
import com.telrivik.chromecast.smarttv.tvcast.connect_sdk_tv.DialogTelriVik
import com.telrivik.chromecast.smarttv.tvcast.data.local.SharePrefUtils
import com.telrivik.chromecast.smarttv.tvcast.data.model.RecentModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogExitApp
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogFeedback
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogPlaylistName
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogRemoveMain
import com.telrivik.chromecast.smarttv.tvcast.dialog.RatingDialog
import com.telrivik.chromecast.smarttv.tvcast.home.TestMedia.add
import com.telrivik.chromecast.smarttv.tvcast.home.TestMedia.db
import com.telrivik.chromecast.smarttv.tvcast.home.TestMedia.rows
import com.telrivik.chromecast.smarttv.tvcast.ui.home.v1.HomeVOneActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.home.v2.HomeVTwoActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.MainActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.audio.audios.ListAudioActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.image.ImageFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.image.adapter.ListImageFolderAdapter
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.image.images.ListImageActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.MoreFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.playlist.PlaylistActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.playlist.adapter.PlaylistAdapter
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast.WebCastActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video.videos.ListVideoActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main_new.MainNewActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main_new.fragment.MainFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.main_new.fragment.home.HomeFragment
import com.telrivik.chromecast.smarttv.tvcast.tv.Tv
import com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.SubPremiumActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** One test per job of the home screens and the media library, each from its own screen. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    @Before
    fun setUp() {
        // Runs before every test: TestMedia is set up, and the Constants fields that the screens
        // read are cleared.
        TestMedia.setUp()
        Constants.mTV = null
        Constants.mTV = null
        Constants.checkSearchMain = false
    }

    @Test
    fun homeOpensTheMediaPagerAfterPermission_andWebTilesOpenTheirSiteOrThePaywall() {
        // Media permissions are not granted yet, so tapping the video tile shows HomeFragment and
        // requests READ_MEDIA_VIDEO; the pager does not open.
        val home = start(MainNewActivity::class.java)
        home.findViewById<View>(R.id.ll_video).performClick()
        idle()
        assertTrue(shownIn(home, R.id.fr_main_new) is HomeFragment)
        assertTrue(Manifest.permission.READ_MEDIA_VIDEO in shadowOf(home).lastRequestedPermission.requestedPermissions)

        // With all three media permissions granted, the audio tile goes straight to MainFragment,
        // and the pager opens on the audio page, index 2.
        shadowOf(TestMedia.app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO)
        home.findViewById<View>(R.id.ll_audio).performClick()
        idle()
        assertTrue(shownIn(home, R.id.fr_main_new) is MainFragment)
        val pager = home.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(2, pager.currentItem)
        assertTabSelected(home, R.id.tv_audio_main)
        // The tab highlight follows the pager; assertTabSelected checks this through the tab's
        // text colour.
        pager.currentItem = 1 // a swipe
        assertTabSelected(home, R.id.tv_image_main)
        // Tapping the video tab moves the pager back to page 0.
        home.findViewById<View>(R.id.linear_video_main).performClick()
        assertEquals(0, pager.currentItem)
        assertTabSelected(home, R.id.tv_video_main)

        home.onBackPressed()
        idle()
        home.findViewById<View>(R.id.ll_youtube).performClick()
        // The test expects this tile to start the paywall, with key_screen naming the calling
        // screen.
        val paywall = shadowOf(home).nextStartedActivity
        assertEquals(SubPremiumActivity::class.java.name, paywall.component!!.className)
        assertEquals("key_main_new", paywall.getStringExtra("key_screen"))

        // A second home activity: this tile opens WebCastActivity with the site address in
        // key_home_web and finishes the home activity.
        val again = start(MainNewActivity::class.java)
        again.findViewById<View>(R.id.ll_sound_cloud).performClick()
        val web = shadowOf(again).nextStartedActivity
        assertEquals(WebCastActivity::class.java.name, web.component!!.className)
        assertEquals("https://soundcloud.com/", web.getStringExtra("key_home_web"))
        assertTrue(again.isFinishing)
    }

    @Test
    fun mainActivityTabsSearchCastFeedbackAndBack() {
        // Two video folders. The search below must match regardless of case, because MOV is
        // expected to find Movies.
        add("video", "Movies/a.mp4")
        add("video", "Camera/b.mp4")
        val main = start(MainActivity::class.java)
        val folders = main.findViewById<RecyclerView>(R.id.rcl_video_folder)
        waitFor("video folders") { folders.adapter?.itemCount == 2 }
        // The search icon opens the search field, and typing refilters the folder list. The test
        // waits for the count to drop from two to one.
        main.findViewById<View>(R.id.img_search).performClick()
        main.findViewById<EditText>(R.id.edt_search_video).setText("MOV")
        waitFor("search") { folders.adapter!!.itemCount == 1 }
        assertEquals(listOf("Movies"), texts(folders, R.id.tv_folder_name))

        // On the images tab, checkFragmentShow records 2 and the search bar is hidden; the More
        // tab then hides the search icon as well.
        main.findViewById<View>(R.id.linear_image_main).performClick()
        idle()
        assertTrue(shownIn(main, R.id.main_nav_fragment) is ImageFragment)
        assertEquals(2, Constants.checkFragmentShow)
        assertEquals(View.GONE, main.findViewById<View>(R.id.layout_search).visibility)
        main.findViewById<View>(R.id.linear_more_main).performClick()
        idle()
        assertTrue(shownIn(main, R.id.main_nav_fragment) is MoreFragment)
        assertEquals(View.GONE, main.findViewById<View>(R.id.img_search).visibility)

        // The cast icon opens the device picker, and its feedback link opens a feedback dialog on
        // top of the picker.
        main.findViewById<View>(R.id.img_media_cast).performClick()
        val picker = ShadowDialog.getLatestDialog() as DialogTelriVik
        assertTrue(picker.isShowing)
        picker.findViewById<View>(R.id.tv_feedback).performClick()
        val feedback = ShadowDialog.getLatestDialog() as DialogFeedback
        feedback.findViewById<EditText>(R.id.edt_help_info).setText("No sound ")
        feedback.findViewById<View>(R.id.tv_submit).performClick()
        // Submitting starts a chooser, so the mail intent is read from the chooser's EXTRA_INTENT.
        // The typed trailing space is expected to be trimmed, so the text ends in ": No sound".
        val mail = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertArrayEquals(arrayOf(SharePrefUtils.email1), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(": No sound"))
        // Not now closes only the feedback dialog; the picker below stays open.
        feedback.findViewById<View>(R.id.tv_not_now).performClick()
        assertFalse(feedback.isShowing)
        assertTrue(picker.isShowing)

        main.onBackPressed()
        // Back from MainActivity starts HomeVOneActivity and finishes MainActivity.
        assertEquals(HomeVOneActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun homeV1AndV2CastDeviceCastWebPaywall_andBackOffersRatingThenExit() {
        // Runs the same three tile checks on both home versions, each on a newly started activity,
        // so every check reads only the intent its own tap started. The expected key_screen tells
        // the two versions apart.
        for ((cls, key) in listOf(HomeVOneActivity::class.java to "key_home_one", HomeVTwoActivity::class.java to "key_home_two")) {
            val device = start(cls)
            device.findViewById<View>(R.id.ll_cast_device).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)) // the interstitial gets no fill
            // MainActivity is started only after the looper has advanced, and the home activity
            // then finishes.
            assertEquals(MainActivity::class.java.name, shadowOf(device).nextStartedActivity.component!!.className)
            assertTrue(device.isFinishing)
            val web = start(cls)
            web.findViewById<View>(R.id.ll_cast_web).performClick()
            val webIntent = shadowOf(web).nextStartedActivity
            assertEquals(WebCastActivity::class.java.name, webIntent.component!!.className)
            assertEquals(key, webIntent.getStringExtra("key_screen"))
            val sub = start(cls)
            sub.findViewById<View>(R.id.iv_sub).performClick()
            val subIntent = shadowOf(sub).nextStartedActivity
            assertEquals(SubPremiumActivity::class.java.name, subIntent.component!!.className)
            assertEquals(key, subIntent.getStringExtra("key_screen"))
        }

        val home = start(HomeVOneActivity::class.java) // first open: back asks for a rating
        home.onBackPressed()
        val rating = ShadowDialog.getLatestDialog() as RatingDialog
        // Two stars and a comment: the test expects a mailto intent whose text carries the rating
        // and the comment, with the space encoded as %20. The user is then stored as rated.
        rating.findViewById<RatingBar>(R.id.rating_bar).rating = 2f
        rating.findViewById<EditText>(R.id.edt_content).setText("Too slow")
        rating.findViewById<View>(R.id.tv_submit).performClick()
        val mail = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.data.toString().startsWith("mailto:" + SharePrefUtils.email))
        assertTrue(mail.data.toString().contains("Rate : 2") && mail.data.toString().contains("Content: Too%20slow"))
        assertTrue(SharePrefUtils.isRated(TestMedia.app))

        val rated = start(HomeVOneActivity::class.java)
        // The user is now rated, so back shows the exit dialog instead of the rating dialog, and
        // cancel only dismisses it.
        rated.onBackPressed()
        val exit = ShadowDialog.getLatestDialog() as DialogExitApp
        assertTrue(exit.isShowing)
        exit.findViewById<View>(R.id.tv_cancel).performClick()
        assertFalse(exit.isShowing)
    }

    @Test
    fun homeV2_aTvPickedInsteadOfOneStillConnectingStays_andLeavingTheScreenLetsGoOfTheTv() {
        Tv.setUp("B TV")
        try {
            Tv.picksAnotherWhileOneConnectsThenLeaves(Robolectric.buildActivity(HomeVTwoActivity::class.java).setup(), R.id.img_media_cast)
        } finally {
            Tv.tearDown()
        }
    }

    @Test
    fun browseVideosFoldersThenVideosWithSizeAndDuration_listGridAndSearch() {
        // Worked values for the checks below: 1,572,864 bytes is 1.5 × 1,048,576, shown as 1.50
        // MB. 65,000 ms is shown as 01:05. 3,723,000 ms is over an hour and is shown as 1:02:03,
        // with the hour in front. cat.mp4 keeps add's default size and is shown as 0.00 MB.
        add("video", "Movies/trip.mp4", bytes = 1_572_864, durationMs = 65_000)
        add("video", "Movies/cat.mp4", durationMs = 3_723_000)
        add("video", "Camera/c.mp4")
        val main = start(MainActivity::class.java)
        val folders = main.findViewById<RecyclerView>(R.id.rcl_video_folder)
        waitFor("video folders") { folders.adapter?.itemCount == 2 }
        // Video folders are listed Camera before Movies, each with its file count, so tapping row
        // 1 opens Movies.
        assertEquals(listOf("Camera", "Movies"), texts(folders, R.id.tv_folder_name))
        assertEquals(listOf("1", "2"), texts(folders, R.id.tv_quantity))
        tapRow(folders, 1)

        val list = start(ListVideoActivity::class.java, shadowOf(main).nextStartedActivity)
        val videos = list.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("videos") { videos.adapter != null }
        // Inside the folder, cat.mp4 is expected before trip.mp4, and each row shows its size and
        // duration.
        assertEquals(listOf("cat.mp4", "trip.mp4"), texts(videos, R.id.tv_file_name))
        assertEquals(listOf("0.00 MB", "1.50 MB"), texts(videos, R.id.tv_file_size))
        assertEquals(listOf("1:02:03", "01:05"), texts(videos, R.id.tv_file_duration))

        // The display-type button switches between a grid and a linear list on each tap.
        list.findViewById<View>(R.id.img_display_type).performClick()
        assertTrue(videos.layoutManager is GridLayoutManager)
        list.findViewById<View>(R.id.img_display_type).performClick()
        assertFalse(videos.layoutManager is GridLayoutManager)
        assertTrue(videos.layoutManager is LinearLayoutManager)

        list.findViewById<View>(R.id.img_search).performClick()
        list.findViewById<EditText>(R.id.edt_search_video).setText("TRI")
        waitFor("search") { videos.adapter!!.itemCount == 1 }
        assertEquals(listOf("trip.mp4"), texts(videos, R.id.tv_file_name))
    }

    @Test
    fun browseImagesFoldersThenTheFolderImagesInAGrid() {
        add("images", "Camera/p1.jpg")
        add("images", "Camera/p2.jpg")
        add("images", "Screens/s.png")
        val main = start(MainActivity::class.java)
        main.findViewById<View>(R.id.linear_image_main).performClick()
        idle()
        val folders = main.findViewById<RecyclerView>(R.id.rcl_image_folder)
        waitFor("image folders") { folders.adapter?.itemCount == 2 }
        // Image folders are expected in the order Screens then Camera, in a three-column grid, so
        // tapping row 1 opens Camera.
        assertEquals(listOf("Screens", "Camera"), texts(folders, R.id.tv_folder_name))
        assertEquals(3, (folders.layoutManager as GridLayoutManager).spanCount)
        tapRow(folders, 1)

        val list = start(ListImageActivity::class.java, shadowOf(main).nextStartedActivity)
        val images = list.findViewById<RecyclerView>(R.id.rcl_list_image)
        waitFor("images") { images.adapter!!.itemCount == 2 }
        // The folder's images come in reverse of the order they were added, in a four-column grid,
        // and both rows are laid out.
        assertEquals(listOf("p2.jpg", "p1.jpg"), (images.adapter as ListImageFolderAdapter).listData.map { it.name })
        assertEquals(4, (images.layoutManager as GridLayoutManager).spanCount)
        assertEquals(2, rows(images).size)
    }

    @Test
    fun browseAudioFoldersThenTheFolderAudioFiles() {
        add("audio", "Music/a.mp3")
        add("audio", "Podcasts/p.mp3")
        add("audio", "Music/b.mp3", durationMs = 200_000)
        val main = start(MainActivity::class.java)
        main.findViewById<View>(R.id.linear_audio_main).performClick()
        idle()
        val folders = main.findViewById<RecyclerView>(R.id.rcl_audio_folder)
        waitFor("audio folders") { folders.adapter?.itemCount == 2 }
        assertEquals(listOf("Music", "Podcasts"), texts(folders, R.id.tv_folder_name))
        // Audio folders list Music with two files, then Podcasts with one, so row 0 opens Music.
        assertEquals(listOf("2", "1"), texts(folders, R.id.tv_quantity))
        tapRow(folders, 0)

        val list = start(ListAudioActivity::class.java, shadowOf(main).nextStartedActivity)
        val audio = list.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("audio files") { audio.adapter != null }
        // b.mp3 at 200,000 ms is shown as 03:20, and a.mp3 with add's default duration is shown as
        // 01:05.
        assertEquals(listOf("b.mp3", "a.mp3"), texts(audio, R.id.tv_file_name))
        assertEquals(listOf("03:20", "01:05"), texts(audio, R.id.tv_file_duration))
    }

    @Test
    fun deleteAVideoRemovesItFromTheStoreTheListAndItsPlaylistAndRecentRows() {
        // The video is also put into playlist Road and into recents, so the test can check that
        // the delete clears both rows.
        val path = add("video", "Movies/old.mp4")
        db.typePlaylistDao().insertTypePlaylist(TypeModel(0, path, "", "old.mp4", "", "", "mp4", "", "Road"))
        db.recentDAO().insertRecentModel(RecentModel().apply { this.path = path; name = "old.mp4"; dateRecent = "01-02-2024" })
        val list = openFolder(ListVideoActivity::class.java, "videoFolderModel", path)
        val videos = list.findViewById<RecyclerView>(R.id.recycler_view)

        rows(videos)[0].findViewById<View>(R.id.img_option).performClick()
        pickMenuItem(R.id.menu_delete)
        (ShadowDialog.getLatestDialog() as DialogRemoveMain).findViewById<View>(R.id.tv_remove).performClick()
        // The removal goes through an IntentSender request. The test lets the store answer
        // deletes, then delivers RESULT_OK under that request's code.
        val request = shadowOf(list).lastIntentSenderRequest
        TestMedia.store.answerDeletes()
        shadowOf(list).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null)
        idle()

        // The file must be gone from the store and from disk, the list must keep only Sample.mp4,
        // and no playlist or recent row may remain for the path.
        assertEquals(emptyList<String>(), TestMedia.store.paths())
        assertFalse(File(path).exists())
        assertEquals(listOf("Sample.mp4"), texts(videos, R.id.tv_file_name))
        assertEquals(0, db.typePlaylistDao().countPlaylistByNameFolder(path, "Road"))
        assertEquals(0, db.recentDAO().getRecentByDate("01-02-2024").size)
    }

    @Test
    fun addAVideoToANewPlaylist_itLandsThereAndThePlaylistShows_addingItAgainIsRefused() {
        val path = add("video", "Movies/trip.mp4")
        val list = openFolder(ListVideoActivity::class.java, "videoFolderModel", path)
        val videos = list.findViewById<RecyclerView>(R.id.recycler_view)
        rows(videos)[0].findViewById<View>(R.id.img_option).performClick()
        pickMenuItem(R.id.menu_add_to_playlist)
        // The row menu opens the add-to-playlist sheet, and its create link opens the dialog for
        // the playlist name.
        sheet(list).dialog!!.findViewById<View>(R.id.ll_create_playlist).performClick()
        idle()
        val name = ShadowDialog.getLatestDialog() as DialogPlaylistName
        // The spaces around the name are expected to be trimmed before the playlist is stored.
        name.findViewById<EditText>(R.id.edt_playlist_name).setText(" Road trip ")
        name.findViewById<View>(R.id.tv_ok).performClick()
        idle()
        assertFalse(name.isShowing)
        assertEquals(listOf("Road trip"), db.folderPlaylistDao().getFolderPlaylist().map { it.namePlaylist })
        assertEquals(listOf(path), db.typePlaylistDao().getTypePlaylistByFolder("Road trip").map { it.path })

        // A PlaylistActivity started now must list the new playlist that was read from the
        // database.
        val screen = start(PlaylistActivity::class.java)
        val playlists = screen.findViewById<RecyclerView>(R.id.rv_playlist).adapter as PlaylistAdapter
        assertEquals(listOf("Road trip"), playlists.listData.map { it.namePlaylist })

        // Adding the same video to the same playlist again must be refused with a toast, leaving
        // one row.
        rows(videos)[0].findViewById<View>(R.id.img_option).performClick()
        pickMenuItem(R.id.menu_add_to_playlist)
        tapRow(sheet(list).dialog!!.findViewById(R.id.rcl_playlist), 0)
        assertEquals(list.getString(R.string.this_video_already_exists_in_this_playlist), ShadowToast.getTextOfLatestToast())
        assertEquals(1, db.typePlaylistDao().getTypePlaylistByFolder("Road trip").size)
    }

    companion object {
        /**
         * Runs the tasks that are due on the main looper without advancing its clock.
         */
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /**
         * setup creates, starts and resumes the activity; the idle that follows finishes posted
         * work before the test looks at the screen.
         */
        fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
            Robolectric.buildActivity(cls, intent).setup().get().also { idle() }

        /**
         * The fragment currently shown in the given container, or null if there is none.
         */
        fun shownIn(activity: AppCompatActivity, container: Int) =
            activity.supportFragmentManager.findFragmentById(container)

        /** The texts of view [id] in each row of the list. */
        fun texts(list: RecyclerView, id: Int) = rows(list).map { it.findViewById<TextView>(id).text.toString() }

        /**
         * Clicks the row's rl_item child if it has one, otherwise the row itself.
         */
        fun tapRow(list: RecyclerView, i: Int) = rows(list)[i].let { (it.findViewById<View>(R.id.rl_item) ?: it).performClick() }

        /**
         * A tab counts as selected when its text uses the colour color_2149FE.
         */
        fun assertTabSelected(activity: Activity, tab: Int) =
            assertEquals(ContextCompat.getColor(activity, R.color.color_2149FE), activity.findViewById<TextView>(tab).currentTextColor)

        /** Opens a media list screen on a folder of the given files, as a folder tap does. */
        fun <T : Activity> openFolder(cls: Class<T>, key: String, vararg paths: String): T {
            // The folder is named after the parent directory of the first path and holds one
            // TypeModel per path; its last argument is left empty.
            val folder = com.telrivik.chromecast.smarttv.tvcast.data.model.FolderModel(
                File(paths[0]).parentFile!!.name, paths.map { TypeModel(it) }.toMutableList(), ""
            )
            // The folder is passed under key as the intent extra that the list screen reads.
            val screen = start(cls, Intent(TestMedia.app, cls).putExtra(key, folder))
            // The list counts as loaded once its adapter has been set.
            waitFor("the list") { screen.findViewById<RecyclerView>(R.id.recycler_view).adapter != null }
            return screen
        }

        /**
         * Idles first so the pending show of the sheet completes and the fragment can be found by
         * its tag.
         */
        fun sheet(activity: AppCompatActivity): BottomSheetAddToPlaylist {
            idle()
            return activity.supportFragmentManager.findFragmentByTag("BottomSheetAddToPlaylist") as BottomSheetAddToPlaylist
        }
    }
}
