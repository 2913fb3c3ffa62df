package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.FolderPlaylistModel
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

/**
 * Lists the playlists by name in the add-to-playlist sheet; a row tap hands the playlist to
 * onItemClick.
 */
class FolderPlayListAdapter(
    private val activity: Activity,
    private val listFolderPlaylist: ArrayList<FolderPlaylistModel>,
    private val onItemClick: (FolderPlaylistModel) -> Unit
) : RecyclerView.Adapter<FolderPlayListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rlItem: RelativeLayout = itemView.findViewById(R.id.rl_item)
        val tvNamePlaylist: TextView = itemView.findViewById(R.id.tv_name_playlist)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View = LayoutInflater.from(activity)
            .inflate(R.layout.item_folder_play_list, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvNamePlaylist.text = listFolderPlaylist[position].namePlaylist
        holder.rlItem.tap {
            onItemClick(listFolderPlaylist[position])
        }
    }

    override fun getItemCount(): Int {
        return listFolderPlaylist.size
    }
}
