package com.telrivik.chromecast.smarttv.tvcast.utils.widget

import android.view.View

/**
 * Runs action when the view is tapped.
 */
fun View.tap(action: () -> Unit) {
    setOnClickListener { action() }
}

/**
 * Runs action when any of the views is tapped.
 */
fun tap(vararg views: View, action: () -> Unit) {
    views.forEach { it.tap(action) }
}
