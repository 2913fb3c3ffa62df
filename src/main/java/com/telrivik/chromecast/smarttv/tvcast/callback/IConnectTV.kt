/*
 * Callback for TV connection outcomes: connected, failed or disconnected.
 */
package com.telrivik.chromecast.smarttv.tvcast.callback

interface IConnectTV {
    fun onConnect()
    fun onFail()
    fun onDisconnect()
}
