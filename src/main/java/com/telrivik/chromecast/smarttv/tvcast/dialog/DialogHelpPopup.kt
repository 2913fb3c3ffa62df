/*
 * Shows a help prompt with an animated GIF loaded through Glide and a single help label that calls
 * onHelp. The dialog does not close itself on tap.
 */
package com.telrivik.chromecast.smarttv.tvcast.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

class DialogHelpPopup(
    var activity: Activity,
    var canAble: Boolean,
    private val onHelp: () -> Unit
) : Dialog(activity, R.style.BaseDialog) {
    private var tvHelp: TextView? = null
    private var ivLoading: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_help_popup)
        setCancelable(canAble)

        ivLoading = findViewById(R.id.iv_loading)
        tvHelp = findViewById(R.id.tv_help)

        // ivLoading must exist in dialog_help_popup, because the !! assertion throws otherwise.
        // Glide.with(activity) ties the GIF load to that activity's lifecycle.
        Glide.with(activity).asGif().load(R.drawable.gif_help_popup).into(ivLoading!!)

        tvHelp?.tap {
            onHelp.invoke()
        }
    }
}
