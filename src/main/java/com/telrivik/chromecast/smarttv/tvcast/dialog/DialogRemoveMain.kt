/*
 * Asks the user to confirm a removal and shows the caller's title. Delete only runs onClickDelete
 * and leaves the dialog open, so that callback must dismiss it. Cancel dismisses the dialog
 * without any callback.
 */
package com.telrivik.chromecast.smarttv.tvcast.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

class DialogRemoveMain(
    val activity: Activity,
    private val title: String,
    var canAble: Boolean,
    var onClickDelete: () -> Unit) : Dialog(activity, R.style.BaseDialog) {
    /**
     * These are bound in onCreate, so reading them before the dialog is first shown throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var btnDelete: TextView
    private lateinit var btnCancel: TextView
    private lateinit var tvTitle: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_remove_main)
        setCancelable(canAble)
        btnDelete = findViewById(R.id.tv_remove)
        btnCancel = findViewById(R.id.tv_cancel)
        tvTitle = findViewById(R.id.tv_title_remove)
        tvTitle.text = title

        // With canAble false, back and outside touches are ignored, leaving these two buttons as
        // the user's way out.
        btnDelete.tap { onClickDelete.invoke() }
        btnCancel.tap {
            this.dismiss()
        }
    }
}
