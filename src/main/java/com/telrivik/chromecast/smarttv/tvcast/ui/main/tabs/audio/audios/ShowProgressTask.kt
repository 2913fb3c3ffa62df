package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.audio.audios

import android.view.View
import android.widget.ProgressBar

// Shows the progress bar before the audio list is loaded
class ShowProgressTask(private val progressBar: ProgressBar) : suspend () -> Unit {
    override suspend fun invoke() {
        // Stays visible until AudioDetailsLoadedHandler sets it back to GONE.
        progressBar.visibility = View.VISIBLE
    }
}
