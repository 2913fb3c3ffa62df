package com.telrivik.chromecast.smarttv.tvcast.listener

import android.os.SystemClock
import android.view.View

abstract class TapListener : View.OnClickListener {

    private var lastClickMillis: Long = 0

    // Ignores a click that follows the previous one within DEBOUNCE milliseconds
    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickMillis > DEBOUNCE) {
            onTap(v)
        }
        // Ignored clicks also reset the timer, so clicks at 200 ms intervals fire only the first.
        lastClickMillis = now
    }

    abstract fun onTap(v: View?)

    companion object {
        private const val DEBOUNCE = 300L
    }
}
