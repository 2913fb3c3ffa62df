/*
 * Shows a rename form titled mesTitle, with the field prefilled by mesContent. OK hands the text
 * to onOk exactly as typed, untrimmed and possibly empty, and Cancel calls onCancel. Neither
 * button closes the dialog itself.
 */
package com.telrivik.chromecast.smarttv.tvcast.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

class DialogRenameMain(
    var activity: Activity,
    var canAble: Boolean,
    var mesTitle: String,
    var mesContent: String,
    private val onOk:(String) -> Unit,
    private val onCancel: () -> Unit) : Dialog(activity,R.style.BaseDialog) {
    private var tvCancel: TextView? = null
    private var tvOk: TextView? = null
    private var edtName:EditText? = null
    private var tvTitle:TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_rename_main)
        setCancelable(canAble)
        tvCancel = findViewById(R.id.tv_cancel)
        tvOk = findViewById(R.id.tv_ok)
        edtName = findViewById(R.id.edt_name)
        tvTitle = findViewById(R.id.tv_title_rename)
        tvTitle?.text = mesTitle
        // The hint only shows once the prefilled mesContent is cleared; if mesContent is empty, it
        // shows at once.
        edtName?.hint = activity.getString(R.string.enter_a_playlist_name)
        edtName?.setText(mesContent)

        tvCancel?.tap { onCancel() }
        // Blank input is not checked here, so onOk must handle an empty or whitespace-only name.
        tvOk?.tap { onOk.invoke(edtName?.text.toString()) }
    }
}
