package com.telrivik.chromecast.smarttv.tvcast.ui.play_on_phone.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

/**
 * The queue shown in the playlist sheet. The item whose isSelect flag is set (the one playing) is
 * highlighted. A row tap hands the item to onItemClick; the remove button hands its position to
 * onRemove, which is expected to call removeAt. screen names the calling screen ("cast" or
 * "play"); rows look the same on both.
 */
class VideoPlayListAdapter(
    private val activity: Activity,
    private val onItemClick: (TypeModel) -> Unit,
    private val list: MutableList<TypeModel>,
    private val onRemove: (Int) -> Unit,
    val screen: String
) : RecyclerView.Adapter<VideoPlayListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rlItem: RelativeLayout = itemView.findViewById(R.id.rl_item)
        val imgPreview: ImageView = itemView.findViewById(R.id.img_preview)
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val tvDuration: TextView = itemView.findViewById(R.id.tv_duration)
        val imgRemove: ImageView = itemView.findViewById(R.id.img_remove)
    }

    /**
     * Removes the item at position from the shared list, so the caller's queue loses it too.
     */
    fun removeAt(position: Int) {
        list.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, list.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_video_play_list, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        Glide.with(activity)
            .load(item.path)
            .placeholder(R.drawable.ic_empty_recent)
            .into(holder.imgPreview)
        holder.tvName.text = item.name
        holder.tvDuration.text = item.duration
        // Both states are set because recycled rows keep the last background drawn.
        if (item.isSelect) {
            holder.rlItem.setBackgroundResource(R.drawable.bg_select_play_list)
        } else {
            holder.rlItem.setBackgroundResource(R.drawable.bg_not_select_play_list)
        }
        holder.rlItem.tap {
            val index = holder.adapterPosition
            if (index != RecyclerView.NO_POSITION) onItemClick(list[index])
        }
        holder.imgRemove.tap {
            val index = holder.adapterPosition
            if (index != RecyclerView.NO_POSITION) onRemove(index)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
