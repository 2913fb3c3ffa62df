/*
 * Takes volume results from a Connect SDK volume control and ignores both the reported level and
 * any error.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.cast_video_audio

import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.command.ServiceCommandError

class CastVolumeListener : VolumeControl.VolumeListener {
    override fun onError(error: ServiceCommandError) {
    }

    override fun onSuccess(volume: Float) {
    }
}
