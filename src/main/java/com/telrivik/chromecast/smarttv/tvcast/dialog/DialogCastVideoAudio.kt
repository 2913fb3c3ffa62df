/*
 * A two-button dialog for cast video/audio. Each button only calls its callback, and neither one
 * dismisses the dialog, so onCancel and onDisconnect must close it themselves if it should go
 * away.
 */
package com.telrivik.chromecast.smarttv.tvcast.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.TextView

import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

class DialogCastVideoAudio(
    var activity: Activity,
    var canAble: Boolean,
    private val onCancel: () -> Unit,
    private val onDisconnect: () -> Unit,
) : Dialog(activity, R.style.BaseDialog) {
    private var tvCancel: TextView? = null
    private var tvDisconnect: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_cast_video_audio)
        // With canAble false, neither the back key nor an outside tap closes the dialog, which
        // leaves only the two callbacks.
        setCancelable(canAble)

        tvCancel = findViewById(R.id.tv_cancel)
        tvDisconnect = findViewById(R.id.tv_disconnect)

        // Cancel is forwarded to the caller unchanged, with no dismiss() here.
        tvCancel?.tap {
            onCancel()
        }

        tvDisconnect?.tap {
            onDisconnect()
        }
    }
}
