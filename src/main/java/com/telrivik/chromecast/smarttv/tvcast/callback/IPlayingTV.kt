/*
 * Callback reporting whether TV playback started or hit an error.
 */
package com.telrivik.chromecast.smarttv.tvcast.callback

interface IPlayingTV {
    fun onPlaying()
    fun onError()
}
