/*
 * Confirmation screen shown once a web browser cast is running, with links to the main screen or
 * to the web cast screen. initView builds the disconnect dialog and bindViewModel wires the taps
 * that use it. The back arrow therefore depends on initView having run first, because the dialog
 * field is lateinit. Confirming the disconnect starts MainActivity, but this activity is not
 * finished by that code.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.cast_web_browser_successfully

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityCastWebBrowserSuccessfullyBinding
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogDisconnectWebBrowserCast
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.main.MainActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast.WebCastActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import kotlin.reflect.KClass

class CastWebBrowserSuccessfullyActivity : BaseActivity<CastWebBrowserSuccessfullyViewModel, ActivityCastWebBrowserSuccessfullyBinding>() {

    /**
     * Assigned in initView and read by the back-arrow handler; reading it before initView runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var dialogDisconnectWebBrowserCast: DialogDisconnectWebBrowserCast

    override fun getContentView(): Int {
        return R.layout.activity_cast_web_browser_successfully
    }

    override fun createViewModel(): Class<CastWebBrowserSuccessfullyViewModel> {
        return CastWebBrowserSuccessfullyViewModel::class.java
    }

    override fun initView() {
        mDataBinding.header.findViewById<TextView>(R.id.tv_toolbar).text = getString(R.string.web_browser_cast)

        // First callback cancels, second disconnects and returns to the main screen
        dialogDisconnectWebBrowserCast = DialogDisconnectWebBrowserCast(this, true, {
            // The lambdas read the field only when invoked, which is after the assignment has
            // completed, so the reference is already set.
            dialogDisconnectWebBrowserCast.dismiss()
        }, {
            dialogDisconnectWebBrowserCast.dismiss()
            // Starts MainActivity without finishing this activity or clearing the stack, so this
            // screen stays behind it.
            val intent = Intent(this@CastWebBrowserSuccessfullyActivity, MainActivity::class.java)
            startActivity(intent)
        })
    }

    override fun bindViewModel() {
        // The back arrow asks for confirmation through the dialog instead of leaving directly.
        mDataBinding.header.findViewById<ImageView>(R.id.img_back).apply {
            tap {
                dialogDisconnectWebBrowserCast.show()
            }
        }
        mDataBinding.linearResource.tap {
            val bundle = Bundle()
            // The bundle is empty, so MainActivity receives no extras from this path.
            showActivity(MainActivity::class.java, bundle)
        }
        mDataBinding.linearWeb.tap {
            val bundle = Bundle()
            // Stores KEY_HOME_MORE under KEY_HOME_WEB for WebCastActivity to read.
            bundle.putString(Constants.KEY_HOME_WEB, Constants.KEY_HOME_MORE)
            showActivity(WebCastActivity::class.java, bundle)
        }
    }

    /**
     * No fragments are hosted here, so both fragment hooks do nothing.
     */
    override fun onFragmentResumed(fragment: BaseFragment<*, *>) {
    }

    override fun switchFragment(fragment: KClass<*>, bundle: Bundle?, addToBackStack: Boolean) {

    }
}
