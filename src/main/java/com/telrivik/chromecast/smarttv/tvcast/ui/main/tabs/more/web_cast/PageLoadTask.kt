package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast

import android.webkit.CookieManager
import java.net.URL

/**
 * Inspects one resource of the page on its own thread: a WebCastVideoFinder asks the server what
 * the resource is, with the page's cookie and host and the browser's user agent, and adds a video
 * it finds to the activity's list. A resource already found, or being inspected by another task,
 * is not inspected again, so each video is listed once.
 */
class PageLoadTask(
    private val activity: WebCastActivity,
    private val pageUrl: String,
    private val resourceUrl: String,
    private val title: String
) : Thread() {

    // Read at construction, on the main thread, where the WebView and its cookies may be used.
    private val userAgent: String = activity.mDataBinding.webView.settings.userAgentString ?: ""
    private val cookie: String = CookieManager.getInstance().getCookie(pageUrl) ?: ""
    private val host: String = runCatching { URL(pageUrl).host }.getOrNull() ?: ""
    private val claimed: Boolean =
        !alreadyFound() && synchronized(IN_FLIGHT) { IN_FLIGHT.add(resourceUrl) }

    override fun run() {
        if (!claimed) return
        try {
            WebCastVideoFinder(activity, host, cookie, userAgent)
                .inspectURL(resourceUrl, pageUrl, title)
        } finally {
            synchronized(IN_FLIGHT) { IN_FLIGHT.remove(resourceUrl) }
        }
    }

    /**
     * The list is filled from other tasks' threads, so it is read from a copy; a copy caught in
     * the middle of a change counts as not found.
     */
    private fun alreadyFound(): Boolean = try {
        activity.listVideoWebModel.toList().any { it.link == resourceUrl }
    } catch (e: RuntimeException) {
        false
    }

    private companion object {
        val IN_FLIGHT = HashSet<String>()
    }
}
