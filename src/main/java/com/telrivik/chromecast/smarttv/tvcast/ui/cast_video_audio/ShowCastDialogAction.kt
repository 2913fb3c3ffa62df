/*
 * Swaps the activity's feedback dialog for dialogTelriVik, but only while the feedback dialog is
 * showing; otherwise it does nothing.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.cast_video_audio

class ShowCastDialogAction(private val activity: CastVideoAudioActivity) : () -> Unit {
    override fun invoke() {
        if (activity.dialogFeedback.isShowing) {
            activity.dialogFeedback.dismiss()
            activity.dialogTelriVik.show()
        }
    }
}
