/*
 * Shows a feedback form that pairs a TV-type choice from a spinner with free text and hands both
 * to the caller's onSubmit callback. onCreate binds the views, fills the spinner from getListTV,
 * and installs listeners. The spinner listener writes the chosen name into itemSelect, which the
 * submit tap reads later. The text watcher only recolours the submit label. The dialog never
 * dismisses itself, so closing it after either callback is up to the caller.
 */
package com.telrivik.chromecast.smarttv.tvcast.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.drop_down_list.CategoryModel
import com.telrivik.chromecast.smarttv.tvcast.drop_down_list.DropDownListAdapter
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

class DialogFeedback(
    var activity: Activity,
    var canAble: Boolean,
    private var onSubmit: (String, String) -> Unit,
    private var onNotNow: () -> Unit,
) : Dialog(activity, R.style.BaseDialog) {
    /**
     * Stays empty until the spinner reports a selection, and is overwritten on each later
     * selection.
     */
    private var itemSelect: String = ""
    private var tvSubmit: TextView? = null
    private var tvNotNow: TextView? = null
    private var rbYes: RadioButton? = null
    private var rbNo: RadioButton? = null
    private var edtHelpInfo: EditText? = null
    private var spinnerFeedback: Spinner? = null
    private var dropDownListAdapter: DropDownListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_feedback)
        // When canAble is false, back presses and outside taps cannot close the dialog, so only
        // the callbacks can end it.
        setCancelable(canAble)
        edtHelpInfo = findViewById(R.id.edt_help_info)
        rbYes = findViewById(R.id.rb_yes)
        rbNo = findViewById(R.id.rb_no)
        tvNotNow = findViewById(R.id.tv_not_now)
        tvSubmit = findViewById(R.id.tv_submit)
        spinnerFeedback = findViewById(R.id.spinner_feedback)
        dropDownListAdapter = DropDownListAdapter(activity, R.layout.custom_drop_down_list_feedback, getListTV())
        spinnerFeedback?.adapter = dropDownListAdapter

        spinnerFeedback?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position indexes the getListTV order, so position 3 gives "Roku". A null
                // adapter or item turns into the string "null" through toString.
                itemSelect = dropDownListAdapter?.getItem(position)?.name.toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }

        edtHelpInfo?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Whitespace-only input trims to length 0, so typing "   " keeps the grey colour.
                if (edtHelpInfo?.text?.trim().toString().length > 0) {
                    tvSubmit?.setTextColor(activity.getColor(R.color.color_3F61FE))

                } else {
                    tvSubmit?.setTextColor(activity.getColor(R.color.color_828282))
                }
            }
        })

        tvSubmit?.tap {
            // Submit is not gated on the colour or on any validation, so an empty category or
            // empty text still reaches onSubmit.
            onSubmit(itemSelect, edtHelpInfo?.text?.trim().toString())
        }
        tvNotNow?.tap {
            onNotNow()
        }
    }

    /**
     * The order here fixes the spinner positions, and the names are what the caller receives as
     * the category.
     */
    private fun getListTV(): ArrayList<CategoryModel> {
        val list = ArrayList<CategoryModel>()
        list.add(CategoryModel("DLNA"))
        list.add(CategoryModel("Chromecast"))
        list.add(CategoryModel("Fire Stick"))
        list.add(CategoryModel("Roku"))
        list.add(CategoryModel("XBox"))
        list.add(CategoryModel("AppleTV"))
        list.add(CategoryModel("WebOs"))
        list.add(CategoryModel("Others"))
        return list
    }
}
