/*
 * Shows the local Wi-Fi address and server port that a browser should open, then opens the success
 * screen after a six-second delay. The back button cancels that pending launch and shows a
 * disconnect dialog. Cancelling the dialog restarts the delay, and disconnecting goes to the main
 * screen. One handler and runnable pair carries the delayed launch through these steps. initView
 * must set the runnable and the dialog before the back button or onDestroy use them.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.cast_web_browser

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import android.widget.TextView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityCastWebBrowserBinding
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogDisconnectWebBrowserCast
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_web_browser_successfully.CastWebBrowserSuccessfullyActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.MainActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import kotlin.reflect.KClass

class CastWebBrowserActivity : BaseActivity<CastWebBrowserViewModel, ActivityCastWebBrowserBinding>() {
    private val handler = Handler()
    /**
     * Set in initView. Both bindViewModel's back handler and onDestroy read it, so reading it
     * before initView runs throws UninitializedPropertyAccessException.
     */
    private lateinit var runnable: Runnable
    private lateinit var dialogDisconnectWebBrowserCast: DialogDisconnectWebBrowserCast

    override fun initView() {
        mDataBinding.header.findViewById<TextView>(R.id.tv_toolbar).text =
            this.getString(R.string.Web_browser_Cast)

        runnable = Runnable {
            val intent = Intent(this, CastWebBrowserSuccessfullyActivity::class.java)
            startActivity(intent)
        }
        // After 6 seconds the success screen opens by itself, unless the back button cancels it
        // first or the screen is gone.
        handler.postDelayed(runnable, 6000)

        // Cancel restarts the full six-second delay rather than the time that was left. Disconnect
        // starts MainActivity without finishing this activity.
        dialogDisconnectWebBrowserCast =
            DialogDisconnectWebBrowserCast(this, true, onCancel = {
                dialogDisconnectWebBrowserCast.dismiss()
                handler.postDelayed(runnable, 6000)
            }, onDisconnect = {
                dialogDisconnectWebBrowserCast.dismiss()
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
            })
    }

    override fun bindViewModel() {
        mDataBinding.tvHttp.text = "http://${getLocalIpStr(this)}:${Constants.DEFAULT_SERVER_PORT}"

        mDataBinding.header.findViewById<ImageView>(R.id.img_back).tap {
            // The pending launch is removed first, so the success screen cannot open on top of the
            // disconnect dialog.
            handler.removeCallbacks(runnable)
            dialogDisconnectWebBrowserCast.show()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a still-pending delayed launch from starting the success screen after this
        // activity is destroyed.
        handler.removeCallbacks(runnable)
    }

    fun getLocalIpStr(context: Context): String {
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return intToIpAddr(wifiManager.connectionInfo.ipAddress)
    }

    // The Wi-Fi address is stored with the first octet in the lowest byte
    private fun intToIpAddr(ip: Int): String {
        return "${ip and 0xff}.${ip shr 8 and 0xff}.${ip shr 16 and 0xff}.${ip shr 24 and 0xff}"
    }

    override fun getContentView(): Int {
        return R.layout.activity_cast_web_browser
    }

    override fun createViewModel(): Class<CastWebBrowserViewModel> {
        return CastWebBrowserViewModel::class.java
    }

    override fun switchFragment(fragment: KClass<*>, bundle: Bundle?, isBack: Boolean) {
    }

    override fun onFragmentResumed(fragment: BaseFragment<*, *>) {
    }
}
