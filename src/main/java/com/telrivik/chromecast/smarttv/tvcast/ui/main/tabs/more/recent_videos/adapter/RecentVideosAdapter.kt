/*
 * Shows the recent-videos list as RecyclerView rows, each with a Glide thumbnail and its name,
 * size and duration. Choosing remove from a row's options menu passes that row's RecentModel to
 * onClickRemove, and tapping the row passes it to onClickRlItem. The row named "Sample.mp4" has no
 * options button and opens only when a network connection is present. The adapter reads the shared
 * mutable list by position, so changes should go through removeVideo, which also refreshes the
 * view.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.recent_videos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.RecentModel
import com.telrivik.chromecast.smarttv.tvcast.utils.CheckInternet
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

class RecentVideosAdapter(
    var context: Context,
    var listRecentVideos: MutableList<RecentModel>,
    private val onClickRemove: (RecentModel) -> Unit,
    private val onClickRlItem: (RecentModel) -> Unit
) : RecyclerView.Adapter<RecentVideosAdapter.ViewHolder>() {

    /**
     * Looks up each row's child views once per inflated view, so repeated binds reuse them;
     * item_video_list must contain all six ids.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgPreview: ImageView = itemView.findViewById(R.id.img_preview)
        val tvFileName: TextView = itemView.findViewById(R.id.tv_file_name)
        val tvFileSize: TextView = itemView.findViewById(R.id.tv_file_size)
        val tvFileDuration: TextView = itemView.findViewById(R.id.tv_file_duration)
        val imgOption: ImageView = itemView.findViewById(R.id.img_option)
        val rlItem: RelativeLayout = itemView.findViewById(R.id.rl_item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_video_list, parent, false)
        return ViewHolder(view)
    }

    /**
     * MutableList.remove drops only the first equal element; if none matches, the list is
     * unchanged but every row is still redrawn.
     */
    fun removeVideo(recentModel: RecentModel) {
        listRecentVideos.remove(recentModel)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The placeholder shows in the reused ImageView until the image at path has loaded.
        Glide.with(context).load(listRecentVideos[position].path)
            .placeholder(R.drawable.ic_empty_recent).into(holder.imgPreview)
        holder.tvFileName.text = listRecentVideos[position].name
        holder.tvFileSize.text = listRecentVideos[position].size
        holder.tvFileDuration.text = listRecentVideos[position].duration

        // Visibility is set in both branches because holders are recycled; otherwise a GONE from a
        // sample row would stay on a reused row.
        if (listRecentVideos[position].name == "Sample.mp4") {
            holder.imgOption.visibility = View.GONE
        } else {
            holder.imgOption.visibility = View.VISIBLE
        }

        // The listener is replaced on every bind, and the lambdas look up the item by this bind's
        // position when tapped.
        holder.imgOption.tap {
            PopupMenu(context, holder.imgOption).apply {
                val inflater: MenuInflater = this.menuInflater
                inflater.inflate(R.menu.menu_option_recent_video, this.menu)
                setOnMenuItemClickListener { item: MenuItem ->
                    when (item.itemId) {
                        R.id.menu_remove -> {
                            onClickRemove.invoke(listRecentVideos[position])
                        }
                    }
                    // Returns true for every menu item, marking the click as handled.
                    true
                }
                show()
            }
        }
        holder.rlItem.tap {
            // Connectivity is checked at tap time, and only for the sample entry; other rows open
            // directly.
            if (listRecentVideos[position].name == "Sample.mp4") {
                if (CheckInternet(context).haveNetworkConnection()) {
                    onClickRlItem.invoke(listRecentVideos[position])
                } else {
                    Toast.makeText(
                        context,
                        context.resources.getString(R.string.no_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                onClickRlItem.invoke(listRecentVideos[position])
            }
        }
    }

    override fun getItemCount(): Int = listRecentVideos.size
}
