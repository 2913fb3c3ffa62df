/*
 * Casts videos from ListVideoActivity and drives CastVideoAudioActivity's controls. Some tests
 * pick a TV; others read the cast requests the screen sends to ForegroundService. Screens are
 * opened in three ways: from the list's started intent, from a single play-on-phone item through
 * screenFor, and from a queue bundle through queueScreen. The TV's counters and play state show
 * what reached it, and the screen's muted ExoPlayer preview is checked to follow the TV.
 * Constants.MODE_PLAY_LIST holds the repeat mode shared by the screen and the playlist sheet. Each
 * test resets LocalBroadcastManager first, and teardown stops cast before Tv.tearDown.
 */
package com.telrivik.chromecast.smarttv.tvcast.tv

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.service.capability.MediaControl.PlayStateStatus
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.bottom_sheet.BottomSheetPlaylist
import com.telrivik.chromecast.smarttv.tvcast.data.model.FolderModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_video_audio.CastVideoAudioActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video.videos.ListVideoActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import org.junit.After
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration

/** Casting a video from the video list, and the cast screen's controls. */
@RunWith(RobolectricTestRunner::class)
class CastVideoAudioTest {
    private val cast = CastService()

    @Before
    fun setUp() {
        Tv.setUp("Den TV")
        // One LocalBroadcastManager serves the whole run: a fresh one keeps the screens of earlier
        // tests (never destroyed) from answering this test's cast service too.
        ReflectionHelpers.setStaticField(LocalBroadcastManager::class.java, "mInstance", null)
    }

    @After
    fun tearDown() {
        cast.stop()
        Tv.tearDown()
    }

    /** Video files on the phone, each one minute long as the media scanner reads it. */
    private fun videos(vararg sizes: Int): List<File> = sizes.mapIndexed { i, size ->
        Tv.mediaFile("v${i + 1}.mp4", size).also {
            // The duration is in milliseconds, so "60000" is one minute, keyed by the data source
            // of the file's path.
            ShadowMediaMetadataRetriever.addMetadata(
                DataSource.toDataSource(Tv.app, Uri.parse(it.path)), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000"
            )
        }
    }

    /** A video file that holds no tracks, so a player plays it through at once. */
    private fun trackless(name: String): File {
        val ftyp = ByteBuffer.allocate(20).putInt(20).put("ftypisom".toByteArray()).putInt(0x200).put("isom".toByteArray())
        val moov = ByteBuffer.allocate(116).putInt(116).put("moov".toByteArray()).putInt(108).put("mvhd".toByteArray())
            .putInt(0).putInt(0).putInt(0).putInt(1000).putInt(0).putInt(0x10000).putShort(0x100).put(ByteArray(10))
        for (m in intArrayOf(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)) moov.putInt(m)
        moov.put(ByteArray(24)).putInt(1)
        // The file is created empty through Tv.mediaFile, then filled with the two buffers, ftyp
        // first.
        return Tv.mediaFile(name, 0).apply { writeBytes(ftyp.array() + moov.array()) }
    }

    /** The cast screen opened to play [clip] (from the play-on-phone screen). */
    private fun screenFor(clip: File) = Robolectric.buildActivity(
        CastVideoAudioActivity::class.java,
        Intent(Tv.app, CastVideoAudioActivity::class.java)
            .putExtra("typeModelPlayOnPhone", TypeModel(0, clip.path, "", clip.name, "", "", "mp4", "", ""))
    ).setup()

    /** The cast screen opened on item [at] of a queue of [files] (as the video list opens it). */
    private fun queueScreen(files: List<File>, at: Int): CastVideoAudioActivity {
        // Each item carries the file URI as its image field, which the bundle below uses as the
        // selected video, and a one-minute duration text.
        val items = files.map { TypeModel(0, it.path, Uri.fromFile(it).toString(), it.name, "", "01:00", "mp4", "", "") }
        val bundle = Bundle()
        bundle.putParcelableArrayList("intent list video", ArrayList(items))
        bundle.putString("intent bundle video select", items[at].image)
        // The key strings are used exactly as written, leading space included.
        bundle.putString(" intent bundle video path", items[at].path)
        bundle.putString("intent bundle mime", "video/mp4")
        bundle.putString("intent bundle activity", "not cast web")
        return Robolectric.buildActivity(
            CastVideoAudioActivity::class.java,
            Intent(Tv.app, CastVideoAudioActivity::class.java).putExtra("intent bundle video", bundle)
        ).setup().get()
    }

    /**
     * The toolbar title is the name of the item being cast.
     */
    private fun title(screen: CastVideoAudioActivity) = screen.findViewById<TextView>(R.id.tv_toolbar).text.toString()

    @Test
    fun castsFromTheVideoListAndControlsTheTv() {
        val files = videos(3000, 4000, 5000)
        val folder = FolderModel("Movies", files.map { TypeModel(it.path) }.toMutableList(), "video")
        val list = Robolectric.buildActivity(
            ListVideoActivity::class.java,
            Intent(Tv.app, ListVideoActivity::class.java).putExtra("videoFolderModel", folder)
        ).setup().get()
        Tv.tap(list.window.decorView, R.id.img_cast)
        val tv = Tv.pickTv()
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)
        // The list fills on its own after setup, so the test waits for all three rows before
        // tapping the first.
        Tv.waitFor("the videos") { rows.adapter?.itemCount == 3 }
        Tv.tapRow(rows, 0)

        val screen = Robolectric.buildActivity(CastVideoAudioActivity::class.java, Tv.nextActivity()).setup().get()
        val root = screen.window.decorView
        // The preview player is taken before casting, so its state can be compared with the TV's.
        val preview = screen.findViewById<PlayerView>(R.id.player_view).player!!
        cast.follow()
        val player = Tv.player(tv)
        val control = Tv.control(tv)
        // Both the first fetch and a Playing state are needed before the preview is checked.
        Tv.waitFor("v1 playing on the TV") { player.fetchCount == 1 && control.playState == PlayStateStatus.Playing }
        assertEquals(1, cast.casts.size)
        assertTrue(player.lastUrl, player.lastUrl.startsWith("http://127.0.0.1:"))
        assertEquals("video/mp4", player.lastMimeType)
        assertEquals(files[0].length(), player.lastByteCount)
        assertEquals("v1.mp4", title(screen))
        // The TV reports it plays; the service tells the screen, whose muted preview follows.
        assertEquals(files[0].path, preview.currentMediaItem!!.playbackProperties!!.uri.toString())
        // Volume 0 is the muted preview; playWhenReady follows the TV's play state through the
        // pause and play below.
        assertEquals(0f, preview.volume)
        assertTrue(preview.playWhenReady)

        Tv.tap(root, R.id.exo_pause)
        cast.follow()
        Tv.waitFor("the TV to pause") { control.playState == PlayStateStatus.Paused }
        assertFalse(preview.playWhenReady)
        Tv.tap(root, R.id.exo_play)
        cast.follow()
        Tv.waitFor("the TV to play again") { control.playState == PlayStateStatus.Playing }
        assertTrue(preview.playWhenReady)
        // Pause and play reuse the stream, so there is still only one fetch.
        assertEquals(1, player.fetchCount)

        Tv.tap(root, R.id.linear_next_cast_video_audio)
        cast.follow()
        Tv.waitFor("v2 on the TV") { player.fetchCount == 2 }
        assertEquals(files[1].length(), player.lastByteCount)
        assertEquals("v2.mp4", title(screen))

        Tv.tap(root, R.id.linear_queue)
        val sheet = screen.supportFragmentManager.findFragmentByTag("bottomSheetCastVideo") as BottomSheetPlaylist
        // Row 2 of the sheet is the third video, v3.
        Tv.tapRow(sheet.dialog!!.findViewById(R.id.recycler_view), 2)
        cast.follow()
        Tv.waitFor("v3 on the TV") { player.fetchCount == 3 }
        assertEquals(files[2].length(), player.lastByteCount)
        assertEquals("v3.mp4", title(screen))

        // One plus gives 0.6 and two minus give 0.4, so each tap moves the TV volume by 0.1,
        // starting from 0.5.
        val volume = Tv.volume(tv)
        Tv.tap(root, R.id.linear_volume_plus)
        assertEquals(0.6f, volume.currentVolume)
        Tv.tap(root, R.id.linear_volume_minus)
        Tv.tap(root, R.id.linear_volume_minus)
        assertEquals(0.4f, volume.currentVolume)

        Tv.tap(root, R.id.linear_stop)
        cast.follow()
        assertEquals(PlayStateStatus.Idle, control.playState)
        assertTrue(screen.isFinishing)
        // Stop disconnects the TV and clears Constants.mTV.
        assertFalse(tv.isConnected)
        assertNull(Constants.mTV)
    }

    @Test
    fun nextAndPreviousStopAtTheEndsAndTheModeButtonCycles() {
        // The screen opens on the last of three items, v3, with no TV picked; casts are read from
        // the services it started.
        val screen = queueScreen(videos(10, 20, 30), 2)
        val root = screen.window.decorView
        // The item of the next cast the screen asks the service for (actions in between skipped).
        fun castNext(): String {
            while (true) {
                // The !! fails the test once no started service is left; intents without an item,
                // such as actions, are passed over.
                val intent = shadowOf(Tv.app).nextStartedService!!
                intent.getParcelableExtra<TypeModel>("typeModelToForeGroundService")?.let { return it.name }
            }
        }
        // The screen casts its selected item when it opens.
        assertEquals("v3.mp4", castNext())

        // Repeat all (the start): next at the last item casts it again; previous walks back and
        // stays on the first.
        Tv.tap(root, R.id.linear_next_cast_video_audio)
        assertEquals("v3.mp4", castNext())
        Tv.tap(root, R.id.linear_back_cast_video_audio)
        assertEquals("v2.mp4", castNext())
        Tv.tap(root, R.id.linear_back_cast_video_audio)
        assertEquals("v1.mp4", castNext())
        Tv.tap(root, R.id.linear_back_cast_video_audio)
        assertEquals("v1.mp4", castNext())
        assertEquals("v1.mp4", title(screen))

        val mode = screen.findViewById<ImageView>(R.id.iv_mode)
        // MODE_PLAY_LIST goes 1, 2, 3, then 1 again (repeat all, repeat one, shuffle); in repeat
        // one, next still moves on from v1 to v2.
        Tv.tap(root, R.id.linear_mode)
        assertEquals(2, Constants.MODE_PLAY_LIST)
        assertEquals(R.drawable.ic_repeat_one_play_list, Tv.iconOf(mode))
        Tv.tap(root, R.id.linear_next_cast_video_audio)
        assertEquals("v2.mp4", castNext())
        Tv.tap(root, R.id.linear_mode)
        assertEquals(3, Constants.MODE_PLAY_LIST)
        assertEquals(R.drawable.ic_shuffle_play_list, Tv.iconOf(mode))
        Tv.tap(root, R.id.linear_next_cast_video_audio)
        // Shuffle may pick any of the three, v3 included.
        assertTrue(castNext() in listOf("v1.mp4", "v2.mp4", "v3.mp4"))
        Tv.tap(root, R.id.linear_mode)
        assertEquals(1, Constants.MODE_PLAY_LIST)
        assertEquals(R.drawable.ic_repeat_all_play_on_phone, Tv.iconOf(mode))

        // Shuffle picked on the screen, then the playlist sheet's mode button: it goes on to
        // repeat all.
        Tv.tap(root, R.id.linear_mode)
        Tv.tap(root, R.id.linear_mode)
        Tv.tap(root, R.id.linear_queue)
        val sheet = screen.supportFragmentManager.findFragmentByTag("bottomSheetCastVideo") as BottomSheetPlaylist
        // The sheet's button changes the same global mode, and the screen's icon follows it.
        Tv.tap(sheet.dialog!!.window!!.decorView, R.id.img_mode_play_list)
        assertEquals(1, Constants.MODE_PLAY_LIST)
        assertEquals(R.drawable.ic_repeat_all_play_on_phone, Tv.iconOf(mode))
    }

    @Test
    fun connectingFromThisScreenTakesTheTvsVolume() {
        val clip = videos(10).single()
        val screen = Robolectric.buildActivity(
            CastVideoAudioActivity::class.java,
            Intent(Tv.app, CastVideoAudioActivity::class.java)
                .putExtra("typeModelPlayOnPhone", TypeModel(0, clip.path, "", clip.name, "", "", "mp4", "", ""))
        ).setup().get()
        val root = screen.window.decorView
        // The cast button on this screen connects the TV itself, shows the connected toast and
        // switches the icon.
        Tv.tap(root, R.id.img_cast)
        val tv = Tv.pickTv()
        assertEquals(screen.getString(R.string.connected), ShadowToast.getTextOfLatestToast())
        assertEquals(R.drawable.ic_cast_connect, Tv.iconOf(screen.findViewById(R.id.img_cast)))
        // One plus gives 0.6 here too, the same as on the list route.
        Tv.tap(root, R.id.linear_volume_plus)
        assertEquals(0.6f, Tv.volume(tv).currentVolume)
    }

    @Test
    fun aClipThatEndsOnThePreviewCastsTheNextOnce() {
        // v1 and v2 have no tracks, so the preview ends each at once; v3 is ten bytes and not a
        // video.
        val screen = queueScreen(listOf(trackless("v1.mp4"), trackless("v2.mp4"), Tv.mediaFile("v3.mp4", 10)), 0)
        Tv.tap(screen.window.decorView, R.id.img_cast)
        Tv.pickTv()
        // The names of every item cast so far, in order.
        fun cast() = cast.casts.map { it.getParcelableExtra<TypeModel>("typeModelToForeGroundService")!!.name }
        // The preview plays on the player's clock: time passes while the TV and the service work.
        fun step() {
            cast.follow()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The clock step moves the preview on, and the real sleep lets work off the main
            // thread progress.
            Thread.sleep(20)
        }
        // Steps run until v3 is cast or 15 s of wall time pass, then 20 more steps (about 1 s of
        // looper clock) catch any extra cast.
        val end = System.currentTimeMillis() + 15_000
        while ("v3.mp4" !in cast() && System.currentTimeMillis() < end) step()
        repeat(20) { step() }
        // v1 and v2 end on the preview at once, each moving the TV on by one; v3 is no video.
        assertEquals(listOf("v1.mp4", "v2.mp4", "v3.mp4"), cast())
        assertEquals("v3.mp4", title(screen))
    }

    @Test
    fun theQueueSheetComesBackAfterARotation() {
        val controller = screenFor(videos(10).single())
        Tv.tap(controller.get().window.decorView, R.id.linear_queue)
        // recreate destroys and rebuilds the activity as a rotation would, and the fragment
        // manager brings the sheet back under its tag.
        controller.recreate()
        Tv.idle()
        val sheet = controller.get().supportFragmentManager.findFragmentByTag("bottomSheetCastVideo") as BottomSheetPlaylist
        assertTrue(sheet.dialog!!.isShowing)
    }

    @Test
    fun aTvPickedInsteadOfOneStillConnectingStays_andLeavingTheScreenLetsGoOfTheTvAndThePreview() {
        val controller = screenFor(videos(10).single())
        // The preview's playback thread is taken before leaving the screen, to check afterwards
        // that the player was released.
        val playback = (controller.get().findViewById<PlayerView>(R.id.player_view).player as ExoPlayer).playbackLooper.thread
        Tv.picksAnotherWhileOneConnectsThenLeaves(controller, R.id.img_cast)
        // join waits at most 5 s; a thread still alive after that means the preview was not
        // released.
        playback.join(5_000)
        assertFalse(playback.isAlive)
    }
}
