/*
 * Casts through ForegroundService directly, starting it with the extras a screen sends, and checks
 * what the TV fetched. The checks cover the MIME type, bytes served, byte ranges, pause and play,
 * web links, a single retry of a refused cast, and casting on an older SDK. setUp catches the TV
 * from discovery, stores it in Constants.mTV and connects it, so each service start finds a
 * connected TV. castItem, command and get are the ways a test talks to the service or to its HTTP
 * server.
 */
package com.telrivik.chromecast.smarttv.tvcast.tv

import android.content.Intent
import android.os.Build
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.capability.MediaControl.PlayStateStatus
import com.connectsdk.service.command.ServiceCommandError
import com.sun.net.httpserver.HttpServer
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.service.ForegroundService
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL

/** The cast service's rules: the MIME type it gives the TV, byte ranges, commands, web links. */
@RunWith(RobolectricTestRunner::class)
class CastServiceTest {
    private val cast = CastService()
    /**
     * Set only by the discovery listener; if no device is added during Tv.idle(), the first use
     * throws.
     */
    private lateinit var tv: ConnectableDevice

    @Before
    fun setUp() {
        Tv.setUp("Den TV")
        DiscoveryManager.getInstance().addListener(object : DiscoveryManagerListener {
            override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {
                tv = device!!
            }
            override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {}
            override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {}
            override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {}
        })
        // Idling delivers the discovery report that fills tv before it is used below.
        Tv.idle()
        Constants.mTV = tv
        tv.connect()
    }

    @After
    fun tearDown() {
        cast.stop()
        Tv.tearDown()
    }

    /** Asks the service to cast [path] as a screen does; waits for the TV's fetch. */
    private fun castItem(path: String, dataType: String, type: String = "video/audio") {
        // Counting from the fetches made before this cast makes the wait end on this item's fetch,
        // not an earlier one.
        val before = Tv.player(tv).fetchCount
        // The name is the text after the last '/', for example "a.mp4" from ".../a.mp4".
        val item = TypeModel(0, path, path, path.substringAfterLast('/'), "", "", dataType, "", "")
        Tv.app.startService(
            Intent(Tv.app, ForegroundService::class.java)
                .putExtra("typeModelToForeGroundService", item).putExtra("typeMediaToForeGroundService", type)
        )
        cast.follow()
        Tv.waitFor("the TV's fetch of $path") { Tv.player(tv).fetchCount > before }
    }

    /** A GET that does not keep its connection for later requests. */
    private fun get(url: String, range: String? = null): HttpURLConnection {
        val connection = URL(url).openConnection() as HttpURLConnection
        // Closing after each request stops a pooled connection from reaching a server that has
        // since been closed, which the replaced-item check depends on.
        connection.setRequestProperty("Connection", "close")
        range?.let { connection.setRequestProperty("Range", it) }
        return connection
    }

    private fun command(action: Int) {
        Tv.app.startService(Intent(Tv.app, ForegroundService::class.java).putExtra("action_service", action))
        cast.follow()
    }

    @Test
    fun mimeTypeFollowsTheFileType() {
        for ((type, mime) in listOf(
            "mp3" to "audio/mpeg", "mp4" to "video/mp4", "mov" to "video/quicktime",
            "ogv" to "video/ogg", "flv" to "video/x-flv", "wav" to "audio/mp3"
        )) {
            // Each file is 100 bytes, and the assertion message names the type that failed.
            castItem(Tv.mediaFile("a.$type", 100).path, type)
            assertEquals(type, mime, Tv.player(tv).lastMimeType)
        }
        // Pictures: the TV is told the type and gets the same Content-Type from the server, so it
        // shows the picture once (a refused picture would be cast a second time).
        for ((type, mime) in listOf("png" to "image/png", "gif" to "image/gif", ".jpg" to "image/jpeg", "webp" to "image/webp")) {
            castItem(Tv.mediaFile("p." + type.removePrefix("."), 100).path, type, "image")
            Tv.waitFor("the picture shown") { Tv.control(tv).playState == PlayStateStatus.Idle }
            assertEquals(type, mime, Tv.player(tv).lastMimeType)
            assertEquals(type, 100L, Tv.player(tv).lastByteCount)
        }
        // Ten fetches for ten items (six videos and four pictures) means nothing was fetched
        // twice.
        assertEquals(10, Tv.player(tv).fetchCount)
    }

    @Test
    fun servesByteRangesAndKeepsTheStreamThroughPauseAndPlay() {
        val file = Tv.mediaFile("movie.mp4", 5000)
        castItem(file.path, "mp4")
        val url = Tv.player(tv).lastUrl
        // The range bytes=100-199 is inclusive, so it covers 100 bytes, matching copyOfRange(100,
        // 200), whose end is exclusive. The server answers 206 with the total of 5000.
        val ranged = get(url, "bytes=100-199")
        assertEquals(206, ranged.responseCode)
        assertEquals("bytes 100-199/5000", ranged.getHeaderField("Content-Range"))
        assertArrayEquals(file.readBytes().copyOfRange(100, 200), ranged.inputStream.use { it.readBytes() })

        command(ForegroundService.ACTION_PAUSE)
        Tv.waitFor("the TV to pause") { Tv.control(tv).playState == PlayStateStatus.Paused }
        command(ForegroundService.ACTION_PLAY)
        Tv.waitFor("the TV to play") { Tv.control(tv).playState == PlayStateStatus.Playing }
        // After pause and play, the same URL still serves the whole file with 200.
        assertEquals(200, get(url).responseCode)

        // A new item replaces the old one, whose server is closed.
        castItem(Tv.mediaFile("next.mp4", 10).path, "mp4")
        // The new 10-byte item is what the TV fetched this time.
        assertEquals(10L, Tv.player(tv).lastByteCount)
        // A refused connection is counted as -1.
        val old = try {
            get(url).responseCode
        } catch (e: IOException) {
            -1
        }
        // (Unless the new server happened to draw the same random port.)
        if (Tv.player(tv).lastUrl != url) assertEquals(-1, old)
    }

    @Test
    fun webVideoGoesToTheTvAsItsOwnLink() {
        // Port 0 lets the system pick a free port, which is read back through server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/clip.mp4") { exchange ->
            exchange.sendResponseHeaders(200, 42)
            exchange.responseBody.use { it.write(ByteArray(42)) }
        }
        server.start()
        try {
            val link = "http://127.0.0.1:${server.address.port}/clip.mp4"
            castItem(link, "mp4")
            // A web link is handed to the TV unchanged rather than through the local server, and
            // all 42 bytes reach it.
            assertEquals(link, Tv.player(tv).lastUrl)
            assertEquals(42L, Tv.player(tv).lastByteCount)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun aCastTheTvRefusesIsTriedOnceMore() {
        // No context is created, so this server answers every path with 404.
        val gone = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        gone.start()
        try {
            // A web link gone stale, and a video and a picture deleted after they were listed.
            for ((path, dataType, type) in listOf(
                Triple("http://127.0.0.1:${gone.address.port}/clip.mp4", "mp4", "video/audio"),
                Triple(Tv.mediaFile("gone.mp4", 10).apply { delete() }.path, "mp4", "video/audio"),
                Triple(Tv.mediaFile("gone.jpg", 10).apply { delete() }.path, "jpg", "image")
            )) {
                val before = Tv.player(tv).fetchCount
                castItem(path, dataType, type)
                // After at least two fetches, ten rounds of a 50 ms sleep and an idle leave time
                // for a third; the count must still be exactly two.
                Tv.waitFor("the TV's second fetch of $path") { Tv.player(tv).fetchCount >= before + 2 }
                repeat(10) {
                    Thread.sleep(50)
                    Tv.idle()
                }
                assertEquals(path, before + 2, Tv.player(tv).fetchCount)
            }
        } finally {
            gone.stop(0)
        }
    }

    @Test
    fun castsOnAndroidBeforeO() {
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is set to N_MR1 (API 25) and restored in finally, so the rest of the run sees
        // the real value.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.N_MR1)
        try {
            castItem(Tv.mediaFile("old.mp4", 100).path, "mp4")
            Tv.waitFor("the TV to play") { Tv.control(tv).playState == PlayStateStatus.Playing }
            // The service is still running, and the whole 100-byte file was fetched.
            assertNotNull(cast.service)
            assertEquals(100L, Tv.player(tv).lastByteCount)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }
}
