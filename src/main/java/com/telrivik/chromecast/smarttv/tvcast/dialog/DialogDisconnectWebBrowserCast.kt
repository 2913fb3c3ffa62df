/*
 * A disconnect dialog for web browser casting with two buttons. Both cancel and disconnect only
 * call their callbacks, and neither dismisses the dialog. The callers therefore own closing it,
 * and with canAble false those callbacks are the only way out.
 */
package com.telrivik.chromecast.smarttv.tvcast.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.TextView

import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

class DialogDisconnectWebBrowserCast(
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
        setContentView(R.layout.dialog_disconnect_web_browser_cast)
        setCancelable(canAble)

        tvDisconnect = findViewById(R.id.tv_disconnect)
        tvCancel = findViewById(R.id.tv_cancel)

        // The callback runs on each tap, so repeated taps before the dialog closes can call
        // onDisconnect more than once unless tap guards against that.
        tvDisconnect?.tap {
            onDisconnect()
        }

        tvCancel?.tap {
            onCancel()
        }
    }
}
