package com.telrivik.chromecast.smarttv.tvcast.popup_menu

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A drop-down menu built from a layout (dot_menu_*): every view of the layout that has an id is a
 * menu item. A tap on an item closes the menu and hands the item's id to onSelected.
 */
class PopupMenuMain(
    activity: Activity,
    layoutRes: Int,
    private val onSelected: PopupMenuCustomOnClickListener
) {
    fun interface PopupMenuCustomOnClickListener {
        fun onClick(menuItemId: Int)
    }

    private val popupWindow: PopupWindow

    init {
        val content = LayoutInflater.from(activity).inflate(layoutRes, null, false)
        popupWindow = PopupWindow(
            content,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        // A background lets a tap outside the menu close it.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        popupWindow.isOutsideTouchable = true
        bindItems(content, content)
    }

    private fun bindItems(root: View, view: View) {
        if (view !== root && view.id != View.NO_ID) {
            view.setOnClickListener {
                popupWindow.dismiss()
                onSelected.onClick(it.id)
            }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) bindItems(root, view.getChildAt(i))
        }
    }

    /**
     * Opens the menu below anchor.
     */
    fun show(anchor: View) {
        popupWindow.showAsDropDown(anchor)
    }
}
