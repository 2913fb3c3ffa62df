package com.telrivik.chromecast.smarttv.tvcast.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.Switch
import android.widget.TextView

import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

class DialogBlockerWebBrowserCast(
    var activity: Activity,
    var canAble: Boolean,
    private val onOk: () -> Unit,
) : Dialog(activity, R.style.BaseDialog) {
    private var swAdBlocker: Switch? = null
    private var swPopupBlocker: Switch? = null
    private var tvOk: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must come before setContentView, or Android throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_blocker_web_browser_cast)
        // With canAble false, neither the back key nor a touch outside the dialog cancels it.
        setCancelable(canAble)

        swAdBlocker = findViewById(R.id.sw_ad_blocker)
        swPopupBlocker = findViewById(R.id.sw_popup_blocker)
        tvOk = findViewById(R.id.tv_ok)

        // Tapping OK does not dismiss the dialog. onOk must close it if needed.
        tvOk?.tap {
            onOk()
        }
    }
}
