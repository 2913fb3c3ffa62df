/*
 * Shows video entries in a RecyclerView, as rows or grid cells, and narrows them by a name search.
 * The adapter keeps two lists: listFilter holds every entry and is what the filter searches, while
 * listVideo is what is currently shown and what binding, counting and clicks read. A search
 * replaces listVideo through publishResults and redraws. When nothing matches, a single entry with
 * id -1 named Sample.mp4 is shown instead. Taps and popup-menu choices pass the entry at that
 * position to the callbacks given in the constructor.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import java.util.Locale

 /**
  * typeDisplay is read when rows are created and bound: 0 picks the list layout and fills the
  * size, any other value picks the grid layout. A change only reaches rows created or bound after
  * it.
  */
 class VideoAdapter(
    val context: Context,
    var listVideo: ArrayList<TypeModel>,
    var typeDisplay: Int,
    private val onClickCastTo: (TypeModel) -> Unit,
    private val onClickPlayOnPhone: (TypeModel) -> Unit,
    private val onClickAddToPlaylist: (TypeModel) -> Unit,
    private val onClickDelete: (TypeModel) -> Unit,
    private val onClickRlItem: (TypeModel) -> Unit

) : RecyclerView.Adapter<VideoAdapter.ViewHolder>(), Filterable {
    /**
     * Starts as the very same list object as listVideo, so until a search runs, a change to one is
     * a change to both.
     */
    private var listFilter: ArrayList<TypeModel> = listVideo

    /**
     * Every child view is looked up once per holder, so both item layouts must contain all six
     * ids, even tv_file_size, which grid binding never sets.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgPreview: ImageView = itemView.findViewById(R.id.img_preview)
        val tvFileName: TextView = itemView.findViewById(R.id.tv_file_name)
        val tvFileSize: TextView = itemView.findViewById(R.id.tv_file_size)
        val tvFileDuration: TextView = itemView.findViewById(R.id.tv_file_duration)
        val imgOption: ImageView = itemView.findViewById(R.id.img_option)
        val rlItem : RelativeLayout = itemView.findViewById(R.id.rl_item)
    }

     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
         var view : View
         if(typeDisplay == 0){
            view= LayoutInflater.from(parent.context)
                .inflate(R.layout.item_video_list, parent, false)
         }else {
            view = LayoutInflater.from(parent.context)
                 .inflate(R.layout.item_video_grid, parent, false)
         }
         return ViewHolder(view)
    }

    fun removeVideo(typeModel: TypeModel) {
        // The id -1 sample entry is never removed here. The video also leaves the full list, so
        // it does not come back when a search is cleared.
        if(typeModel.id != -1){
            listVideo.remove(typeModel)
            listFilter.remove(typeModel)
            notifyDataSetChanged()
        }
    }

    /**
     * Every field comes from listVideo at this position, the same list getItemCount counts.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(context)
            .load(listVideo[position].path)
            .placeholder(R.drawable.ic_empty_recent)
            .into(holder.imgPreview)
        holder.tvFileName.text = listVideo[position].name
        // Only the list layout shows a size; grid cells never have it set.
        if(typeDisplay == 0){
            holder.tvFileSize.text = listVideo[position].size
        }
        holder.tvFileDuration.text = listVideo[position].duration
        // Visibility is set in both branches because a reused holder may still carry the other
        // state.
        if(listVideo[position].name == "Sample.mp4"){
            holder.imgOption.visibility = View.GONE
        }else {
            holder.imgOption.visibility = View.VISIBLE
        }
        // The handlers capture position as bound and read listVideo[position] only when clicked,
        // so they act on whatever entry sits at that index at that moment.
        holder.imgOption.tap {
            val popupMenu = PopupMenu(context,holder.imgOption)
            popupMenu.menuInflater.inflate(R.menu.menu_option_videos, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener({ item ->
                when (item.itemId) {
                    R.id.menu_cast_to -> {
                        onClickCastTo.invoke(listVideo[position])
                    }
                    R.id.menu_play_on_phone -> {
                        onClickPlayOnPhone.invoke(listVideo[position])
                    }
                    R.id.menu_add_to_playlist -> {
                        onClickAddToPlaylist.invoke(listVideo[position])
                    }
                    R.id.menu_delete -> {
                        onClickDelete.invoke(listVideo[position])
                    }
                }
                // Returning true marks every menu choice as handled, even an id not matched above.
                true
            })
            popupMenu.show()

        }
        holder.rlItem.tap {
            onClickRlItem.invoke(listVideo[position])
        }

    }

    override fun getItemCount(): Int {
        return listVideo.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                // An empty query restores the full listFilter. Any other query matches names as
                // case-insensitive substrings under the default locale, so "CAT" matches
                // "my_cat.mp4". The result is only built here, on the filter's thread;
                // publishResults shows it.
                val filtered = if (charString.isEmpty()) {
                    listFilter
                } else {
                    val filteredList = ArrayList<TypeModel>()
                    for (model in listFilter) {
                        if (model.name.lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault()))) {
                            filteredList.add(model)
                        }
                    }
                    filteredList
                }
                val filterResults = FilterResults()
                // Fall back to the sample video when the list is empty
                if(filtered.size == 0){
                    // For an empty query the result is listFilter itself, so when the full list is
                    // empty the sample entry is added to listFilter too.
                    filtered.add(
                        TypeModel(
                            -1,
                            Constants.sampleVideoPath,
                            Constants.sampleVideoPath,
                            "Sample.mp4",
                            "",
                            "",
                            "",
                            "",
                            "",
                            false
                        )
                    )
                }
                filterResults.values = filtered
                return filterResults
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // The shown list becomes the result object itself; after an empty query that is
                // listFilter, making the two lists one object again.
                listVideo = filterResults.values as ArrayList<TypeModel>
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Counts the shown list, so it returns 1, not 0, while only the sample entry is shown.
     */
    fun getSizeList(): Int {
        return listVideo.size
    }

}
