/*
 * Touch listener that consumes every touch event by returning true, so the view's own touch
 * handling never runs.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.cast_video_audio

import android.view.MotionEvent
import android.view.View

class NoopTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }
}
