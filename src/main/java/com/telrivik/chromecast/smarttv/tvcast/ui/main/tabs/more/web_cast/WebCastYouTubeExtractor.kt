/*
 * Takes YouTubeExtractor's results and keeps only mp4, m3u or m3u8 streams at one of six listed
 * heights that also carry audio. Each kept stream becomes a VideoWebModel typed mp4, with its
 * height as the quality. The title, length and high-quality thumbnail from videoMeta are shared by
 * every entry. The activity's found-videos bar is refreshed once, after the loop.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast

import android.util.SparseArray
import at.huber.youtubeExtractor.VideoMeta
import at.huber.youtubeExtractor.YouTubeExtractor
import at.huber.youtubeExtractor.YtFile
import com.telrivik.chromecast.smarttv.tvcast.data.model.VideoWebModel
import com.telrivik.chromecast.smarttv.tvcast.utils.printLog

class WebCastYouTubeExtractor(private val activity: WebCastActivity) : YouTubeExtractor(activity) {
    override fun onExtractionComplete(ytFiles: SparseArray<YtFile>?, videoMeta: VideoMeta?) {

        // A null result returns early, so the bar is not refreshed.
        if (ytFiles == null) return
        for (i in 0 until ytFiles.size()) {
            val key = ytFiles.keyAt(i)
            val ytFile: YtFile = ytFiles[key]

            if ((ytFile.format.ext == "mp4" || ytFile.format.ext == "m3u" || ytFile.format.ext == "m3u8") && (ytFile.format.height == 144 || ytFile.format.height == 360 || ytFile.format.height == 240 || ytFile.format.height == 720 || ytFile.format.height == 1080 || ytFile.format.height == 480)) {
                // The library uses an audioBitrate of -1 for streams without audio, so video-only
                // streams are skipped.
                if (ytFile.format.audioBitrate != -1) {
                    val videoTitle = videoMeta?.title
                    val imageUrl = videoMeta?.hqImageUrl
                    val downloadUrl = ytFile.url

                    printLog(downloadUrl.toString())
                    // A stream 720 high gets the quality "720p"; a null videoMeta turns the title
                    // and length into "null".
                    activity.listVideoWebModel.add(
                        VideoWebModel(
                            videoMeta?.videoLength.toString(),
                            "mp4",
                            downloadUrl,
                            videoTitle.toString(),
                            thumb = imageUrl,
                            quality = "${ytFile.format.height}p"
                        )
                    )
                }
            }
        }
        activity.updateFoundVideosBar()
    }

    override fun onProgressUpdate(vararg values: Void?) {
        super.onProgressUpdate(*values)
    }

    override fun onCancelled() {
        super.onCancelled()
    }

    override fun onCancelled(result: SparseArray<YtFile>?) {
        super.onCancelled(result)
    }
}
