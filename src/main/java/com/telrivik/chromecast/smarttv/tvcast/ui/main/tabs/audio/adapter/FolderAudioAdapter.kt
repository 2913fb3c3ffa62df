/*
 * Lists audio folders in a RecyclerView, showing each folder's name and file count and passing the
 * tapped FolderModel to onItemClick. The adapter keeps two references: listFilter stays on the
 * list given at construction, while listFolder is the list rows are bound from and is replaced by
 * each filter result. The Filter builds its matches from listFilter, and publishResults swaps them
 * into listFolder and redraws all rows. The row layout can be changed through itemLayout.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.audio.adapter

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
 * Any layout passed as itemLayout must still contain tv_folder_name, tv_quantity and rl_item,
 * because ViewHolder looks them up by id.
 */
open class FolderAudioAdapter(
    val context: Context,
    var onItemClick: (FolderModel) -> Unit,
    var listFolder: List<FolderModel>,
    private val itemLayout: Int = R.layout.item_audio_folder
) : RecyclerView.Adapter<FolderAudioAdapter.ViewHolder>(), Filterable {

    /**
     * Set once at construction, so assigning listFolder from outside later does not change what
     * filtering searches.
     */
    private var listFilter = listFolder

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_folder_name)
        val tvQuantity: TextView = itemView.findViewById(R.id.tv_quantity)
        val rlItem: RelativeLayout = itemView.findViewById(R.id.rl_item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(itemLayout, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = listFolder[position].folderName
        // A folder named exactly "Sample" with an empty folderPath list shows "1" instead of "0";
        // a Sample folder with two paths still shows "2".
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
        // Counts listFolder, so the row count follows the latest filter result rather than the
        // full list.
        return listFolder.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                // Each query filters the full listFilter, not the previous result, so typing "ab"
                // after "a" searches all folders again. An empty query restores the full list. The
                // result is only built here, on the filter's thread; publishResults shows it.
                val filtered = if (charSequence.length == 0) {
                    listFilter
                } else {
                    val filterList = ArrayList<FolderModel>()
                    for (row in listFilter) {
                        if (row.folderName.lowercase(Locale.getDefault())
                                .contains(charSequence.toString().lowercase(Locale.getDefault()))
                        ) {
                            filterList.add(row)
                        }
                    }
                    filterList
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // The result goes into listFolder, not listFilter, so the unfiltered list stays
                // available for the next query.
                listFolder = filterResults.values as ArrayList<FolderModel>
                notifyDataSetChanged()
            }
        }
    }
}
