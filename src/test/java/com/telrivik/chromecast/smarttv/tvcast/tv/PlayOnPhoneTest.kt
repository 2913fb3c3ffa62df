/*
 * Robolectric tests of PlayOnPhoneActivity with local video files. One test covers what plays
 * first, switching items through the playlist sheet (which replaces and releases the player),
 * mute, rotation, sharing through a content URI and handing over to CastVideoAudioActivity once a
 * TV is connected. The other casts a clip and drives the pause, play and stop buttons of
 * ForegroundService's notification through the CastService harness. setUp names one TV before each
 * test, and tearDown stops the service and clears the shared TV.
 */
package com.telrivik.chromecast.smarttv.tvcast.tv

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import com.connectsdk.service.capability.MediaControl.PlayStateStatus
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.bottom_sheet.BottomSheetPlaylist
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_video_audio.CastVideoAudioActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.play_on_phone.PlayOnPhoneActivity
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
import java.io.File

/** Playing a video on the phone, and the cast notification's buttons. */
@RunWith(RobolectricTestRunner::class)
class PlayOnPhoneTest {
    /**
     * Each test gets its own harness, and cast.follow() must run after the app starts or stops the
     * service.
     */
    private val cast = CastService()

    @Before
    fun setUp() = Tv.setUp("Den TV")

    @After
    fun tearDown() {
        cast.stop()
        Tv.tearDown()
    }

    /**
     * Builds an item holding the file path, its file URI, its name and the "mp4" type, as the
     * screen expects to receive it.
     */
    private fun item(file: File) =
        TypeModel(0, file.path, Uri.fromFile(file).toString(), file.name, "", "01:00", "mp4", "", "")

    /** The screen as the video list opens it. */
    private fun open(vararg files: File): PlayOnPhoneActivity {
        // The first file is passed as the item to play and every file as the playlist, under the
        // keys the screen reads.
        val bundle = Bundle()
        bundle.putParcelable("bundle video play on phone", item(files[0]))
        bundle.putParcelableArrayList("bundle list video play on phone", ArrayList(files.map { item(it) }))
        return Robolectric.buildActivity(
            PlayOnPhoneActivity::class.java,
            Intent(Tv.app, PlayOnPhoneActivity::class.java).putExtras(bundle)
        ).setup().get()
    }

    /**
     * The player comes from the PlayerView; the double bang fails the test if none is attached.
     */
    private fun playing(screen: Activity): Player = screen.findViewById<PlayerView>(R.id.player_view).player!!
    /**
     * Reads the URI of the current item; the asserts compare it with the plain file path.
     */
    private fun source(screen: Activity) = playing(screen).currentMediaItem!!.playbackProperties!!.uri.toString()
    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    @Test
    fun playsSwitchesMutesRotatesSharesAndCasts() {
        // Different sizes (2000 and 3000 bytes) keep the two files distinct.
        val one = Tv.mediaFile("one.mp4", 2000)
        val two = Tv.mediaFile("two.mp4", 3000)
        val screen = open(one, two)
        val root = screen.window.decorView
        assertEquals(one.path, source(screen))
        assertTrue(playing(screen).playWhenReady)
        assertEquals("one.mp4", text(screen, R.id.tv_title))

        // Another item gets a new player, and the one before is released.
        fun playerThreads() = Thread.getAllStackTraces().keys.count { it.name == "ExoPlayer:Playback" && it.isAlive }
        // Counts live playback threads before the switch; the new player adds one and the released
        // one removes one, so the count returns to this value only once the old player is gone.
        val threads = playerThreads()
        Tv.tap(root, R.id.btn_play_list)
        // The playlist sheet is found by the tag the screen shows it under.
        val sheet = screen.supportFragmentManager.findFragmentByTag("bottomSheetPlaylist") as BottomSheetPlaylist
        // Row 1 is two.mp4, so the source and title must change to it.
        Tv.tapRow(sheet.dialog!!.findViewById(R.id.recycler_view), 1)
        assertEquals(two.path, source(screen))
        Tv.waitFor("the first player's release") { playerThreads() == threads }
        assertEquals("two.mp4", text(screen, R.id.tv_title))

        Tv.tap(root, R.id.btn_mute)
        // Muting sets the volume to 0 and the label to "unmute"; a second tap restores 1.
        assertEquals(0f, playing(screen).volume)
        assertEquals(screen.getString(R.string.unmute), text(screen, R.id.tv_mute))
        Tv.tap(root, R.id.btn_mute)
        assertEquals(1f, playing(screen).volume)

        // Auto-rotate follows the sensor; the lock holds the orientation and blocks auto-rotate.
        Tv.tap(root, R.id.btn_auto_rotate)
        // Auto-rotate asks for sensor orientation until the lock is pressed.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, screen.requestedOrientation)
        Tv.tap(root, R.id.btn_lock_screen)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, screen.requestedOrientation)
        Tv.tap(root, R.id.btn_auto_rotate)
        // While locked, a tap on auto-rotate leaves the orientation locked and its label reads
        // off.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, screen.requestedOrientation)
        assertEquals(screen.getString(R.string.auto_rotate_off), text(screen, R.id.tv_auto_rotate))

        // FileProvider keeps, in a static cache, the storage folders of the first app run in this
        // JVM; Robolectric gives each test its own folders, so that cache is emptied first.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
        // Share still uses the first file, as the stream's last segment shows.
        Tv.tap(root, R.id.btn_share)
        // The started intent is a chooser wrapping the share intent in EXTRA_INTENT.
        val share = Tv.nextActivity()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val stream = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.telrivik.chromecast.smarttv.tvcast.provider", stream.authority)
        assertEquals("one.mp4", stream.lastPathSegment)
        // The stream is a content URI from the app's FileProvider, so the receiver needs the read
        // grant flag.
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        // Not connected: the cast button opens the picker; once connected it hands over to the TV.
        Tv.tap(root, R.id.btn_cast)
        // The first cast tap opened the picker, since no TV was connected; pickTv connects row 0.
        Tv.pickTv()
        Tv.tap(root, R.id.btn_cast)
        val next = Tv.nextActivity()!!
        assertEquals(CastVideoAudioActivity::class.java.name, next.component!!.className)
        assertTrue(next.hasExtra("typeModelPlayOnPhone"))
        // Handing over to the TV closes the phone screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun notificationButtonsPauseResumeAndStop() {
        // A 2500-byte clip, so the byte count checked below is distinct.
        val clip = Tv.mediaFile("clip.mp4", 2500)
        val phone = open(clip)
        Tv.tap(phone.window.decorView, R.id.btn_cast)
        val tv = Tv.pickTv()
        Tv.tap(phone.window.decorView, R.id.btn_cast)
        // The handover intent is built into the cast screen, and follow() then starts the service
        // it queued.
        val screen = Robolectric.buildActivity(CastVideoAudioActivity::class.java, Tv.nextActivity()).setup().get()
        cast.follow()
        val control = Tv.control(tv)
        Tv.waitFor("the clip playing on the TV") { control.playState == PlayStateStatus.Playing }
        // The TV's last read equals the file length, so the whole clip was served to it.
        assertEquals(clip.length(), Tv.player(tv).lastByteCount)

        // The notification as the user sees it; a tap on one of its buttons.
        fun notification(): View = shadowOf(cast.service!!).lastForegroundNotification.contentView
            .apply(Tv.app, FrameLayout(Tv.app))
        // Each press idles the main looper, then follows, because the button can start or stop the
        // service.
        fun press(id: Int) {
            notification().findViewById<View>(id).performClick()
            Tv.idle()
            cast.follow()
        }
        assertEquals("clip.mp4", (notification().findViewById<TextView>(R.id.tv_name)).text.toString())
        press(R.id.img_play_or_pause)
        Tv.waitFor("the TV to pause") { control.playState == PlayStateStatus.Paused }
        // When paused, the button shows the play icon.
        assertEquals(R.drawable.ic_play_cast_photo, Tv.iconOf(notification().findViewById<ImageView>(R.id.img_play_or_pause)))
        press(R.id.img_play_or_pause)
        Tv.waitFor("the TV to play") { control.playState == PlayStateStatus.Playing }
        // Stop leaves the TV idle and disconnected, ends the service and closes the cast screen.
        press(R.id.img_stop)
        assertEquals(PlayStateStatus.Idle, control.playState)
        assertFalse(tv.isConnected)
        assertNull(cast.service)
        assertTrue(screen.isFinishing)
    }
}
