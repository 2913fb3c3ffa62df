/*
 * Closes the activity's blocker dialog when invoked, and does nothing if it is not showing.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast

class WebCastBlockerDialogAction(private val activity: WebCastActivity) :
    (() -> Unit) {
    override fun invoke() {
        if (activity.dialogBlockerWebBrowserCast.isShowing) {
            activity.dialogBlockerWebBrowserCast.dismiss()
        }
    }
}
