/*
 * If the feedback dialog is showing, dismisses it and shows dialogTelriVik instead; otherwise does
 * nothing.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast

class WebCastFeedbackAction(private val activity: WebCastActivity) : (() -> Unit) {
    override fun invoke() {
        if (activity.dialogFeedback.isShowing) {
            activity.dialogFeedback.dismiss()
            activity.dialogTelriVik.show()
        }
    }
}
