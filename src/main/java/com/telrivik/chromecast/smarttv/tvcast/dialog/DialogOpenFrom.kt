/*
 * Shows the caller's message in the directory label and calls onBack when the back-folder icon is
 * tapped. Dismissing the dialog is left to that callback.
 */
package com.telrivik.chromecast.smarttv.tvcast.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

class DialogOpenFrom(
    var activity: Activity,
    var message: String,
    var canAble: Boolean,
    private val onBack: () -> Unit
) : Dialog(activity, R.style.BaseDialog) {
    private var tvDirectory: TextView? = null
    private var ivBackFolder: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_open_from)

        setCancelable(canAble)

        tvDirectory = findViewById(R.id.tv_directory)
        ivBackFolder = findViewById(R.id.iv_back_folder)

        // The label is filled only after setContentView and findViewById. The message is read once
        // here, so changing the message field after onCreate does not update the text.
        tvDirectory?.text = message
        ivBackFolder?.tap {
            onBack.invoke()
        }
    }
}
