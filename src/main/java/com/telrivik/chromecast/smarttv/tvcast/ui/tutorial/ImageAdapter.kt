/*
 * Supplies the tutorial ViewPager with one page per drawable in the companion array, inflating
 * layout_pager_item and showing that drawable in its image view. The inflated root is the page
 * key: instantiateItem adds and returns it, isViewFromObject compares against it, and destroyItem
 * removes it.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.tutorial

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.telrivik.chromecast.smarttv.tvcast.R

class ImageAdapter(private var context: Context) : PagerAdapter() {
    var mLayoutInflater: LayoutInflater

    init {
        mLayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getCount(): Int {
        return layouts.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object` as LinearLayout
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without attaching, so the addView below is the only place the page enters the
        // container.
        val itemView = mLayoutInflater.inflate(R.layout.layout_pager_item, container, false)
        val imageView = itemView.findViewById(R.id.imageView) as ImageView
        imageView.setImageResource(layouts[position])
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as LinearLayout)
    }

    companion object {
        /**
         * Array order is page order, and its size sets the page count, the number of
         * TutorialActivity dots and which index counts as the last step.
         */
        val layouts = intArrayOf(
            R.drawable.ic_image_intro1,
            R.drawable.ic_image_intro2,
            R.drawable.ic_image_intro3
        )
    }
}
