package com.telrivik.chromecast.smarttv.tvcast.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.telrivik.chromecast.smarttv.tvcast.BR

/**
 * RecyclerView adapter over listData, the very list handed to the constructor. Each row binds the
 * layout of getLayoutRes(); a BaseVH gets bind(item) on every bind, and a row tap calls its
 * onItemClickListener(item).
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseAdapter<B : ViewDataBinding, T>(list: List<T>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val listData: MutableList<T> = list as MutableList<T>

    abstract fun getLayoutRes(): Int

    abstract fun createVH(binding: B): RecyclerView.ViewHolder

    /**
     * Replaces the rows with the given items.
     */
    fun addList(list: List<T>) {
        val items = ArrayList(list)
        listData.clear()
        listData.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: B =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), getLayoutRes(), parent, false)
        return createVH(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = listData[position]
        val vh = holder as? BaseVH<*> ?: return
        vh.bind(item)
        vh.itemView.setOnClickListener { vh.onItemClickListener(item) }
    }

    override fun getItemCount(): Int = listData.size

    open inner class BaseVH<X>(val binding: B) : RecyclerView.ViewHolder(binding.root) {

        open fun bind(data: T) {
            binding.setVariable(BR.model, data)
        }

        open fun onItemClickListener(data: T) {}
    }
}
