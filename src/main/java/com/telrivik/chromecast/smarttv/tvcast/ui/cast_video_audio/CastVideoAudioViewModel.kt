/*
 * Formats a media duration given in milliseconds as zero-padded minutes and seconds text for the
 * cast video and audio screen.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.cast_video_audio

import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseViewModel
import java.util.concurrent.TimeUnit

class CastVideoAudioViewModel : BaseViewModel() {
    fun convertFormat(duration: Int): String {
        return String.format(
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(duration.toLong()),
            TimeUnit.MILLISECONDS.toSeconds(duration.toLong()) -
                    TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(duration.toLong())
                    )
        )
    }
}
