package com.telrivik.chromecast.smarttv.tvcast.home

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import com.telrivik.chromecast.smarttv.tvcast.TestSteps.waitFor
import com.telrivik.chromecast.smarttv.tvcast.utils.ConnectionLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import java.net.InetAddress
import java.net.Socket
import java.net.SocketAddress
import javax.net.SocketFactory

/** The connected state the picker and the device search show: networks that reach the internet. */
@RunWith(RobolectricTestRunner::class)
class ConnectionStatusTest {
    private val cm = ApplicationProvider.getApplicationContext<Context>()
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** A network whose reachability probe gets through. */
    private fun network(id: Int): Network = ShadowNetwork.newInstance(id).also {
        shadowOf(it).setSocketFactory(object : SocketFactory() {
            override fun createSocket() = object : Socket() {
                override fun connect(endpoint: SocketAddress?, timeout: Int) {}
            }
            override fun createSocket(host: String?, port: Int) = createSocket()
            override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int) = createSocket()
            override fun createSocket(host: InetAddress?, port: Int) = createSocket()
            override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int) = createSocket()
        })
    }

    /** The system reports [network] with internet, and the probe for it starts. */
    private fun up(network: Network) {
        shadowOf(cm).setNetworkCapabilities(network, NetworkCapabilities.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build())
        idle() // the callbacks hear of the new capabilities
        shadowOf(cm).networkCallbacks.single().onAvailable(network)
    }

    /** The system forgets [network]; the callback hears of it only when [reported] (while someone watches). */
    private fun gone(network: Network, reported: Boolean = true) {
        shadowOf(cm).setNetworkCapabilities(network, null)
        if (reported) shadowOf(cm).networkCallbacks.single().onLost(network)
    }

    /** Waits, without running it, for the probe's answer to reach the main thread. */
    private fun probeAnswered() {
        val end = System.currentTimeMillis() + 10_000
        while (shadowOf(Looper.getMainLooper()).isIdle) {
            check(System.currentTimeMillis() < end) { "timed out waiting for the probe" }
            Thread.sleep(10)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aNetworkLostWhileItsProbeRunsOrWhileNoOneWatches_isNotCountedAsConnected() {
        val live = ConnectionLiveData(ApplicationProvider.getApplicationContext())
        val watcher = Observer<Boolean> {}
        live.observeForever(watcher)
        val wifi = network(1)
        val mobile = network(2)

        up(wifi)
        waitFor("wifi counted") { live.value == true }
        up(mobile)
        probeAnswered()
        gone(mobile) // before its probe's answer is handled
        idle()
        gone(wifi)
        idle()
        assertEquals(false, live.value)

        up(wifi)
        waitFor("wifi counted") { live.value == true }
        live.removeObserver(watcher)
        gone(wifi, reported = false)
        live.observeForever(watcher)
        idle()
        assertEquals(false, live.value) // no network up on the return
    }
}
