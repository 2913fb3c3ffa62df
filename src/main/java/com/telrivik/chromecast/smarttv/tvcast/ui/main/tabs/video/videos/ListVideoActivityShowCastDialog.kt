/*
 * Callback that swaps the feedback dialog for dialogTelriVik, only while feedback is showing;
 * otherwise it does nothing.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video.videos

class ListVideoActivityShowCastDialog(private val activity: ListVideoActivity) : () -> Unit {
    override fun invoke() {
        if (activity.dialogFeedback.isShowing) {
            activity.dialogFeedback.dismiss()
            activity.dialogTelriVik.show()
        }
    }
}
