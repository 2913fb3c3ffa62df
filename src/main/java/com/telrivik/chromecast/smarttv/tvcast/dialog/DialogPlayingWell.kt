/*
 * Asks a yes-or-no question and sends each answer to its own lambda, onNo or onYes. Neither
 * handler closes the dialog.
 */
package com.telrivik.chromecast.smarttv.tvcast.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

class DialogPlayingWell(
    var activity: Activity,
    var canAble: Boolean,
    private val onNo: () -> Unit,
    private val onYes: () -> Unit
) : Dialog(activity, R.style.BaseDialog) {
    private var tvNo: TextView? = null
    private var tvYes: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_playing_well)
        // A false canAble blocks back-key and outside-touch cancellation, so the user has to
        // choose one of the two answers.
        setCancelable(canAble)

        tvNo = findViewById(R.id.tv_no)
        tvYes = findViewById(R.id.tv_yes)

        tvNo?.tap {
            onNo.invoke()
        }
        tvYes?.tap {
            onYes.invoke()
        }
    }
}
