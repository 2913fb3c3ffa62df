package com.telrivik.chromecast.smarttv.tvcast.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Emits true while at least one network that passed the reachability check is tracked, and false
 * once the last one is lost. Network callbacks run only while this has active observers.
 */
class ConnectionLiveData(
    context: Context
) : LiveData<Boolean>() {
    private val TAG = "Connect-Manager"
    private val cm =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * A network is added only after the reachability check succeeds, and removed in onLost, or in
     * onActive when it went while no one watched. All happen on the main thread.
     */
    internal val validNetworks: MutableSet<Network> = HashSet()

    private fun checkValidNetworks() {
        // Uses postValue, so it can be called from any thread; observers get the value on the main
        // thread.
        postValue(validNetworks.size > 0)
    }

    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    override fun onActive() {
        // A fresh callback is built on each activation, so onInactive unregisters exactly the one
        // registered here.
        networkCallback = createNetworkCallback()
        val networkRequest = NetworkRequest
            .Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        cm.registerNetworkCallback(networkRequest, networkCallback)
        // No onLost arrives while unregistered: networks the system no longer knows are dropped,
        // and the value follows if any were.
        if (validNetworks.retainAll { cm.getNetworkCapabilities(it) != null }) checkValidNetworks()
    }

    override fun onInactive() {
        cm.unregisterNetworkCallback(networkCallback)
    }

    private fun createNetworkCallback() = object : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            printLog("onAvailable: $network")
            val hasInternetCapability =
                cm.getNetworkCapabilities(network)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            printLog("onAvailable: $network, $hasInternetCapability")
            // The value is true only when capabilities were found and include INTERNET. A null
            // result, as for a network already gone, skips the check.
            if (hasInternetCapability == true) {
                // Verify real reachability off the main thread, then record the network on main
                // unless it was lost meanwhile
                CoroutineScope(Dispatchers.IO).launch {
                    // The network's own socketFactory ties the probe to this network rather than
                    // to the default one.
                    val hasInternet = DoesNetworkHaveInternet.execute(network.socketFactory)
                    if (hasInternet) {
                        withContext(Dispatchers.Main) {
                            if (cm.getNetworkCapabilities(network) == null) return@withContext
                            printLog("onAvailable: adding network. $network")
                            validNetworks.add(network)
                            checkValidNetworks()
                        }
                    }
                }
            }
        }

        override fun onLost(network: Network) {
            printLog("onLost: $network")
            // On main, after any probe answer already posted for this network
            CoroutineScope(Dispatchers.Main).launch {
                validNetworks.remove(network)
                checkValidNetworks()
            }
        }
    }
}
