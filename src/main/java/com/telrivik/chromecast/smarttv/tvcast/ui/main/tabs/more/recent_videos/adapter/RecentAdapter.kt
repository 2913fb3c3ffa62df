package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.recent_videos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.RecentFolderModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.RecentModel
import com.telrivik.chromecast.smarttv.tvcast.database.AppDatabase
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants

/**
 * One row per day of recent videos: the date, then that day's videos (RecentVideosAdapter).
 * Removing a video deletes it from the recent table and calls onVideoRemoved so the caller
 * reloads; tapping one calls onVideoClick with it and the day's list. The placeholder day (id -1) holds the
 * sample video; a day left without videos shows nothing.
 */
class RecentAdapter(
    val context: Context,
    val list: MutableList<RecentFolderModel>,
    val onVideoRemoved: () -> Unit,
    val onVideoClick: (RecentModel, List<RecentModel>) -> Unit
) : RecyclerView.Adapter<RecentAdapter.ViewHolder>() {

    private val db: AppDatabase = AppDatabase.getInstance(context)!!

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDateRecent: TextView = itemView.findViewById(R.id.tv_date_recent)
        val rclRecentVideo: RecyclerView = itemView.findViewById(R.id.rcl_recent_video)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_recent_folder_web, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val folder = list[position]
        val listRecent: MutableList<RecentModel> =
            if (folder.id == -1) mutableListOf(sampleRecent(folder.name))
            else db.recentDAO().getRecentByDate(folder.name)

        // A recycled row may have been hidden for an empty day before.
        holder.itemView.visibility = if (listRecent.isEmpty()) View.GONE else View.VISIBLE
        holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
            height = if (listRecent.isEmpty()) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
        }

        holder.tvDateRecent.text = folder.name
        holder.rclRecentVideo.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        holder.rclRecentVideo.adapter = RecentVideosAdapter(
            context,
            listRecent,
            { recentModel ->
                db.recentDAO().deleteRecentModel(recentModel.name)
                onVideoRemoved()
            },
            { recentModel ->
                onVideoClick(recentModel, listRecent)
            }
        )
    }

    override fun getItemCount(): Int = list.size

    private fun sampleRecent(date: String): RecentModel {
        val sample = RecentModel()
        sample.id = -1
        sample.path = Constants.sampleVideoPath
        sample.image = Constants.sampleVideoPath
        sample.name = "Sample.mp4"
        sample.dataType = "mp4"
        sample.dateRecent = date
        return sample
    }
}
