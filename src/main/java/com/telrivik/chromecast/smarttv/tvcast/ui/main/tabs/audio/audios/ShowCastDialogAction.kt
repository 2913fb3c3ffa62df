package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.audio.audios

// Returns from the feedback dialog to the cast dialog
class ShowCastDialogAction(private val activity: ListAudioActivity) : () -> Unit {
    override fun invoke() {
        // Only acts while feedback is showing; otherwise neither dialog changes.
        if (activity.dialogFeedback.isShowing) {
            activity.dialogFeedback.dismiss()
            activity.dialogTelriVik.show()
        }
    }
}
