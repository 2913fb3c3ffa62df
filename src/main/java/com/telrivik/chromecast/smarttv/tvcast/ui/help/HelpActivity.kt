/*
 * Help screen that may show a banner ad and decides where back navigation goes based on the
 * caller. initView sets the toolbar title, picks banner visibility and records the "key_screen"
 * extra in callingScreen. The toolbar arrow and the system back key both end in onBackPressed,
 * which reads that value.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.help

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ads.control.billing.AppPurchase
import com.ads.control.helper.banner.BannerAdConfig
import com.ads.control.helper.banner.BannerAdHelper
import com.ads.control.helper.banner.params.BannerAdParam
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityHelpBinding
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.search_devices.SearchDevicesActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import kotlin.reflect.KClass

class HelpActivity : BaseActivity<HelpViewModel, ActivityHelpBinding>() {
    /**
     * Empty means no known caller; only "key_search_device" changes what back does.
     */
    private var callingScreen=""
    override fun getContentView(): Int {
        return R.layout.activity_help
    }

    override fun createViewModel(): Class<HelpViewModel> {
        return HelpViewModel::class.java
    }

    override fun initView() {
        mDataBinding.header.findViewById<TextView>(R.id.tv_toolbar).text = getString(R.string.help)

        // The banner appears only if nothing is purchased and the "remoteBanner" flag in "MY_PRE"
        // is true. A missing flag defaults to true, so the banner shows unless the flag is stored
        // as false.
        if (!AppPurchase.getInstance().isPurchased(this) && getSharedPreferences("MY_PRE",
                MODE_PRIVATE
            ).getBoolean("remoteBanner", true)) {
            mDataBinding.llBanner.visibility = View.VISIBLE
            val bannerAdHelper = BannerAdHelper(this,this@HelpActivity,BannerAdConfig("ca-app-pub-0000000000000000/0000000000",true,true))
            // The helper loads the requested ad into llBanner, which the line above has made
            // visible.
            bannerAdHelper.setBannerContentView(mDataBinding.llBanner)
            bannerAdHelper.requestAds(BannerAdParam.Request.create())
        }else {
            mDataBinding.llBanner.visibility = View.GONE
        }
        try {
            // A missing extra leaves callingScreen empty; for a non-null String, toString returns
            // the same text.
            if (intent.getStringExtra("key_screen") != null){
                callingScreen=intent.getStringExtra("key_screen").toString()
            }else{
                callingScreen=""
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun bindViewModel() {
        mDataBinding.header.findViewById<ImageView>(R.id.img_back).tap {
            // Routes the toolbar arrow through the same branching as the system back key.
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // With key_screen "key_search_device", back opens SearchDevicesActivity and then closes
        // this screen; any other value, or none, only closes it.
        if (callingScreen == "key_search_device") {
            showActivity(SearchDevicesActivity::class.java)
            finish()
        } else {
            finish()
        }
    }

    override fun onFragmentResumed(fragment: BaseFragment<*, *>) {
    }

    override fun switchFragment(fragment: KClass<*>, bundle: Bundle?, addToBackStack: Boolean) {

    }
}
