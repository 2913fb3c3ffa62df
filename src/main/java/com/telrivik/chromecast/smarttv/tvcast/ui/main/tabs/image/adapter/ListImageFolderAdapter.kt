/*
 * Binds images to the item_image layout through BaseAdapter, setting each row's data-binding model
 * and loading its preview with Glide. Taps pass the row's TypeModel to onItemClick.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.image.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.databinding.ItemImageBinding
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseAdapter
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants

class ListImageFolderAdapter(
    val context: Context,
    var onItemClick: (TypeModel) -> Unit,
    listImage: List<TypeModel>
) :
    BaseAdapter<ItemImageBinding, TypeModel>(listImage) {

    override fun getLayoutRes(): Int = R.layout.item_image

    override fun createVH(binding: ItemImageBinding): RecyclerView.ViewHolder {
        return ImageViewHolder(binding)
    }

    inner class ImageViewHolder(binding: ItemImageBinding) :
        BaseVH<Any>(binding) {
        override fun bind(data: TypeModel) {
            binding.model = data
            // An item whose image equals Constants.sampleImagePath shows the placeholder drawable
            // rather than loading that value.
            if (data.image == Constants.sampleImagePath) {
                Glide.with(context)
                    .load(R.drawable.ic_empty_recent)
                    .into(binding.imgPreview)
            } else {
                // Any other image value is passed to Glide as is, such as the file URI string that
                // ListImageViewModel stores.
                Glide.with(context)
                    .load(data.image)
                    .into(binding.imgPreview)
            }
        }

        override fun onItemClickListener(data: TypeModel) {
            onItemClick(data)
        }
    }
}
