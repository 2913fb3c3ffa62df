/*
 * Shows a two-button exit confirmation. Exit and Cancel are bound in onCreate, and each one only
 * forwards to its callback, so dismissal is left to the caller.
 */
package com.telrivik.chromecast.smarttv.tvcast.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

class DialogExitBrowser(
    var activity: Activity,
    var canAble: Boolean,
    private val onExit: () -> Unit,
    private val onCancel: () -> Unit,
) :
    Dialog(activity, R.style.BaseDialog) {
    private var tvExit: TextView? = null
    private var tvCancel: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_exit_browser)
        // canAble is read only when onCreate runs, so changing it later has no effect unless
        // setCancelable is called again.
        setCancelable(canAble)
        tvExit = findViewById(R.id.tv_exit)
        tvCancel = findViewById(R.id.tv_cancel)
        tvExit?.tap {
            onExit.invoke()
        }
        tvCancel?.tap {
            onCancel.invoke()
        }

    }
}
