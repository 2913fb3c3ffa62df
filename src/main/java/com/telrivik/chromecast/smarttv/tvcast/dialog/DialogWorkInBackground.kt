/*
 * Asks the user to allow or deny background work and passes each choice to the caller's callback.
 * Neither handler dismisses the dialog, so closing it is left to the callbacks or the caller.
 */
package com.telrivik.chromecast.smarttv.tvcast.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

class DialogWorkInBackground(var activity: Activity, var canAble: Boolean, private val onDeny: () -> Unit, private val onAllow: () -> Unit) :
    Dialog(activity, R.style.BaseDialog) {

    private var tvDeny: TextView? = null
    private var tvAllow: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_work_in_background)
        // With canAble false, the back key cannot close the dialog.
        setCancelable(canAble)
        tvDeny = findViewById(R.id.tv_deny)
        tvAllow = findViewById(R.id.tv_allow)
        tvDeny?.tap {
            onDeny()
        }
        tvAllow?.tap {
            onAllow()
        }
    }
}
