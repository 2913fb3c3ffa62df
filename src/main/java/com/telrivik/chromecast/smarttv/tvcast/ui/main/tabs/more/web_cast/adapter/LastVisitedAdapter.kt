package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.WebHistoryModel
import com.telrivik.chromecast.smarttv.tvcast.databinding.ItemLastVisitedBinding
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseAdapter

/**
 * Rows of the browser's start page, one visited page each; a tap hands the page to onItemClick.
 */
class LastVisitedAdapter(
    val context: Context,
    val onItemClick: (WebHistoryModel) -> Unit,
    val listLastVisited: MutableList<WebHistoryModel>
) : BaseAdapter<ItemLastVisitedBinding, WebHistoryModel>(listLastVisited) {

    override fun getLayoutRes(): Int {
        return R.layout.item_last_visited
    }

    override fun createVH(binding: ItemLastVisitedBinding): RecyclerView.ViewHolder {
        return LastVisitedViewHolder(binding)
    }

    inner class LastVisitedViewHolder(binding: ItemLastVisitedBinding) :
        BaseVH<Any>(binding) {

        override fun onItemClickListener(data: WebHistoryModel) {
            onItemClick(data)
        }
    }
}
