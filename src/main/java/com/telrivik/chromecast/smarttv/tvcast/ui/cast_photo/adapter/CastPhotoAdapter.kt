/*
 * Shows TypeModel items as photo tiles. Each holder binds its item to the layout's data variable
 * and parses the item's image string as a Uri. Glide loads that Uri into the photo view, and the
 * tile gets a selected or unselected background from isSelect. Taps are passed on to the itemClick
 * lambda supplied by the owner.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.cast_photo.adapter

import android.content.Context
import android.net.Uri

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.databinding.ItemRvCastPhotoBinding
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseAdapter

class CastPhotoAdapter(
    val context: Context,
    val list: MutableList<TypeModel>,
    val itemClick: (TypeModel) -> Unit
) : BaseAdapter<ItemRvCastPhotoBinding, TypeModel>(list) {

    override fun getLayoutRes(): Int {
        return R.layout.item_rv_cast_photo
    }

    override fun createVH(binding: ItemRvCastPhotoBinding)
            : RecyclerView.ViewHolder {
        return FileVH(binding)
    }

    inner class FileVH(binding: ItemRvCastPhotoBinding) :
        BaseVH<Any>(binding) {

        override fun onItemClickListener(data: TypeModel) {
            itemClick.invoke(data)
        }

        override fun bind(data: TypeModel) {
            super.bind(data)
            binding.setModel(data)

            // The Glide request is tied to the adapter's context, so it follows that context's
            // lifecycle.
            Glide.with(context)
                .load(Uri.parse(list[position].image))
                .into(binding.ivPhoto)

            // Both branches set a background, so a recycled holder does not keep the previous
            // item's highlight.
            if (data.isSelect) {
                binding.rvLayout.setBackgroundResource(R.drawable.bg_select_cast_photo)
            } else {
                binding.rvLayout.setBackgroundResource(R.drawable.bg_not_select_cast_photo)
            }

        }
    }
}
