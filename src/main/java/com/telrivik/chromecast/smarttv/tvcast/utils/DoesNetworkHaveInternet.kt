package com.telrivik.chromecast.smarttv.tvcast.utils

import java.io.IOException
import java.net.InetSocketAddress
import javax.net.SocketFactory

/**
 * Checks that a network really reaches the internet: opens a TCP connection to a public DNS
 * server through the network's own socket factory. Blocking: call it off the main thread.
 * The system property tvcast.probe.host may point the probe at another host (tests: this machine).
 */
object DoesNetworkHaveInternet {
    private val DNS_HOST = System.getProperty("tvcast.probe.host", "8.8.8.8")
    private const val DNS_PORT = 53
    private const val TIMEOUT_MS = 1500

    fun execute(socketFactory: SocketFactory): Boolean {
        return try {
            socketFactory.createSocket().use {
                it.connect(InetSocketAddress(DNS_HOST, DNS_PORT), TIMEOUT_MS)
            }
            printLog("PING success.")
            true
        } catch (e: IOException) {
            printLog("No internet connection. $e")
            false
        }
    }
}
