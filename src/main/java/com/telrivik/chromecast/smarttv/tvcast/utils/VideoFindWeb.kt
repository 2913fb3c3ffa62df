package com.telrivik.chromecast.smarttv.tvcast.utils

import android.app.Activity
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

/**
 * Looks at the resources a web page loads and reports those that are video or audio streams.
 * Subclasses receive the start, every find and the end of each inspection. The requests carry the
 * page's cookie and the browser's user agent, so the server answers as it does to the browser.
 */
abstract class VideoFindWeb(
    private val activity: Activity,
    private val cookie: String?,
    private val host: String?,
    private val userAgent: String?
) {

    abstract fun onStartInspectingURL()

    /** finished is false when the inspection stopped on an error. */
    abstract fun onFinishedInspectingURL(finished: Boolean)

    abstract fun onVideoFound(
        size: String?,
        type: String?,
        link: String?,
        name: String?,
        page: String?,
        chunked: Boolean,
        website: String?,
        audioSource: Boolean
    )

    /**
     * Inspects url, a resource loaded by the page at page whose title is title. When the server
     * answers with a video, audio or HLS playlist type, onVideoFound gets it: size as megabytes
     * text (null when unknown), type (e.g. "mp4", "m3u8"), the link, the page title as name, the
     * page, chunked (streamed without a length, or HLS), the website host and whether it is audio.
     * Makes a network request, so it must run off the main thread. Returns true when it found one.
     */
    fun inspectURL(url: String, page: String?, title: String?): Boolean {
        onStartInspectingURL()
        var found = false
        var completed = false
        try {
            if (isCandidate(url)) {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    connection.connectTimeout = TIMEOUT_MS
                    connection.readTimeout = TIMEOUT_MS
                    connection.instanceFollowRedirects = true
                    if (!userAgent.isNullOrBlank()) connection.setRequestProperty("User-Agent", userAgent)
                    if (!cookie.isNullOrBlank()) connection.setRequestProperty("Cookie", cookie)
                    if (!page.isNullOrBlank()) connection.setRequestProperty("Referer", page)
                    val code = connection.responseCode
                    if (code in 200..299) {
                        val contentType = (connection.contentType ?: "")
                            .substringBefore(';').trim().lowercase(Locale.US)
                        val type = mediaType(contentType, url)
                        if (type != null) {
                            val length = connection.getHeaderField("Content-Length")?.toLongOrNull() ?: -1L
                            val hls = type == TYPE_HLS
                            val chunked = hls || length <= 0 ||
                                "chunked".equals(connection.getHeaderField("Transfer-Encoding"), true)
                            val size = if (length > 0) DateUtils.convertByteToMB(length) else null
                            val website = host?.takeIf { it.isNotBlank() }
                                ?: page?.let { runCatching { URL(it).host }.getOrNull() }
                            onVideoFound(
                                size,
                                type,
                                url,
                                title,
                                page,
                                chunked,
                                website,
                                contentType.startsWith("audio/") && !hls
                            )
                            found = true
                        }
                    }
                } finally {
                    connection.disconnect()
                }
            }
            completed = true
        } catch (e: Exception) {
            printLog("VideoFindWeb: $url $e")
        } finally {
            onFinishedInspectingURL(completed)
        }
        return found
    }

    /** Only http(s) resources that are not plainly page assets (scripts, styles, images, fonts). */
    private fun isCandidate(url: String): Boolean {
        val lower = url.lowercase(Locale.US)
        if (!lower.startsWith("http://") && !lower.startsWith("https://")) return false
        val path = lower.substringBefore('?').substringBefore('#')
        return SKIPPED_EXTENSIONS.none { path.endsWith(it) }
    }

    /** The media type reported for a response, or null when it is no video or audio stream. */
    private fun mediaType(contentType: String, url: String): String? {
        if (contentType.contains("mpegurl")) return TYPE_HLS
        // single segments of an HLS stream are not videos of their own
        if (contentType == "video/mp2t") return null
        if (contentType.startsWith("video/") || contentType.startsWith("audio/")) {
            return contentType.substringAfter('/').removePrefix("x-")
        }
        if (contentType == "application/octet-stream" || contentType.isEmpty()) {
            val path = url.lowercase(Locale.US).substringBefore('?').substringBefore('#')
            val extension = path.substringAfterLast('.', "")
            if (extension in MEDIA_EXTENSIONS) return extension
        }
        return null
    }

    private companion object {
        const val TIMEOUT_MS = 10_000
        const val TYPE_HLS = "m3u8"
        val SKIPPED_EXTENSIONS = listOf(
            ".js", ".css", ".png", ".jpg", ".jpeg", ".gif", ".svg", ".webp", ".ico",
            ".woff", ".woff2", ".ttf", ".otf", ".eot"
        )
        val MEDIA_EXTENSIONS = setOf("mp4", "m4v", "webm", "mkv", "mov", "3gp", "flv", "m3u8", "mp3", "m4a", "ogg")
    }
}
