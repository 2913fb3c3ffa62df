/*
 * Shows a single-field feedback dialog that passes trimmed text to onSubmit only when the text is
 * not blank. Otherwise it shows a toast and keeps the dialog open. A text watcher recolours the
 * submit label on each edit, while the not-now tap simply calls onNotNow. Like its sibling, it
 * never dismisses itself.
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

class DialogFeedbackAndSuggest(
    var activity: Activity,
    var canAble: Boolean,
    private var onSubmit: (String) -> Unit,
    private var onNotNow: () -> Unit,
) : Dialog(activity, R.style.BaseDialog) {
    private var tvNotNow: TextView? = null
    private var tvSubmit: TextView? = null
    private var edtFeedbackSuggest: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_feedback_and_suggest)
        setCancelable(canAble)
        tvNotNow = findViewById(R.id.tv_not_now)
        tvSubmit = findViewById(R.id.tv_submit)
        edtFeedbackSuggest = findViewById(R.id.edt_feedback_suggest)

        tvSubmit?.tap {
            // Trimming first means input such as "  \n " counts as empty and gets the toast
            // instead of a submit.
            if(edtFeedbackSuggest?.text.toString().trim() == ""){
                Toast.makeText(activity, activity.resources.getString(R.string.Please_enter_feedback), Toast.LENGTH_SHORT).show()
            }else{
                // The same trimmed text that passed the check is what the callback receives.
                onSubmit(edtFeedbackSuggest?.text.toString().trim())
            }
        }

        edtFeedbackSuggest?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Reads the field itself rather than s. After a change both hold the same text, so the
            // colour follows the current trimmed content.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(edtFeedbackSuggest?.text.toString().trim() != ""){
                    tvSubmit?.setTextColor(activity.resources.getColor(R.color.color_3F61FE))
                }else{
                    tvSubmit?.setTextColor(activity.resources.getColor(R.color.color_828282))
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        // Calls onNotNow without reading the field, so any typed text is discarded.
        tvNotNow?.tap {
            onNotNow()
        }
    }
}
