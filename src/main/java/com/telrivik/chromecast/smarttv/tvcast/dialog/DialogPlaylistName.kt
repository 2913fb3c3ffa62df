/*
 * Asks for a playlist name in a titleless dialog and passes the trimmed text to onOk. While the
 * user types, the OK label turns grey when the field is blank after trimming and blue otherwise.
 * Pressing OK on a blank field shows a toast instead of calling onOk. Neither button dismisses the
 * dialog, so onOk and onCancel must close it if that is wanted.
 */
package com.telrivik.chromecast.smarttv.tvcast.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

/**
 * canAble goes to setCancelable in onCreate and decides whether back or an outside touch closes
 * the dialog.
 */
class DialogPlaylistName(var activity: Activity, var canAble: Boolean, private val onOk:(String) -> Unit,private val onCancel: () -> Unit) : Dialog(activity,R.style.BaseDialog) {
    private var tvCancel: TextView? = null
    private var tvOk: TextView? = null
    private var edtPlaylistName:EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_playlist_name)
        setCancelable(canAble)
        tvCancel = findViewById(R.id.tv_cancel)
        tvOk = findViewById(R.id.tv_ok)
        edtPlaylistName = findViewById(R.id.edt_playlist_name)
        edtPlaylistName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the field rather than s and trims it, so "   " counts as empty. The colour
                // only changes on edits, so before the first keystroke it is whatever the layout
                // sets.
                if (edtPlaylistName?.text.toString()
                        .trim() == ""
                ) tvOk?.setTextColor(activity.resources.getColor(R.color.color_828282))
                else tvOk?.setTextColor(activity.resources.getColor(R.color.color_3F61FE))
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        tvCancel?.tap { onCancel() }
        // For "  Road trip " onOk receives "Road trip"; for "   " the trimmed length is 0 and the
        // toast shows.
        tvOk?.tap { if (edtPlaylistName?.text?.trim().toString().length > 0)
            onOk.invoke(edtPlaylistName?.text?.trim().toString())
        else Toast.makeText(activity,activity.resources.getString(R.string.This_field_must),
            Toast.LENGTH_SHORT).show()
        }
    }
}
