/*
 * Asks the user to confirm leaving the app, and forwards Exit and Cancel to the caller's
 * callbacks. Before it wires the buttons, it checks purchase status and a stored flag to decide
 * whether to call loadNativeExit. The ad container fr_ads ends up hidden on every path.
 */
package com.telrivik.chromecast.smarttv.tvcast.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import com.ads.control.billing.AppPurchase
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

class DialogExitApp(
    var activity: Activity,
    var canAble: Boolean,
    private val onExit: () -> Unit,
    private val onCancel: () -> Unit,
) :
    Dialog(activity, R.style.BaseDialog) {
    /**
     * These are lateinit rather than nullable because all three are assigned in onCreate before
     * any use.
     */
    private lateinit var tvExit: TextView
    private lateinit var tvCancel: TextView
    private lateinit var frAds: FrameLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_exit_app)
        setCancelable(canAble)
        tvCancel = findViewById(R.id.tv_cancel)
        tvExit = findViewById(R.id.tv_exit)
        frAds = findViewById(R.id.fr_ads)
        if (!AppPurchase.getInstance().isPurchased(activity)) {
            // The flag is read from the private preferences file MY_PRE. A missing
            // remoteNativeExit key defaults to true, so loading is attempted unless the flag was
            // stored as false.
            val isLoadNativeExit: Boolean =
                activity.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE)
                    .getBoolean("remoteNativeExit", true)
            if (isLoadNativeExit) {
                frAds.visibility = View.GONE
                loadNativeExit()
            } else {
                frAds.visibility = View.GONE
            }
        } else {
            frAds.visibility = View.GONE
        }
        tvExit.tap {
            onExit.invoke()
        }
        tvCancel.tap {
            onCancel.invoke()
        }
    }

    private fun loadNativeExit() {

    }
}
