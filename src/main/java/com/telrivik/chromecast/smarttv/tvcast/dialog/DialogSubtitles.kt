/*
 * Shows a subtitle dialog whose two text actions forward to onDownload and onOpenFrom. The dialog
 * holds no state for callers, and neither tap dismisses it, so closing is left to the callbacks or
 * the caller.
 */
package com.telrivik.chromecast.smarttv.tvcast.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.RadioButton
import android.widget.TextView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

class DialogSubtitles(
    var activity: Activity, var canAble: Boolean, private var onDownload: () -> Unit, private var onOpenFrom: () -> Unit
) : Dialog(activity, R.style.BaseDialog) {

    private var tvDownload: TextView? = null
    private var tvOpenFrom: TextView? = null
    private var rbNone: RadioButton? = null
    private var rbVideoSubtitles: RadioButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_subtitles)
        // With canAble false, back and outside taps cannot close the dialog.
        setCancelable(canAble)

        tvDownload = findViewById(R.id.tv_download)
        tvOpenFrom = findViewById(R.id.tv_open_from)
        rbNone = findViewById(R.id.rb_none)
        rbVideoSubtitles = findViewById(R.id.rb_video_subtitles)

        // Each tap calls its callback again, with no guard against repeated taps beyond what tap
        // itself provides.
        tvDownload?.tap {
            onDownload.invoke()
        }
        tvOpenFrom?.tap {
            onOpenFrom.invoke()
        }
    }
}
