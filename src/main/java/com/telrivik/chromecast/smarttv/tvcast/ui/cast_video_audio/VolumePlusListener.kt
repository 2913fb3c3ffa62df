/*
 * Logs under the activity's TAG whether a Connect SDK volume-up command succeeded or failed,
 * ignoring the response and the error details.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.cast_video_audio

import android.util.Log
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

class VolumePlusListener(val activity: CastVideoAudioActivity) : ResponseListener<Any> {
    override fun onError(error: ServiceCommandError) {
        Log.d(activity.TAG, "onError: volume plus fail")
    }

    override fun onSuccess(response: Any?) {
        Log.d(activity.TAG, "onSuccess: volume plus success")
    }
}
