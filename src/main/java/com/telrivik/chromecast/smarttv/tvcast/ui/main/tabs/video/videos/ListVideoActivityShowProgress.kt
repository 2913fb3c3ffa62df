/*
 * Suspend callback that only makes the given progress bar visible. It does not switch threads
 * itself.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video.videos

import android.view.View
import android.widget.ProgressBar

class ListVideoActivityShowProgress(private val progressBar: ProgressBar) : suspend () -> Unit {
    override suspend fun invoke() {
        progressBar.visibility = View.VISIBLE
    }
}
