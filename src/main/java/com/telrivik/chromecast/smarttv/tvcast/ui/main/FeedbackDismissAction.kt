/*
 * If the feedback dialog is showing, closes it and shows dialogTelriVik in its place; otherwise
 * does nothing.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main

internal class FeedbackDismissAction(private val activity: MainActivity) : Function0<Unit> {
    override fun invoke() {
        if (activity.dialogFeedback.isShowing) {
            activity.dialogFeedback.dismiss()
            activity.dialogTelriVik.show()
        }
    }
}
