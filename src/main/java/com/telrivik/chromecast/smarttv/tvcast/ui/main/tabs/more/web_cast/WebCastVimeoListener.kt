/*
 * Turns a successful Vimeo extraction into VideoWebModel entries. For each quality in the
 * activity's qualityList that the video's streams contain, one entry is added. It is paired with
 * the first thumbnail size from thumbList that the video offers.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast

import com.telrivik.chromecast.smarttv.tvcast.data.model.VideoWebModel
import vimeoextractor.OnVimeoExtractionListener
import vimeoextractor.VimeoVideo

class WebCastVimeoListener(private val activity: WebCastActivity) : OnVimeoExtractionListener {
    override fun onSuccess(video: VimeoVideo?) {
        for (i in 0 until activity.qualityList.size) {
            val streams = video?.streams
            if (video != null && streams != null && streams.containsKey(activity.qualityList[i])) {
                // Thumbnail sizes are tried in thumbList order, and the break stops at the first
                // match. A quality with no matching thumbnail adds nothing, so two present
                // qualities with thumbnails give two entries.
                for (j in activity.thumbList.indices) {
                    if (video.thumbs.containsKey(activity.thumbList[j])) {
                        activity.listVideoWebModel.add(
                            VideoWebModel(
                                video.duration.toString(),
                                "mp4",
                                streams[activity.qualityList[i]].toString(),
                                video.title.toString(),
                                thumb = video.thumbs[activity.thumbList[j]],
                                quality = activity.qualityList[i]
                            )
                        )
                        break
                    }
                }
            }
        }
        // The bar is refreshed even when video is null and nothing was added.
        activity.updateFoundVideosBar()
    }

    override fun onFailure(throwable: Throwable?) {

    }
}
