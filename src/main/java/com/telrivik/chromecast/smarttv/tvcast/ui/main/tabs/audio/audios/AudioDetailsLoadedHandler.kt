/*
 * A function object taking Unit and run when the audio list has loaded; it builds the activity's
 * adapter, then attaches it to the recycler view as a vertical, non-reversed list.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.audio.audios

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrivik.chromecast.smarttv.tvcast.R

// Hides the progress bar and binds the audio list once loading is done
class AudioDetailsLoadedHandler(
    private val progressBar: ProgressBar,
    private val activity: ListAudioActivity
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        progressBar.visibility = View.GONE
        // Called before audioAdapter is read below, so that read sees whatever state initAdapter
        // leaves.
        activity.initAdapter()
        val recyclerView = activity.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = activity.audioAdapter
    }
}
