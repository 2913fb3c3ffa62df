package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast.adapter

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.VideoWebModel
import com.telrivik.chromecast.smarttv.tvcast.databinding.ItemSelectResolutionWebBinding
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseAdapter

/**
 * Rows of the resolution sheet, one found video each (quality and title); a tap hands the video to
 * onItemClick.
 */
class SelectResolutionAdapter(
    val activity: Activity,
    val onItemClick: (VideoWebModel) -> Unit,
    val listVideo: ArrayList<VideoWebModel>
) : BaseAdapter<ItemSelectResolutionWebBinding, VideoWebModel>(listVideo) {

    override fun getLayoutRes(): Int {
        return R.layout.item_select_resolution_web
    }

    override fun createVH(binding: ItemSelectResolutionWebBinding): RecyclerView.ViewHolder {
        return SelectResolutionViewHolder(binding)
    }

    inner class SelectResolutionViewHolder(binding: ItemSelectResolutionWebBinding) :
        BaseVH<Any>(binding) {

        override fun onItemClickListener(data: VideoWebModel) {
            onItemClick(data)
        }
    }
}
