/*
 * Handles a tap on one found video. Every entry of the activity's listVideoWebModel is converted
 * to a TypeModel. If a TV is connected through Constants.mTV, it then opens CastVideoAudioActivity
 * and starts ForegroundService, passing both the tapped video and the whole list. Without a
 * connection it shows dialogTelriVik and launches nothing.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast

import android.content.Intent
import android.os.Bundle
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.VideoWebModel
import com.telrivik.chromecast.smarttv.tvcast.service.ForegroundService
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_video_audio.CastVideoAudioActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants

class WebCastVideoFoundHandler(private val activity: WebCastActivity) : ((VideoWebModel) -> Unit) {
    override fun invoke(it: VideoWebModel) {
        val intent = Intent(activity, CastVideoAudioActivity::class.java)

        // Each found video maps to one TypeModel, in the same order; thumb is stringified, so a
        // null thumbnail becomes "null".
        val data = arrayListOf<TypeModel>()
        for (i in 0 until activity.listVideoWebModel.size) {
            data.add(
                TypeModel(
                    0,
                    activity.listVideoWebModel[i].link,
                    activity.listVideoWebModel[i].thumb.toString(),
                    activity.listVideoWebModel[i].name,
                    "",
                    activity.listVideoWebModel[i].size,
                    activity.listVideoWebModel[i].type,
                    "",
                    ""
                )
            )

        }

        if (Constants.mTV != null) {

            // bundle list video
            if (activity.listVideoWebModel.size > 0) {
                val bundle = Bundle()
                // The list, the "cast web" source tag and the tapped link all travel in the single
                // "intent bundle video" extra.
                bundle.putParcelableArrayList("intent list video", data)
                bundle.putString("intent bundle activity", "cast web")
                bundle.putString(" intent bundle video path", it.link)

                intent.putExtra("intent bundle video", bundle)
                activity.startActivity(intent)


                // service
                val intentService = Intent(activity, ForegroundService::class.java)
                // The service receives the tapped video apart from the full list, along with the
                // media kind "video/audio".
                intentService.putExtra(
                    "typeModelToForeGroundService", TypeModel(
                        0,
                        it.link,
                        it.thumb.toString(),
                        it.name,
                        "",
                        it.size.toString(),
                        it.type,
                        "",
                        ""
                    )
                )
                intentService.putExtra("listTypeModelToForeGroundService", data)
                intentService.putExtra("typeMediaToForeGroundService", "video/audio")
                activity.startService(intentService)
            }
        } else {
            activity.dialogTelriVik.show()
        }
    }
}
