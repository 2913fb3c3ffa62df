/*
 * Shows web history entries as RecyclerView rows from item_web_history, with listWebHistory handed
 * to BaseAdapter as its data. Each view holder puts its model into the binding and sends row taps
 * to onItemClick and remove-icon taps to onItemClickRemove. Deleting a single entry is left to the
 * owner of that callback, while removeAll empties the list and redraws every row.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_history.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.WebHistoryModel
import com.telrivik.chromecast.smarttv.tvcast.databinding.ItemWebHistoryBinding
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseAdapter
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

class WebHistoryAdapter(
    val context: Context,
    val onItemClick: (WebHistoryModel) -> Unit,
    val onItemClickRemove: (WebHistoryModel) -> Unit,
    val listWebHistory: MutableList<WebHistoryModel>
) : BaseAdapter<ItemWebHistoryBinding, WebHistoryModel>(
    listWebHistory
) {

    override fun getLayoutRes(): Int {
        return R.layout.item_web_history
    }

    override fun createVH(binding: ItemWebHistoryBinding): RecyclerView.ViewHolder {
        return WebHistoryViewHolder(binding)
    }


    inner class WebHistoryViewHolder(binding: ItemWebHistoryBinding) :
        BaseVH<Any?>(binding) {

        override fun onItemClickListener(data: WebHistoryModel) {
            onItemClick(data)
        }

        override fun bind(data: WebHistoryModel) {
            super.bind(data)
            binding.model = data

            // The Google entry cannot be removed
            if (data.name == "Google") {
                // Both branches are needed because holders are recycled: a holder that showed the
                // Google row would otherwise keep its icon hidden for the next entry it binds.
                binding.imgRemove.visibility = View.GONE
            } else {
                binding.imgRemove.visibility = View.VISIBLE
            }

            binding.imgRemove.tap {
                onItemClickRemove(data)
            }
        }

    }

    fun removeAll() {
        listWebHistory.clear()
        notifyDataSetChanged()

    }
}
