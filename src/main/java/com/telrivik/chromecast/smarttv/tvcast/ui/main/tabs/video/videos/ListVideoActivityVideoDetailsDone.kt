/*
 * Completion callback that hides the progress bar. It has the activity build its adapter with
 * argument 0, then gives recycler_view a vertical LinearLayoutManager and that adapter.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video.videos

import android.view.View
import android.widget.ProgressBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telrivik.chromecast.smarttv.tvcast.R

class ListVideoActivityVideoDetailsDone(
    private val progressBar: ProgressBar,
    private val activity: ListVideoActivity
) : (Unit) -> Unit {
    override fun invoke(result: Unit) {
        progressBar.visibility = View.GONE
        // This must run before the apply block so that videoAdapter exists when it is attached.
        activity.initAdapter(0)
        activity.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = activity.videoAdapter
        }
    }
}
