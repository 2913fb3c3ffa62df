/*
 * A dialog with an ad switch, a popup switch, an OK button and a cancel button, built in one of
 * two forms. The primary constructor takes only a no-argument onOk: the switches keep their layout
 * defaults and cancel just dismisses. The secondary constructor seeds both switches and sends
 * their states to a two-argument callback, passing an empty onOk to the primary constructor.
 * onCreate finds the views, applies any seeded values and attaches the button handlers.
 */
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
    private var tvCancel: TextView? = null
    private var adBlock: Boolean? = null
    private var imageBlock: Boolean? = null
    /**
     * This is non-null only with the secondary constructor. It receives (ad switch, popup switch).
     */
    private var onOkBlock: ((Boolean, Boolean) -> Unit)? = null
    /**
     * The default cancel handler dismisses the dialog. The secondary constructor replaces it, so
     * dismissal then depends on the caller's callback.
     */
    private var onCancel: () -> Unit = { dismiss() }

    /**
     * The browser's form: the switches start at the stored ad and image settings, OK reports both
     * switch states (ad, image), cancel calls onCancel.
     */
    constructor(
        activity: Activity,
        adBlock: Boolean,
        imageBlock: Boolean,
        canAble: Boolean,
        onOk: (Boolean, Boolean) -> Unit,
        onCancel: () -> Unit,
    ) : this(activity, canAble, {}) {
        this.adBlock = adBlock
        this.imageBlock = imageBlock
        this.onOkBlock = onOk
        this.onCancel = onCancel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_blocker_web_browser_cast)
        // Passing false stops the back key and taps outside the dialog from cancelling it, so only
        // the two buttons can close it.
        setCancelable(canAble)

        swAdBlocker = findViewById(R.id.sw_ad_blocker)
        swPopupBlocker = findViewById(R.id.sw_popup_blocker)
        tvOk = findViewById(R.id.tv_ok)
        tvCancel = findViewById(R.id.tv_cancel)
        // A null means the primary constructor was used, so the switch keeps whatever its layout
        // declares.
        adBlock?.let { swAdBlocker?.isChecked = it }
        imageBlock?.let { swPopupBlocker?.isChecked = it }
        tvCancel?.tap { onCancel() }

        // Both callbacks run in turn. Under either constructor one of them does nothing. OK never
        // dismisses the dialog itself.
        tvOk?.tap {
            onOk()
            // `== true` turns a switch that could not be found (null) into false instead of a null
            // argument.
            onOkBlock?.invoke(swAdBlocker?.isChecked == true, swPopupBlocker?.isChecked == true)
        }
    }
}
