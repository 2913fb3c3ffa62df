/*
 * Binds bookmark rows into a RecyclerView and sends taps and popup-menu choices back to the caller
 * through three callbacks. Each row hides its menu button for the sample entry. Choosing delete
 * removes the item from the adapter's own list, tells the caller and redraws all rows. Choosing
 * edit only hands the item to the caller.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.bookmarks.adapter

import android.content.Context
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.BookmarksModel
import com.telrivik.chromecast.smarttv.tvcast.databinding.ItemBookmarksBinding
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseAdapter
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

class BookmarksAdapter(
    val context: Context,
    var listBookmarks: MutableList<BookmarksModel>,
    var onItemClick: (BookmarksModel) -> Unit,
    var onClickMenuEdit: (BookmarksModel) -> Unit,
    var onClickMenuDelete: (BookmarksModel) -> Unit
) :
    BaseAdapter<ItemBookmarksBinding, BookmarksModel>(listBookmarks) {

    override fun getLayoutRes(): Int {
        return R.layout.item_bookmarks
    }

    override fun createVH(binding: ItemBookmarksBinding): RecyclerView.ViewHolder {
        return BookmarkViewHolder(binding)
    }

    inner class BookmarkViewHolder(binding: ItemBookmarksBinding) :
        BaseVH<Any>(binding) {
        override fun onItemClickListener(data: BookmarksModel) {
            onItemClick.invoke(data)
        }

        override fun bind(data: BookmarksModel) {
            binding.model = data

            // The built-in sample bookmark cannot be edited or deleted
            if (data.name == "Sample") {
                // Visibility is set in both branches because a recycled holder would otherwise
                // keep the previous row's state.
                binding.imgMenu.visibility = View.GONE
            } else {
                binding.imgMenu.visibility = View.VISIBLE
            }

            binding.imgMenu.tap {
                // A new PopupMenu is built on each tap and anchored to the menu icon. data is the
                // item captured when this row was bound.
                val menu = PopupMenu(context, binding.imgMenu)
                menu.menuInflater.inflate(R.menu.menu_option_bookmarks, menu.menu)
                menu.setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.menu_delete -> {
                            // The item is removed locally before the caller is notified, so the
                            // list no longer holds it when onClickMenuDelete runs.
                            listBookmarks.remove(data)
                            onClickMenuDelete.invoke(data)
                            // All rows are redrawn because the removed item's position is not
                            // tracked here.
                            notifyDataSetChanged()
                        }

                        R.id.menu_edit -> {
                            onClickMenuEdit.invoke(data)
                        }

                        else -> {}
                    }
                    // Returning true marks every menu click as handled, including ids that match
                    // no branch.
                    true
                }
                menu.show()
            }
        }
    }
}
