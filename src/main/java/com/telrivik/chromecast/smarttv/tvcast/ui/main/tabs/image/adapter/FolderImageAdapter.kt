/*
 * Shows image folders in a searchable RecyclerView, each row with a thumbnail, the folder name, an
 * image count and a click callback. listFolder holds the rows being shown, while listFilter keeps
 * the list given at construction, so every search runs against the full set. getFilter builds a
 * matching subset off the UI thread, and publishResults swaps it into listFolder and redraws.
 * Assigning listFolder from outside changes what is shown but not what later searches start from.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.image.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.FolderModel
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import java.io.File
import java.util.Locale

@SuppressLint("SetTextI18n")
class FolderImageAdapter(
    val context: Context,
    var onItemClick: (FolderModel) -> Unit,
    var listFolder: List<FolderModel>
) :
    RecyclerView.Adapter<FolderImageAdapter.ViewHolder>(), Filterable {
    // Unfiltered folders that every search starts from
    private var listFilter = listFolder
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val stringSearch = charSequence.toString()
                // An empty query restores all folders. Matching is a case-insensitive substring
                // test in the default locale, so "cam" matches "Camera". The result is only built
                // here, on the filter's thread; publishResults shows it.
                val filtered = if (stringSearch.isEmpty()) listFilter
                else {
                    listFilter.filter { item ->
                        item.folderName.lowercase(Locale.getDefault())
                            .contains(stringSearch.lowercase(Locale.getDefault()))
                    }
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // Replaces the shown rows with the filter output and redraws them all, because any
                // row's position may have changed.
                listFolder = filterResults.values as ArrayList<FolderModel>
                notifyDataSetChanged()
            }

        }
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val rlItem = itemView.findViewById<RelativeLayout>(R.id.rl_item)
        val tvName = itemView.findViewById<TextView>(R.id.tv_folder_name)
        val tvQuantity = itemView.findViewById<TextView>(R.id.tv_quantity)
        val imgFolder = itemView.findViewById<ImageView>(R.id.img_folder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_image_folder, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listFolder.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The thumbnail is the first file in folderPath, and a folder with no paths gets the
        // placeholder drawable instead.
        if (listFolder[position].folderPath.size > 0) {
            listFolder[position].folderPath[0].path.let {
                Glide.with(context)
                    .load(File(it))
                    .into(holder.imgFolder)
            }
        } else {
            Glide.with(context)
                .load(R.drawable.ic_empty_recent)
                .into(holder.imgFolder)
        }
        holder.tvName.text = listFolder[position].folderName
        // An empty "Sample" folder still counts its single sample image
        if (listFolder[position].folderName == "Sample" && listFolder[position].folderPath.size == 0) {
            holder.tvQuantity.text = "1"
        } else {
            // The count is the number of paths in folderPath, so a folder with 12 paths shows
            // "12".
            holder.tvQuantity.text = listFolder[position].folderPath.size.toString()
        }

        // The lambda reads listFolder[position] when tapped, so it uses whatever list is current
        // then, with the position from the last bind.
        holder.rlItem.tap {
            onItemClick(listFolder[position])
        }
    }

}
