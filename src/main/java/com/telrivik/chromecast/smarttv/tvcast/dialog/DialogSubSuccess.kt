/*
 * Shows a one-button confirmation dialog whose button forwards to onSuccess and does not dismiss
 * the dialog, so closing is left to that callback or the caller.
 */
package com.telrivik.chromecast.smarttv.tvcast.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.Button
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.utils.SystemUtil
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

class DialogSubSuccess(
    var activity: Activity, var canAble: Boolean, private var onSuccess: () -> Unit
) : Dialog(activity, R.style.BaseDialog) {
    private var btnOkay: Button? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView, so whatever it sets on the activity is in
        // place before the layout inflates.
        SystemUtil.setLocale(activity)
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_sub_success)
        setCancelable(canAble)

        btnOkay = findViewById(R.id.btn_okay)
        btnOkay?.tap {
            onSuccess.invoke()
        }
    }
}
