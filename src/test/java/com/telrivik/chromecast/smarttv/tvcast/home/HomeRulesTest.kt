/*
 * Robolectric tests that pin down how the media library screens behave: how folders are grouped
 * and ordered, how search filters the shown tab, how playlists refuse duplicates, how deletion
 * waits for consent, the permission request on arrival, the rating dialog, and the sample shown
 * when nothing is found. Each test seeds media through TestMedia.add, then drives real activities
 * with the HomeJobsTest helpers (start, openFolder, tapRow, sheet) and reads rows back with texts
 * and rows. Asynchronous work is awaited with waitFor or flushed with idle before any assertion.
 * TestMedia.setUp and the Constants resets run before each test, so no seeded media, database row
 * or static flag carries from one test to the next.
 */
package com.telrivik.chromecast.smarttv.tvcast.home

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RatingBar
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.TestSteps.pickMenuItem
import com.telrivik.chromecast.smarttv.tvcast.TestSteps.waitFor
import com.telrivik.chromecast.smarttv.tvcast.data.local.SharePrefUtils
import com.telrivik.chromecast.smarttv.tvcast.data.model.FolderModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogPlaylistName
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogRemoveMain
import com.telrivik.chromecast.smarttv.tvcast.dialog.RatingDialog
import com.telrivik.chromecast.smarttv.tvcast.home.HomeJobsTest.Companion.idle
import com.telrivik.chromecast.smarttv.tvcast.home.HomeJobsTest.Companion.openFolder
import com.telrivik.chromecast.smarttv.tvcast.home.HomeJobsTest.Companion.sheet
import com.telrivik.chromecast.smarttv.tvcast.home.HomeJobsTest.Companion.start
import com.telrivik.chromecast.smarttv.tvcast.home.HomeJobsTest.Companion.tapRow
import com.telrivik.chromecast.smarttv.tvcast.home.HomeJobsTest.Companion.texts
import com.telrivik.chromecast.smarttv.tvcast.home.TestMedia.add
import com.telrivik.chromecast.smarttv.tvcast.home.TestMedia.db
import com.telrivik.chromecast.smarttv.tvcast.home.TestMedia.rows
import com.telrivik.chromecast.smarttv.tvcast.ui.home.v1.HomeVOneActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.MainActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.audio.AudioViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.audio.audios.ListAudioActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.image.ImageViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.image.adapter.ListImageFolderAdapter
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.image.images.ListImageActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video.VideoFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video.VideoViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video.videos.ListVideoActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The rules the media library jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class HomeRulesTest {

    @Before
    fun setUp() {
        TestMedia.setUp()
        // mTV and checkSearchMain live in Constants, so they are process-wide; clearing them here
        // keeps a value set by one test's screens from changing the next test.
        Constants.mTV = null
        Constants.checkSearchMain = false
    }

    /**
     * Reduces folders to comparable pairs of folder name and file base names, keeping order; a
     * Movies folder holding .../Movies/c.mp4 then .../Movies/a.mp4 becomes ("Movies", ["c.mp4",
     * "a.mp4"]).
     */
    private fun names(folders: List<FolderModel>) = folders.map { f -> f.folderName to f.folderPath.map { File(it.path).name } }

    @Test
    fun foldersGroupTheMediaStoreRowsByFolder_newestFirst() {
        add("video", "Movies/a.mp4"); add("video", "Camera/b.mp4"); add("video", "Movies/c.mp4")
        add("images", "Camera/x.jpg"); add("images", "Shots/y.png"); add("images", "Camera/z.jpg")
        add("audio", "Music/m.mp3"); add("audio", "Podcasts/p.mp3"); add("audio", "Music/n.mp3")
        // A bare ComponentActivity, set up only to give the view models and progress bars a
        // context and owner.
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The get* calls only start the scans; the lists arrive later in liveListFolder.
        val video = VideoViewModel().also { it.getVideoFolders(owner, ProgressBar(owner)) }
        val image = ImageViewModel().also { it.getImagesFolders(owner, ProgressBar(owner)) }
        val audio = AudioViewModel().also { it.getAudioFolders(owner, ProgressBar(owner)) }
        // Polls until all three scans have delivered, so the !! relies on each liveListFolder
        // already holding a list while waitFor polls.
        waitFor("the scans") { listOf(video.liveListFolder.value!!, image.liveListFolder.value!!, audio.liveListFolder.value!!).all { it.isNotEmpty() } }
        assertEquals(listOf("Movies" to listOf("c.mp4", "a.mp4"), "Camera" to listOf("b.mp4")), names(video.liveListFolder.value!!))
        assertEquals(listOf("Camera" to listOf("z.jpg", "x.jpg"), "Shots" to listOf("y.png")), names(image.liveListFolder.value!!))
        assertEquals(listOf("Music" to listOf("n.mp3", "m.mp3"), "Podcasts" to listOf("p.mp3")), names(audio.liveListFolder.value!!))
    }

    /**
     * Checks that the one search field acts on whichever tab is shown, and that a video list with
     * no match falls back to the sample row instead of going empty.
     */
    @Test
    fun searchFiltersTheFoldersOfTheTabShown_andAVideoListWithoutMatchShowsTheSample() {
        add("video", "Movies/trip.mp4"); add("video", "Camera/c.mp4")
        add("images", "Camera/x.jpg"); add("images", "Screenshots/y.png")
        // The earlier visit changes tab and leaves, so the next MainActivity must search its own
        // shown tab rather than one left over from before.
        val before = start(MainActivity::class.java) // a visit that ends on the audio tab
        before.findViewById<View>(R.id.linear_audio_main).performClick()
        idle()
        before.onBackPressed()

        val main = start(MainActivity::class.java)
        val videoFolders = main.findViewById<RecyclerView>(R.id.rcl_video_folder)
        waitFor("video folders") { videoFolders.adapter?.itemCount == 2 }
        main.findViewById<View>(R.id.img_search).performClick()
        val search = main.findViewById<EditText>(R.id.edt_search_video)
        // "mov" matches Movies but not Camera, so the count falls from 2 to 1.
        search.setText("mov")
        waitFor("video search") { videoFolders.adapter!!.itemCount == 1 }
        assertEquals(listOf("Movies"), texts(videoFolders, R.id.tv_folder_name))

        // The image tab is searched through the same edt_search_video field found for the video
        // tab.
        main.findViewById<View>(R.id.linear_image_main).performClick()
        idle()
        val folders = main.findViewById<RecyclerView>(R.id.rcl_image_folder)
        waitFor("image folders") { folders.adapter?.itemCount == 2 }
        main.findViewById<View>(R.id.img_search).performClick()
        search.setText("shot")
        waitFor("image search") { folders.adapter!!.itemCount == 1 }
        assertEquals(listOf("Screenshots"), texts(folders, R.id.tv_folder_name))
        // An empty query must bring back both folders, not leave the filtered one.
        search.setText("")
        waitFor("search cleared") { folders.adapter!!.itemCount == 2 }

        // The path is the file add created under the app's external files directory, the same
        // place the Music listing further down reads.
        val list = openFolder(ListVideoActivity::class.java, "videoFolderModel", File(TestMedia.app.getExternalFilesDir(null), "Movies/trip.mp4").path)
        val videos = list.findViewById<RecyclerView>(R.id.recycler_view)
        list.findViewById<View>(R.id.img_search).performClick()
        list.findViewById<EditText>(R.id.edt_search_video).setText("zzz")
        // "zzz" matches nothing, and the list then shows only Sample.mp4; clearing the query
        // restores just trip.mp4.
        waitFor("no match") { texts(videos, R.id.tv_file_name) == listOf("Sample.mp4") }
        list.findViewById<EditText>(R.id.edt_search_video).setText("")
        waitFor("search cleared") { texts(videos, R.id.tv_file_name) == listOf("trip.mp4") }
    }

    @Test
    fun aPlaylistNameInUseIsRefused_andAnItemAlreadyInAPlaylistIsNotAddedTwice() {
        val path = add("audio", "Music/song.mp3")
        val list = openFolder(ListAudioActivity::class.java, "audioFolderModel", path)
        val audio = list.findViewById<RecyclerView>(R.id.recycler_view)
        // Opens the row menu, picks add to playlist, taps create in the bottom sheet, types the
        // name in DialogPlaylistName and confirms; each idle lets the posted dialog appear or the
        // save finish.
        fun newPlaylist(name: String) {
            rows(audio)[0].findViewById<View>(R.id.img_option).performClick()
            pickMenuItem(R.id.menu_add_to_playlist)
            sheet(list).dialog!!.findViewById<View>(R.id.ll_create_playlist).performClick()
            idle()
            val dialog = ShadowDialog.getLatestDialog() as DialogPlaylistName
            dialog.findViewById<EditText>(R.id.edt_playlist_name).setText(name)
            dialog.findViewById<View>(R.id.tv_ok).performClick()
            idle()
        }
        newPlaylist("Mix")
        // After the first "Mix", the playlist holds exactly the song's path.
        assertEquals(listOf(path), db.typePlaylistDao().getTypePlaylistByFolder("Mix").map { it.path })
        // Creating "Mix" again must only toast; the folder list still holds a single "Mix".
        newPlaylist("Mix")
        assertEquals(list.getString(R.string.playlist_name_already_exists), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Mix"), db.folderPlaylistDao().getFolderPlaylist().map { it.namePlaylist })

        rows(audio)[0].findViewById<View>(R.id.img_option).performClick()
        pickMenuItem(R.id.menu_add_to_playlist)
        // Row 0 of the sheet's playlist list is "Mix", which already holds the song, so the add is
        // refused and the count stays 1.
        tapRow(sheet(list).dialog!!.findViewById(R.id.rcl_playlist), 0)
        assertEquals(list.getString(R.string.this_video_already_exists_in_this_playlist), ShadowToast.getTextOfLatestToast())
        assertEquals(1, db.typePlaylistDao().getTypePlaylistByFolder("Mix").size)
    }

    @Test
    fun deleteGoesOnlyWhenTheUserAgrees_andTakesOnlyThatFilesRows() {
        val song = add("audio", "Music/song.mp3")
        val other = add("audio", "Music/other.mp3")
        // Seeds playlist rows: song in A and B, other in A; the last TypeModel argument is the
        // playlist name that getTypePlaylistByFolder reads back.
        for ((path, playlist) in listOf(song to "A", song to "B", other to "A")) {
            db.typePlaylistDao().insertTypePlaylist(TypeModel(0, path, "", File(path).name, "", "", "mp3", "", playlist))
        }
        // Both paths are passed, and the rows show song first, so row 0 in askToDelete is always
        // the song.
        val list = openFolder(ListAudioActivity::class.java, "audioFolderModel", song, other)
        val audio = list.findViewById<RecyclerView>(R.id.recycler_view)
        fun askToDelete() {
            rows(audio)[0].findViewById<View>(R.id.img_option).performClick()
            pickMenuItem(R.id.menu_delete)
            (ShadowDialog.getLatestDialog() as DialogRemoveMain).findViewById<View>(R.id.tv_remove).performClick()
        }
        askToDelete()
        // The fake store is told how to answer before the result arrives; here it refuses.
        TestMedia.store.answerDeletes(agree = false)
        // The delete went out as an IntentSender request; feeding its own request code back to
        // onActivityResult stands in for the user's answer, here a cancel.
        shadowOf(list).callOnActivityResult(shadowOf(list).lastIntentSenderRequest.requestCode, Activity.RESULT_CANCELED, null)
        idle()
        // After refusal nothing moves: both rows, both store entries and both A playlist rows
        // remain.
        assertEquals(listOf("song.mp3", "other.mp3"), texts(audio, R.id.tv_file_name))
        assertEquals(setOf(song, other), TestMedia.store.paths("audio").toSet())
        assertEquals(2, db.typePlaylistDao().getTypePlaylistByFolder("A").size)

        askToDelete()
        TestMedia.store.answerDeletes()
        // The same replay with RESULT_OK after the store agrees.
        shadowOf(list).callOnActivityResult(shadowOf(list).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, null)
        idle()
        // Only the song goes: it leaves the store and the list, A keeps only other, and B, which
        // held just the song, becomes empty.
        assertEquals(listOf(other), TestMedia.store.paths("audio"))
        assertEquals(listOf("other.mp3"), texts(audio, R.id.tv_file_name))
        assertEquals(listOf(other), db.typePlaylistDao().getTypePlaylistByFolder("A").map { it.path })
        assertTrue(db.typePlaylistDao().getTypePlaylistByFolder("B").isEmpty())
    }

    @Test
    fun onArrivalTheOlderHomeAsksForTheMediaPermissionsThisAndroidGrants() {
        TestMedia.app.adsShowPermission.value = true // posted by the screen that opens it
        val main = start(MainActivity::class.java)
        // The permission request MainActivity made on arrival, with its request code and
        // permission names.
        val asked = shadowOf(main).lastRequestedPermission
        // From Android 13 on only the media permissions can be granted; the old storage ones are refused.
        val answer = asked.requestedPermissions.map {
            if (it.startsWith("android.permission.READ_MEDIA_")) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        }
        // The answer is handed straight to the activity, as the system would after the user's
        // choice.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answer.toIntArray())
        idle()
        // Passes when no dialog is left showing after the grant, including when none was ever
        // shown; the video tab must then be in the nav host.
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.main_nav_fragment) is VideoFragment)
    }

    @Test
    fun backsRatingAsksTheStoreForManyStars_andLaterCountsTheOpen() {
        val home = start(HomeVOneActivity::class.java)
        // Back on the home opens the RatingDialog instead of leaving at once.
        home.onBackPressed()
        val rating = ShadowDialog.getLatestDialog() as RatingDialog
        rating.findViewById<View>(R.id.tv_submit).performClick() // no stars yet
        assertEquals(home.getString(R.string.dialogs_rating_choose_stars), ShadowToast.getTextOfLatestToast())
        rating.findViewById<RatingBar>(R.id.rating_bar).rating = 5f
        rating.findViewById<View>(R.id.tv_submit).performClick()
        // The finish follows an asynchronous answer, so the test polls for isFinishing.
        waitFor("the store's answer") { home.isFinishing }
        assertNull(shadowOf(home).nextStartedActivity) // no mail
        assertFalse(SharePrefUtils.isRated(home)) // no store here, so no review was made

        val later = start(HomeVOneActivity::class.java)
        // The second visit opens the dialog again; choosing later finishes at once.
        later.onBackPressed()
        (ShadowDialog.getLatestDialog() as RatingDialog).findViewById<View>(R.id.tv_later).performClick()
        assertTrue(later.isFinishing)
        // After two home visits and a later choice, the open counter stored in SharePrefUtils
        // reads 2.
        assertEquals(2, SharePrefUtils.getCountOpenApp(later))
    }

    @Test
    fun theSampleShowsOnlyWhenNothingIsFound() {
        val main = start(MainActivity::class.java)
        val videoFolders = main.findViewById<RecyclerView>(R.id.rcl_video_folder)
        // Waits for the adapter and the hidden progress bar, so the rows read are the finished
        // scan and not an empty first state.
        waitFor("the scan") { videoFolders.adapter != null && main.findViewById<ProgressBar>(R.id.progress_bar).visibility == View.GONE }
        assertEquals(listOf("Sample"), texts(videoFolders, R.id.tv_folder_name))
        assertEquals(listOf("1"), texts(videoFolders, R.id.tv_quantity))
        tapRow(videoFolders, 0)
        // The folder tap started ListVideoActivity; its intent is taken from nextStartedActivity
        // and launched for real.
        val samples = start(ListVideoActivity::class.java, shadowOf(main).nextStartedActivity)
        waitFor("the list") { samples.findViewById<RecyclerView>(R.id.recycler_view).adapter != null }
        assertEquals(listOf("Sample.mp4"), texts(samples.findViewById(R.id.recycler_view), R.id.tv_file_name))
        main.findViewById<View>(R.id.linear_image_main).performClick()
        idle()
        waitFor("the scan") { main.findViewById<ProgressBar>(R.id.progress_bar).visibility == View.GONE }
        assertEquals(listOf("Sample"), texts(main.findViewById(R.id.rcl_image_folder), R.id.tv_folder_name))
        tapRow(main.findViewById(R.id.rcl_image_folder), 0)
        val images = start(ListImageActivity::class.java, shadowOf(main).nextStartedActivity)
        val sampleImages = (images.findViewById<RecyclerView>(R.id.rcl_list_image).adapter as ListImageFolderAdapter).listData
        // The sample image is loaded through posted work, so each poll advances the main looper
        // clock 100 ms to let delayed posts run.
        waitFor("the sample image") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); sampleImages.isNotEmpty() }
        assertEquals(listOf(Constants.sampleImagePath), sampleImages.map { it.path })
        main.findViewById<View>(R.id.linear_audio_main).performClick()
        idle()
        waitFor("the scan") { main.findViewById<ProgressBar>(R.id.progress_bar).visibility == View.GONE }
        assertEquals(listOf("Sample"), texts(main.findViewById(R.id.rcl_audio_folder), R.id.tv_folder_name))
        tapRow(main.findViewById(R.id.rcl_audio_folder), 0)
        val sounds = start(ListAudioActivity::class.java, shadowOf(main).nextStartedActivity)
        waitFor("the list") { sounds.findViewById<RecyclerView>(R.id.recycler_view).adapter != null }
        assertEquals(listOf("Sample.mp3"), texts(sounds.findViewById(R.id.recycler_view), R.id.tv_file_name))

        add("video", "Movies/trip.mp4")
        // A row with no duration stands for a file that cannot be read as audio.
        add("audio", "Music/unreadable.mp3", durationMs = null)
        add("audio", "Music/song.mp3")
        val withMedia = start(MainActivity::class.java)
        val folders = withMedia.findViewById<RecyclerView>(R.id.rcl_video_folder)
        waitFor("the scan") { "Movies" in texts(folders, R.id.tv_folder_name) }
        // With one real video present, Movies is the only folder and Sample is gone.
        assertEquals(listOf("Movies"), texts(folders, R.id.tv_folder_name))
        // Sorting by path gives [song.mp3, unreadable.mp3], so music[1] is the unreadable file.
        val music = File(TestMedia.app.getExternalFilesDir(null), "Music").listFiles()!!.sorted().map { it.path }
        val audio = openFolder(ListAudioActivity::class.java, "audioFolderModel", *music.toTypedArray())
        // Opening both files shows only song.mp3; the row without a duration is left out.
        assertEquals(listOf("song.mp3"), texts(audio.findViewById(R.id.recycler_view), R.id.tv_file_name))
        // Opening only the unreadable file leaves nothing to show, so Sample.mp3 appears instead.
        val unreadable = openFolder(ListAudioActivity::class.java, "audioFolderModel", music[1])
        assertEquals(listOf("Sample.mp3"), texts(unreadable.findViewById(R.id.recycler_view), R.id.tv_file_name))
    }

    @Test
    fun aSearchChangesTheRowsOnlyWhenItTellsTheList() {
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Built anew for each adapter so one adapter's filtering cannot alter another's list.
        fun folders() = arrayListOf(FolderModel("Movies", arrayListOf(), ""), FolderModel("Camera", arrayListOf(), ""))
        // Video names movie.mp4 and cat.mp4 mirror Movies and Camera, so "mov" keeps exactly one
        // row in every adapter.
        fun video(name: String) = TypeModel(1, "/v/$name", "", name, "", "", "", "", "", false)
        val adapters = listOf(
            com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.audio.adapter.FolderAudioAdapter(owner, {}, folders()),
            com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.image.adapter.FolderImageAdapter(owner, {}, folders()),
            com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video.adapter.VideoAdapter(owner, arrayListOf(video("movie.mp4"), video("cat.mp4")), 0, {}, {}, {}, {}, {})
        )
        // Android searches in two steps: performFiltering on the filter's own thread, then
        // publishResults on the main thread, which tells the list. Robolectric runs both at once
        // on the main thread, so the first step is run here on a thread of its own, as Android does.
        val performFiltering = android.widget.Filter::class.java
            .getDeclaredMethod("performFiltering", CharSequence::class.java).apply { isAccessible = true }
        // performFiltering is protected, so it is reached by reflection; running it alone on its
        // own thread and joining must leave 2 rows, while filter.filter runs both steps and must
        // leave 1. The adapter's class name labels any failing assertion.
        for (adapter in adapters) {
            val filter = (adapter as android.widget.Filterable).filter
            Thread { performFiltering.invoke(filter, "mov") }.apply { start(); join() }
            assertEquals(adapter.javaClass.simpleName, 2, adapter.itemCount)
            filter.filter("mov")
            assertEquals(adapter.javaClass.simpleName, 1, adapter.itemCount)
        }
    }

    @Test
    fun aVideoDeletedWhileSearchingStaysGoneWhenTheSearchIsCleared() {
        val trip = add("video", "Movies/trip.mp4")
        val cat = add("video", "Movies/cat.mp4")
        val list = openFolder(ListVideoActivity::class.java, "videoFolderModel", trip, cat)
        val videos = list.findViewById<RecyclerView>(R.id.recycler_view)
        val search = list.findViewById<EditText>(R.id.edt_search_video)
        list.findViewById<View>(R.id.img_search).performClick()
        search.setText("trip")
        // "trip" leaves one row, so row 0 is trip.mp4.
        waitFor("search") { videos.adapter!!.itemCount == 1 }
        rows(videos)[0].findViewById<View>(R.id.img_option).performClick()
        pickMenuItem(R.id.menu_delete)
        (ShadowDialog.getLatestDialog() as DialogRemoveMain).findViewById<View>(R.id.tv_remove).performClick()
        TestMedia.store.answerDeletes()
        shadowOf(list).callOnActivityResult(shadowOf(list).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, null)
        idle()
        // Clearing the query rebuilds the list from the full set; only cat.mp4 may come back.
        search.setText("")
        waitFor("search cleared") { videos.adapter!!.itemCount > 0 }
        assertEquals(listOf("cat.mp4"), texts(videos, R.id.tv_file_name))
    }

    @Test
    fun theImageScanClosesTheCursorItReads() {
        add("images", "Camera/x.jpg")
        // The provider is registered under the authority "media", which MediaStore content URIs
        // use, so the scan's query reaches it; its cursors list is then checked for exactly one
        // cursor, and that cursor must be closed once the scan has delivered.
        val keeper = Robolectric.buildContentProvider(CursorKeepingMediaStore::class.java).create("media").get()
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val image = ImageViewModel().also { it.getImagesFolders(owner, ProgressBar(owner)) }
        waitFor("the scan") { image.liveListFolder.value!!.isNotEmpty() }
        assertEquals(1, keeper.cursors.size)
        assertTrue(keeper.cursors.all { it.isClosed })
    }
}
