/*
 * Checks three GetApi helpers under Robolectric: the link resolver, the media item with its
 * subtitle list and Java serialization, and the subtitle's trip through a Parcel. Each test builds
 * its own objects and asserts on them directly, so the tests do not depend on one another. The
 * resolver is the shared instance from getInstance, but it only rewrites request objects that the
 * test owns.
 */
package com.telrivik.chromecast.smarttv.tvcast.data

import android.os.Parcel
import com.telrivik.chromecast.smarttv.tvcast.data.GetApi.DefaultMediaItem
import com.telrivik.chromecast.smarttv.tvcast.data.GetApi.MediaUrlResolver
import com.telrivik.chromecast.smarttv.tvcast.data.GetApi.MySubtitle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

@RunWith(RobolectricTestRunner::class)
class GetApiTest {

    @Test
    fun resolverRewritesOnlyVimeoPlayerLinks() {
        // getInstance hands back the resolver, and load returns that same object, which is what
        // lets the calls on the lines below be chained.
        val resolver = MediaUrlResolver.getInstance()
        val player = MediaUrlResolver.UrlRequest("https://player.vimeo.com/video/76979871?autoplay=1", "Clip", null, null)
        assertSame(resolver, resolver.load(player))
        // The request is rewritten in place: the player link becomes the plain page link for the
        // same numeric id, and its query is dropped.
        assertEquals("https://vimeo.com/76979871", player.url)

        val page = MediaUrlResolver.UrlRequest("https://example.com/v/12.mp4", "Page", null, null)
        // A non-player link, a null request and an empty request must each go through the chain
        // without an exception, and the page link must stay unchanged.
        resolver.load(page).load(null).load(MediaUrlResolver.UrlRequest())
        assertEquals("https://example.com/v/12.mp4", page.url)
    }

    @Test
    fun mediaItemKeepsOneSubtitlePerPathAndSurvivesSerialization() {
        val item = DefaultMediaItem().apply {
            url = "http://127.0.0.1:8080/clip.mp4"
            title = "Clip"
            headers = hashMapOf("Referer" to "http://127.0.0.1/")
        }
        assertNull(item.subtitleInfo)
        item.addSubtitle(MySubtitle().apply { name = "en"; path = "/sdcard/en.srt" })
        // This has the same path as the first subtitle, so the test expects it to be dropped
        // rather than to replace the first. The null add is expected to be ignored, which leaves
        // two subtitles in insertion order.
        item.addSubtitle(MySubtitle().apply { name = "en again"; path = "/sdcard/en.srt" })
        item.addSubtitle(null)
        item.addSubtitle(MySubtitle().apply { name = "fr"; path = "http://127.0.0.1/fr.vtt" })
        assertEquals(listOf("en", "fr"), item.subtitles.map { it.name })
        // subtitleInfo was null before any subtitle URL was set; it is set here to the path of a
        // subtitle that is already in the list.
        item.subtitleUrl = "http://127.0.0.1/fr.vtt"
        assertNotNull(item.subtitleInfo)

        // A MediaItem is Serializable: written and read back whole.
        val out = ByteArrayOutputStream()
        ObjectOutputStream(out).use { it.writeObject(item) }
        val copy = ObjectInputStream(ByteArrayInputStream(out.toByteArray())).readObject() as DefaultMediaItem
        // The copy is read through contentUrl, displayName and typeName. These must mirror url and
        // title after the round trip, and typeName must give the fixed type name.
        assertEquals("http://127.0.0.1:8080/clip.mp4", copy.contentUrl)
        assertEquals("Clip", copy.displayName)
        assertEquals("Media", copy.typeName)
        assertEquals("http://127.0.0.1/", copy.headers["Referer"])
        assertEquals(listOf("/sdcard/en.srt", "http://127.0.0.1/fr.vtt"), copy.subtitles.map { it.path })
    }

    @Test
    fun subtitleTravelsInAParcel() {
        val parcel = Parcel.obtain()
        MySubtitle().apply { name = "en"; path = "/sdcard/en.srt"; isSelected = true }.writeToParcel(parcel, 0)
        // Rewinds the parcel so createFromParcel reads from the start of what writeToParcel wrote.
        // Without this, the read would begin after the data.
        parcel.setDataPosition(0)
        val back = MySubtitle.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals("en", back.name)
        assertEquals("/sdcard/en.srt", back.path)
        assertTrue(back.isSelected)
        // isLocalPath is expected to be true for a file-system path and false for an http link.
        assertTrue(back.isLocalPath)
        assertFalse(MySubtitle().apply { path = "http://127.0.0.1/en.srt" }.isLocalPath)
    }
}
