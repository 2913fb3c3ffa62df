/*
 * Shows a list of audio entries in a RecyclerView, filling each row with the entry's name, size
 * and duration. Row taps and popup-menu choices are handed to the four callbacks the caller
 * supplies. The adapter keeps the caller's list and edits it directly in removeAudio, then redraws
 * every row. Each bind attaches new tap listeners that capture the bound position. Per-entry rules
 * hide the duration block or the option button.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.audio.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

/**
 * The ArrayList given here is stored and edited in place, so removeAudio changes that same list
 * object for anyone else holding it.
 */
class AudioAdapter(
    val context: Context,
    private var listAudio: ArrayList<TypeModel>,
    private val onClickCastTo: (TypeModel) -> Unit,
    private val onClickAddToPlaylist: (TypeModel) -> Unit,
    private val onClickDelete: (TypeModel) -> Unit,
    private val onClickRlItem: (TypeModel) -> Unit,
) :
    RecyclerView.Adapter<AudioAdapter.ViewHolder>() {
    /**
     * Each child view is looked up once when the holder is created, so binding only sets text,
     * visibility and listeners.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvFileName: TextView = itemView.findViewById(R.id.tv_file_name)
        val tvFileSize: TextView = itemView.findViewById(R.id.tv_file_size)
        val tvFileDuration: TextView = itemView.findViewById(R.id.tv_file_duration)
        val imgOption: ImageView = itemView.findViewById(R.id.img_option)
        val rlItem: RelativeLayout = itemView.findViewById(R.id.rl_item)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeAudio(typeModel: TypeModel) {
        // remove compares entries with equals and drops only the first match; if nothing matches,
        // the list is unchanged but the full refresh still runs.
        listAudio.remove(typeModel)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_audio_list, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvFileName.text = listAudio[position].name
        holder.tvFileSize.text = listAudio[position].size
        // Only the exact string "00:00" hides rl_item; any other text, such as "0:00" or "00:01",
        // shows the block with that duration.
        if (listAudio[position].duration == "00:00") {
            holder.rlItem.visibility = View.GONE
        } else {
            holder.rlItem.visibility = View.VISIBLE
            holder.tvFileDuration.text = listAudio[position].duration
        }
        // Each tap inflates a new PopupMenu, and the chosen item id decides which of the three
        // callbacks receives the row's model; returning true marks the click as handled.
        holder.imgOption.tap {
            val popupMenu = PopupMenu(context, holder.imgOption)
            popupMenu.menuInflater.inflate(R.menu.menu_option_audios, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener { item: MenuItem ->
                when (item.itemId) {
                    R.id.menu_add_to_playlist -> onClickAddToPlaylist(listAudio[position])
                    R.id.menu_cast_to -> onClickCastTo(listAudio[position])
                    R.id.menu_delete -> onClickDelete(listAudio[position])
                }
                true
            }
            popupMenu.show()
        }
        // Visibility is set in both branches because holders are recycled; setting only GONE would
        // leave rows bound later without their option button.
        if (listAudio[position].name == "Sample.mp3") {
            holder.imgOption.visibility = View.GONE
        } else {
            holder.imgOption.visibility = View.VISIBLE
        }
        holder.rlItem.tap {
            onClickRlItem(listAudio[position])
        }
    }

    override fun getItemCount(): Int {
        return listAudio.size
    }
}
