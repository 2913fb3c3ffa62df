/*
 * A confirm-disconnect dialog whose title text is supplied by the caller. Cancel dismisses the
 * dialog directly, while disconnect only calls onDisconnect, which must handle dismissal.
 */
package com.telrivik.chromecast.smarttv.tvcast.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.TextView

import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

class DialogDisconnectTV(
    var activity: Activity,
    var canAble: Boolean,
    var message: String,
    private val onDisconnect: () -> Unit,
) : Dialog(activity, R.style.BaseDialog) {
    private var tvCancel: TextView? = null
    private var tvDisconnect: TextView? = null
    private var tvTitle: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_disconnect_tv)
        setCancelable(canAble)

        tvDisconnect = findViewById(R.id.tv_disconnect)
        tvCancel = findViewById(R.id.tv_cancel)
        tvTitle = findViewById(R.id.tv_title)
        // The message is copied into the title only in onCreate, which runs once per dialog
        // instance. Changing `message` after the first show does not update the text.
        tvTitle?.text = message
        // Unlike cancel, this path does not call dismiss().
        tvDisconnect?.tap {
            onDisconnect()
        }

        tvCancel?.tap {
            // Cancel needs no callback, because closing the dialog is all it does.
            dismiss()
        }
    }
}
