/*
 * Starts a WebServer on a temporary 100-byte file and fetches it over HTTP on the loopback
 * address. It checks a full response with its content type, a partial response for a byte range,
 * and a refusal for a range that starts past the end of the file.
 */
package com.telrivik.chromecast.smarttv.tvcast.elonen

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class WebServerTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun servesTheFileWholeAndByRange() {
        val bytes = ByteArray(100) { it.toByte() }
        val file = folder.newFile("clip.mp4").apply { writeBytes(bytes) }
        // Binding port 0 makes the system pick a free port. The socket is closed at once so the
        // server can take that port.
        val port = ServerSocket(0).use { it.localPort }
        // As ForegroundService casts a file: one server per file on a free port.
        val server = WebServer(file.path, "video/mp4", port)
        server.start()
        try {
            // Opens a new connection for each request and adds a Range header only when one is
            // given.
            fun get(range: String?) =
                (URL("http://127.0.0.1:$port/clip").openConnection() as HttpURLConnection).apply {
                    if (range != null) setRequestProperty("Range", range)
                }
            get(null).run {
                assertEquals(200, responseCode)
                assertEquals("video/mp4", contentType)
                assertArrayEquals(bytes, inputStream.readBytes())
            }
            get("bytes=10-19").run {
                assertEquals(206, responseCode)
                // Range ends are inclusive, so bytes 10-19 are ten bytes, matching copyOfRange(10,
                // 20).
                assertEquals("bytes 10-19/100", getHeaderField("Content-Range"))
                assertArrayEquals(bytes.copyOfRange(10, 20), inputStream.readBytes())
            }
            // Byte 100 is one past the last byte of a 100-byte file, so the range cannot be
            // served.
            assertEquals(416, get("bytes=100-").responseCode)
        } finally {
            // Runs in finally so the server is stopped even when an assertion fails.
            server.stop()
        }
    }
}
