/*
 * Lists the items of one playlist, each a TypeModel, with a Glide thumbnail and a popup menu of
 * cast, remove and play-on-phone actions. getLayoutRes and createVH give BaseAdapter the row
 * layout and the PlayListVH holder type. bind loads the preview from the item's path, sets the
 * binding model, and shows or hides the menu icon. Menu choices call onItemClickCastTo,
 * onItemClickRemove or onItemClickPlayOnPhone, while a tap on the row goes to onItemClick.
 * listPlaylist is a read-only val fixed at construction.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.playlist.list_of_item_playlist.adapter

import android.content.Context
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.databinding.ItemListOfItemPlaylistBinding
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseAdapter
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

class ListOfItemPlayListAdapter(
    val context: Context,
    val listPlaylist: List<TypeModel>,
    val onItemClick: (TypeModel) -> Unit,
    val onItemClickCastTo: (TypeModel) -> Unit,
    val onItemClickPlayOnPhone: (TypeModel) -> Unit,
    val onItemClickRemove: (TypeModel) -> Unit,
) : BaseAdapter<ItemListOfItemPlaylistBinding, TypeModel>(listPlaylist) {

    override fun getLayoutRes(): Int = R.layout.item_list_of_item_playlist


    override fun createVH(binding: ItemListOfItemPlaylistBinding): RecyclerView.ViewHolder {
        return PlayListVH(binding)
    }

    inner class PlayListVH(binding: ItemListOfItemPlaylistBinding) :
        BaseVH<Any>(binding) {

        override fun onItemClickListener(data: TypeModel) {
            onItemClick(data)
        }

        override fun bind(data: TypeModel) {
            super.bind(data)
            // The image is loaded from data.path with this adapter's context.
            Glide.with(context).load(data.path).into(binding.imgPreviewPlaylist)
            binding.model = data
            // No menu for the bundled sample video
            if (data.name == "Sample.mp4") {
                binding.imgMenu.visibility = View.GONE
            } else {
                // The icon is reset on every bind because recycled holders may last have shown
                // "Sample.mp4".
                binding.imgMenu.visibility = View.VISIBLE
            }

            binding.imgMenu.tap {
                val menu = PopupMenu(context, binding.imgMenu)
                menu.menuInflater.inflate(R.menu.menu_item_of_itemn_playlist, menu.menu)
                menu.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        // The item is looked up in listPlaylist by the holder's position at tap
                        // time, not taken from the bound data.
                        R.id.action_cast -> onItemClickCastTo(listPlaylist[position])
                        R.id.action_remove -> onItemClickRemove(listPlaylist[position])
                        R.id.action_play_on_phone -> onItemClickPlayOnPhone(listPlaylist[position])
                    }
                    // Returning true consumes the menu click for every item id.
                    true
                }
                menu.show()
            }

        }

    }
}
