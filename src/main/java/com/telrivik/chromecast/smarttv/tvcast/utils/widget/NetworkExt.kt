package com.telrivik.chromecast.smarttv.tvcast.utils.widget

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * True when the active network offers internet.
 */
fun Context.haveNetworkConnection(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val network = connectivityManager.activeNetwork ?: return false
    val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/**
 * The same as Context.haveNetworkConnection, with the context passed in.
 */
@JvmName("haveNetworkConnectionOf")
fun haveNetworkConnection(context: Context): Boolean = context.haveNetworkConnection()
