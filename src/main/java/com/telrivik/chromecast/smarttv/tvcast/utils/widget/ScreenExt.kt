package com.telrivik.chromecast.smarttv.tvcast.utils.widget

import android.app.Activity

/**
 * Width of the activity's screen in pixels.
 */
fun getWidthMetrics(activity: Activity): Int = activity.resources.displayMetrics.widthPixels
