package com.telrivik.chromecast.smarttv.tvcast.utils

import android.content.Context
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.haveNetworkConnection

/**
 * Tells whether the device is on a network that offers internet.
 */
class CheckInternet(private val context: Context) {

    fun haveNetworkConnection(): Boolean = haveNetworkConnection(context)
}
