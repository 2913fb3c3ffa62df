package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.FolderModel
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import java.util.Locale

/**
 * Lists video folders with their name and number of videos. A row tap hands the folder to
 * onItemClick; the filter matches folder names.
 */
class FolderVideoAdapter(
    val context: Context,
    var onItemClick: (FolderModel) -> Unit,
    var listFolder: MutableList<FolderModel>
) : RecyclerView.Adapter<FolderVideoAdapter.ViewHolder>(), Filterable {

    /**
     * The full list every search starts from; listFolder is what gets shown.
     */
    private var listFilter = listFolder

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_folder_name)
        val tvQuantity: TextView = itemView.findViewById(R.id.tv_quantity)
        val rlItem: RelativeLayout = itemView.findViewById(R.id.rl_item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_video_folder, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = listFolder[position].folderName
        // The "Sample" folder has no paths but stands for the one sample video.
        if (listFolder[position].folderName == "Sample" && listFolder[position].folderPath.size == 0) {
            holder.tvQuantity.text = "1"
        } else {
            holder.tvQuantity.text = listFolder[position].folderPath.size.toString()
        }
        holder.rlItem.tap {
            onItemClick(listFolder[position])
        }
    }

    override fun getItemCount(): Int {
        return listFolder.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val search = charSequence?.toString() ?: ""
                // An empty query restores every folder; otherwise a case-insensitive substring
                // match on the folder name.
                val result: MutableList<FolderModel> = if (search.isEmpty()) {
                    listFilter
                } else {
                    listFilter.filter {
                        it.folderName.lowercase(Locale.getDefault())
                            .contains(search.lowercase(Locale.getDefault()))
                    }.toMutableList()
                }
                val filterResults = FilterResults()
                filterResults.values = result
                return filterResults
            }

            @SuppressLint("NotifyDataSetChanged")
            @Suppress("UNCHECKED_CAST")
            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                listFolder = filterResults.values as MutableList<FolderModel>
                notifyDataSetChanged()
            }
        }
    }
}
