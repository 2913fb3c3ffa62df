/*
 * Shows an update prompt whose message and "no thanks" option depend on remote, whether it can be
 * cancelled depends on canAble, and width comes from the activity's metrics. The update handler
 * calls onUpdate and then closes the dialog. The "no thanks" handler only closes it. The views are
 * looked up in onCreate, so they stay null until the dialog is first created.
 */
package com.telrivik.chromecast.smarttv.tvcast.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.getWidthMetrics
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

class DialogVersionAvailable(var activity: Activity,
                             var canAble: Boolean,
                             var remote: Int,
                             private val onUpdate: () -> Unit) :
    Dialog(activity, R.style.BaseDialog) {

    private var tvContent: TextView? = null
    private var tvNoThank: TextView? = null
    private var tvUpdate: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_version_available)
        // When canAble is false, the back key does not close the dialog, so the user must tap one
        // of the two views.
        setCancelable(canAble)
        // Sets the width to 85% of what getWidthMetrics returns, e.g. 1080 gives 918.
        window?.attributes?.width = (getWidthMetrics(activity) * 0.85).toInt()
        tvContent = findViewById(R.id.tv_content)
        tvNoThank = findViewById(R.id.tv_no_thank)
        tvUpdate = findViewById(R.id.tv_update)
        // Only 1 and 2 are handled; any other value keeps the text and visibility set in the
        // layout.
        if (remote == 1) {
            tvContent?.text = activity.getString(R.string.the_current_version_of_the)
            tvNoThank?.visibility = View.GONE
        }
        if (remote == 2){
            tvContent?.text = activity.getString(R.string.looks_like_you_have_an_older)
            tvNoThank?.visibility = View.VISIBLE
        }
        tvNoThank?.tap {
            dismiss()
        }
        // onUpdate runs before dismiss, so the caller's action starts while the dialog is still
        // showing.
        tvUpdate?.tap {
            onUpdate()
            dismiss()
        }
    }
}
