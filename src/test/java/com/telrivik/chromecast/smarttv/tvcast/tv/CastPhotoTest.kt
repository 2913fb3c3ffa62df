/*
 * Casts photos from ListImageActivity to a TV named through Tv.setUp, then drives
 * CastPhotoActivity's buttons. Each screen action that casts is followed by cast.follow(). The TV
 * player's counters (fetchCount, lastUrl, lastMimeType, lastByteCount) show what reached the TV,
 * and Tv.waitFor polls until a count moves. After each test, cast is stopped before Tv.tearDown
 * runs.
 */
package com.telrivik.chromecast.smarttv.tvcast.tv

import android.content.Intent
import android.os.Environment
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.service.capability.MediaControl.PlayStateStatus
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_photo.CastPhotoActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.image.images.ListImageActivity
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
import org.robolectric.shadows.ShadowToast

/** Casting photos from the image list through the app's own HTTP server. */
@RunWith(RobolectricTestRunner::class)
class CastPhotoTest {
    private val cast = CastService()

    @Before
    fun setUp() = Tv.setUp("Den TV")

    @After
    fun tearDown() {
        cast.stop()
        Tv.tearDown()
    }

    @Test
    fun castsPhotosStepsRotatesAndStops() {
        val a = Tv.jpeg("a.jpg", 4, 3)
        val b = Tv.jpeg("b.jpg", 8, 2)
        val list = Robolectric.buildActivity(
            ListImageActivity::class.java,
            Intent(Tv.app, ListImageActivity::class.java)
                .putParcelableArrayListExtra("intent image model", arrayListOf(TypeModel(a.path), TypeModel(b.path)))
        ).setup().get()
        // The TV is picked on the list screen, before any photo is tapped.
        Tv.tap(list.window.decorView, R.id.img_cast)
        val tv = Tv.pickTv()
        val rows = list.findViewById<RecyclerView>(R.id.rcl_list_image)
        Tv.waitFor("the photos") { rows.adapter!!.itemCount == 2 }
        Tv.tapRow(rows, 0)

        // The photo screen is built from the intent the list started for row 0.
        val screen = Robolectric.buildActivity(CastPhotoActivity::class.java, Tv.nextActivity()).setup().get()
        val root = screen.window.decorView
        cast.follow()
        val player = Tv.player(tv)
        Tv.waitFor("a.jpg on the TV") { player.fetchCount == 1 }
        // The TV gets a loopback URL rather than the file path, and receives the whole file: the
        // byte count equals a.jpg's length.
        assertTrue(player.lastUrl, player.lastUrl.startsWith("http://127.0.0.1:"))
        assertEquals("image/jpeg", player.lastMimeType)
        assertEquals(a.length(), player.lastByteCount)
        assertEquals(1, cast.casts.size)

        // At the first photo, back only shows a toast; next moves on to b.jpg.
        Tv.tap(root, R.id.linear_back_photo)
        assertEquals(screen.getString(R.string.cannot_back_cast), ShadowToast.getTextOfLatestToast())
        Tv.tap(root, R.id.linear_next_photo)
        cast.follow()
        Tv.waitFor("b.jpg on the TV") { player.fetchCount == 2 }
        assertEquals(b.length(), player.lastByteCount)
        Tv.tap(root, R.id.linear_next_photo)
        // At the last photo, next is refused, and casts stays at 2, so the refused tap sent
        // nothing.
        assertEquals(screen.getString(R.string.cannot_forward), ShadowToast.getTextOfLatestToast())
        cast.follow()
        assertEquals(2, cast.casts.size)

        // Rotate: a turned copy of b is saved in the app's pictures and cast in its place.
        Tv.tap(root, R.id.linear_rotate)
        cast.follow()
        Tv.waitFor("the turned copy on the TV") { player.fetchCount == 3 }
        // single fails unless exactly one rotated file was written; its length, not b.jpg's, is
        // what the TV fetched.
        val turned = screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
            .listFiles()!!.single { it.name.startsWith("CastTV-Rotate-") }
        assertEquals(turned.length(), player.lastByteCount)
        assertTrue(turned.length() > 0)
        assertEquals("image/jpeg", player.lastMimeType)

        // Stop finishes the screen, idles the TV, disconnects it and clears both Constants.mTV and
        // the service.
        Tv.tap(root, R.id.linear_stop)
        assertTrue(screen.isFinishing)
        cast.follow()
        assertEquals(PlayStateStatus.Idle, Tv.control(tv).playState)
        assertFalse(tv.isConnected)
        assertNull(Constants.mTV)
        assertNull(cast.service)
    }

    @Test
    fun aTvPickedHereInsteadOfOneStillConnectingStays_andLeavingLetsGoOfIt() {
        // A second TV is set up beside the one from @Before, so one can be picked while the other
        // still connects.
        Tv.setUp("B TV")
        val a = Tv.jpeg("a.jpg", 4, 3)
        val list = Robolectric.buildActivity(
            ListImageActivity::class.java,
            Intent(Tv.app, ListImageActivity::class.java).putParcelableArrayListExtra("intent image model", arrayListOf(TypeModel(a.path)))
        ).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.rcl_list_image)
        Tv.waitFor("the photo") { rows.adapter!!.itemCount == 1 }
        Tv.tapRow(rows, 0)
        // The photo screen's own cast button (img_cast) is used; the list's cast button is never
        // tapped in this test.
        Tv.picksAnotherWhileOneConnectsThenLeaves(Robolectric.buildActivity(CastPhotoActivity::class.java, Tv.nextActivity()).setup(), R.id.img_cast)
    }
}
