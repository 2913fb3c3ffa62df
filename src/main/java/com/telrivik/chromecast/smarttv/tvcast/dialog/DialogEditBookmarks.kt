/*
 * Edits a bookmark. Both fields are prefilled from name and link, and Ok passes trimmed values to
 * onOk only when neither value is blank; otherwise it shows a toast. Neither button dismisses the
 * dialog, so the caller's callbacks decide that.
 */
package com.telrivik.chromecast.smarttv.tvcast.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

class DialogEditBookmarks(
    var activity: Activity,
    var canAble: Boolean,
    var name: String,
    var link: String,
    private val onOk: (String,String) -> Unit,
    private val onCancel: () -> Unit,
) :
    Dialog(activity, R.style.BaseDialog) {
    private var edtName: EditText? = null
    private var edtUrl: EditText? = null

    private var tvOk: TextView? = null
    private var tvCancel: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.dialog_edit_bookmarks)
        setCancelable(canAble)
        tvOk = findViewById(R.id.tv_ok)
        tvCancel = findViewById(R.id.tv_cancel)
        edtName = findViewById(R.id.edt_name)
        edtUrl = findViewById(R.id.edt_url)


       // The prefill happens in onCreate, which runs once per dialog instance, so later changes to
       // name or link are not shown.
       edtName?.setText(name)
        edtUrl?.setText(link)


        tvOk?.tap {
            // Because the text is trimmed, whitespace-only input counts as empty: "   " becomes ""
            // and shows the toast, while " My Site " is passed on as "My Site".
            if (edtName?.text?.trim().toString() == "" || edtUrl?.text?.trim().toString() == "") {
                Toast.makeText(activity, "This field is invalid", Toast.LENGTH_SHORT).show()
            } else {
                onOk.invoke(edtName?.text?.trim().toString(),edtUrl?.text?.trim().toString())
            }

        }
        tvCancel?.tap {
            onCancel.invoke()
        }

    }


}
