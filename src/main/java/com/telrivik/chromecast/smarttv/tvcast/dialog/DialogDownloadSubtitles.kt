/*
 * Shows a subtitle-download dialog with Ok and Cancel actions, a name field with a clear button,
 * and a language entry that hands off to a separate language picker. Views are bound in onCreate,
 * so the nullable fields stay null until the dialog is first shown.
 */
package com.telrivik.chromecast.smarttv.tvcast.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

class DialogDownloadSubtitles(
    var activity: Activity,
    var canAble: Boolean,
    private val onOk: () -> Unit,
    private val onCancel: () -> Unit,
) :
    Dialog(activity, R.style.BaseDialog) {

    private var tvOk: TextView? = null
    private var tvCancel: TextView? = null
    private var edtNameVideo: EditText? = null
    private var tvLanguage: TextView? = null
    private var ivRemoveText: ImageView? = null
    private lateinit var dialogSelectLanguage: DialogSelectLanguage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_download_subtitles)
        setCancelable(canAble)
        tvOk = findViewById(R.id.tv_ok)
        tvCancel = findViewById(R.id.tv_cancel)
        edtNameVideo = findViewById(R.id.edt_name_video)
        tvLanguage = findViewById(R.id.tvLanguage)
        ivRemoveText = findViewById(R.id.iv_suggest_device)

        // Both picker callbacks refer to dialogSelectLanguage itself. This works because they only
        // run on user action, after the assignment has finished.
        dialogSelectLanguage = DialogSelectLanguage(activity, true, {
            dialogSelectLanguage.dismiss()
        }, {
            dialogSelectLanguage.dismiss()
        })
        // Opens the picker and then closes this dialog, so this dialog is no longer shown while
        // the picker is open.
        tvLanguage?.tap {
            dialogSelectLanguage.show()
            dismiss()
        }

        // Neither button dismisses this dialog here; the callbacks must do that if it is needed.
        tvOk?.tap {
            onOk.invoke()
        }
        tvCancel?.tap {
            onCancel.invoke()
        }

        ivRemoveText?.tap {
            edtNameVideo?.setText("")
        }

    }
}
