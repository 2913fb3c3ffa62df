/*
 * Supplies spinner views for CategoryModel entries. getView and getDropDownView both go through
 * bind, so the selected item and the open list's rows are built the same way.
 */
package com.telrivik.chromecast.smarttv.tvcast.drop_down_list

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.telrivik.chromecast.smarttv.tvcast.R

/**
 * Spinner adapter over CategoryModel entries. Both the closed spinner and its drop-down rows use
 * layoutRes, whose tv_category shows the entry's name.
 */
class DropDownListAdapter(
    private val activity: Activity,
    private val layoutRes: Int,
    items: ArrayList<CategoryModel>
) : ArrayAdapter<CategoryModel>(activity, layoutRes, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bind(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bind(position, convertView, parent)
    }

    private fun bind(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView is reused as is. Inflating with attachToRoot false leaves it to
        // the spinner to add the row to parent.
        val view = convertView ?: LayoutInflater.from(activity).inflate(layoutRes, parent, false)
        // Only the name is written, which is enough to refresh a reused view fully for its new
        // position.
        view.findViewById<TextView>(R.id.tv_category).text = getItem(position)?.name
        return view
    }
}
