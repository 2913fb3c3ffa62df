/*
 * Shows playlist folders in a RecyclerView and sends user actions back to the caller through three
 * callbacks. getLayoutRes and createVH give BaseAdapter the row layout and the PlaylistViewHolder
 * type. Each holder puts a FolderPlaylistModel into the data-binding model and attaches a popup
 * menu whose rename and remove entries call the matching callback with that item. A tap on the row
 * itself reaches onItemClick through onItemClickListener.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.playlist.adapter

import android.content.Context
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.FolderPlaylistModel
import com.telrivik.chromecast.smarttv.tvcast.databinding.ItemPlaylistBinding
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseAdapter
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

class PlaylistAdapter(
    val context: Context,
    val onItemClick: (FolderPlaylistModel) -> Unit,
    val onItemRename: (FolderPlaylistModel) -> Unit,
    val onItemRemove: (FolderPlaylistModel) -> Unit,
    var listPlaylist: List<FolderPlaylistModel>,
) : BaseAdapter<ItemPlaylistBinding, FolderPlaylistModel>(
    listPlaylist
) {
    override fun getLayoutRes(): Int = R.layout.item_playlist


    override fun createVH(binding: ItemPlaylistBinding): RecyclerView.ViewHolder {
        return PlaylistViewHolder(binding)
    }

    inner class PlaylistViewHolder(binding: ItemPlaylistBinding) :
        BaseVH<Any>(binding) {

        override fun onItemClickListener(data: FolderPlaylistModel) {
            onItemClick(data)
        }

        override fun bind(data: FolderPlaylistModel) {
            binding.model = data
            // No menu for the bundled sample playlist
            if (data.namePlaylist == "Sample") {
                binding.imgMenu.visibility = View.GONE
            } else {
                // Holders are recycled, so the icon must be shown again here. Otherwise a row that
                // once held "Sample" would keep its menu hidden for a later playlist.
                binding.imgMenu.visibility = View.VISIBLE
            }

            binding.imgMenu.tap {
                val menu = PopupMenu(context, binding.imgMenu)
                menu.menuInflater.inflate(R.menu.menu_item_playlist, menu.menu)
                // Each menu choice calls its callback with the data captured by this bind call.
                menu.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.action_remove -> onItemRemove(data)
                        R.id.action_rename -> onItemRename(data)
                    }
                    // Returning true marks the click as handled, even for an id not matched above.
                    true
                }
                menu.show()
            }
        }
    }
}
