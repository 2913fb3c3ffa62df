/*
 * Shows a two-choice help dialog whose feedback and cancel labels simply forward taps to the
 * caller's lambdas. Neither handler closes the dialog itself, so the caller decides what happens
 * next.
 */
package com.telrivik.chromecast.smarttv.tvcast.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

class DialogHelp(
    var activity: Activity,
    var canAble: Boolean,
    private val onFeedback: () -> Unit,
    private val onCancel: () -> Unit
) : Dialog(activity, R.style.BaseDialog) {
    private var tvFeedback: TextView? = null
    private var tvCancel: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_help)
        // When canAble is false, the back key and outside touches do not cancel the dialog, so
        // only the two labels lead anywhere.
        setCancelable(canAble)

        tvFeedback = findViewById(R.id.tv_feedback)
        tvCancel = findViewById(R.id.tv_cancel)

        tvFeedback?.tap {
            onFeedback.invoke()
        }
        tvCancel?.tap {
            onCancel.invoke()
        }
    }

}
