package com.telrivik.chromecast.smarttv.tvcast.utils

import android.util.Log

private const val LOG_TAG = "TVCastLog"

/**
 * Debug log line of the app.
 */
fun printLog(msg: String?) {
    Log.d(LOG_TAG, msg.toString())
}
