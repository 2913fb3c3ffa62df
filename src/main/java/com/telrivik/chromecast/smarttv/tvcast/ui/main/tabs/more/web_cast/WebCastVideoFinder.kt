/*
 * Connects VideoFindWeb's page-inspection callbacks to the activity. Each video found becomes a
 * VideoWebModel in listVideoWebModel, and the found-videos bar is then refreshed.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast

import com.telrivik.chromecast.smarttv.tvcast.data.model.VideoWebModel
import com.telrivik.chromecast.smarttv.tvcast.utils.VideoFindWeb
import javax.net.ssl.HttpsURLConnection

class WebCastVideoFinder(
    private val activity: WebCastActivity,
    host: String,
    cookie: String,
    userAgent: String
) :
    VideoFindWeb(activity, cookie, host, userAgent) {

    override fun onStartInspectingURL() {
    }

    override fun onFinishedInspectingURL(finished: Boolean) {
        // When inspection finishes, the process-wide default SSL socket factory is set back to the
        // one saved on the activity.
        HttpsURLConnection.setDefaultSSLSocketFactory(activity.defaultSSLSF)
    }

    override fun onVideoFound(
        size: String?,
        type: String?,
        link: String?,
        name: String?,
        page: String?,
        chunked: Boolean,
        website: String?,
        audioSource: Boolean
    ) {
        // Null arguments become the text "null" through toString; the link also serves as the
        // thumbnail, and the quality is always labelled 360p.
        activity.listVideoWebModel.add(
            VideoWebModel(
                size.toString(),
                type.toString(),
                link.toString(),
                name.toString(),
                thumb = link.toString(),
                quality = "360p"
            )
        )
        activity.updateFoundVideosBar()
    }
}
