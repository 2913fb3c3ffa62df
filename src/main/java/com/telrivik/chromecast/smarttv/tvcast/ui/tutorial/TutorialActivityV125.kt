/*
 * Runs the onboarding tutorial: a ViewPager over ImageAdapter's layouts, with a row of dot
 * indicators and step text that follow the selected page. initView reads flags from the "MY_PRE"
 * preferences that decide whether the step label shows, whether app-open ads fire on resume,
 * whether a native ad loads, and whether a search-device interstitial is preloaded into CommonAds.
 * The Next button moves forward one page at a time until index 2. From there it forces the
 * tutorial interstitial, and once the ad flow calls onNextAction it opens SearchDevicesActivity
 * and finishes. Purchase state from AppPurchase toggles the subscription icon and ad container,
 * and is rechecked in onResume.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.tutorial

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.ads.control.admob.AppOpenManager
import com.ads.control.ads.AperoAd
import com.ads.control.ads.AperoAdCallback
import com.ads.control.ads.wrapper.ApInterstitialAd
import com.ads.control.billing.AppPurchase
import com.ads.control.helper.adnative.NativeAdConfig
import com.ads.control.helper.adnative.NativeAdHelper
import com.ads.control.helper.adnative.params.NativeAdParam
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityTutorialV125Binding
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.search_devices.SearchDevicesActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.SubPremiumActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.CheckInternet
import com.telrivik.chromecast.smarttv.tvcast.utils.CommonAds
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import com.facebook.shimmer.ShimmerFrameLayout
import kotlin.reflect.KClass
import kotlin.system.exitProcess

class TutorialActivityV125 : BaseActivity<TutorialV125ViewModel, ActivityTutorialV125Binding>() {

    /**
     * Assigned at the start of initView, before any flag is read; each read uses ?. and compares
     * with a literal, so a null handle counts as the flag being off.
     */
    private var sharedPreferences: SharedPreferences? = null
    /**
     * Replaced with a fresh array on every addBottomDots call; only the latest set of dots is
     * kept.
     */
    private var dots: Array<ImageView?>? = null


    override fun createViewModel(): Class<TutorialV125ViewModel> = TutorialV125ViewModel::class.java

    override fun getContentView(): Int = R.layout.activity_tutorial_v125

    override fun onFragmentResumed(fragment: BaseFragment<*, *>) {

    }

    override fun switchFragment(fragment: KClass<*>, bundle: Bundle?, addToBackStack: Boolean) {

    }

    override fun initView() {
        sharedPreferences = getSharedPreferences("MY_PRE",
            Context.MODE_PRIVATE
        )
        // ViewPager does not call onPageSelected for the initial page, so page 0's dots are drawn
        // by hand before the listener is attached.
        addBottomDots(0)
        mDataBinding.viewPager.adapter = ImageAdapter(this)
        mDataBinding.viewPager.addOnPageChangeListener(viewPagerPageChangeListener)
        showHidePremium()
        loadInterSearchDeviceUseLib()
        loadNativeOnBoarding()
        // A missing key defaults to "new", which hides the step label; any other stored value
        // shows it.
        if (sharedPreferences?.getString(
                "remoteChangeUiOnBoarding",
                "new"
            )=="new"
        ) {
            mDataBinding.tvStep.visibility = View.GONE
        }else{
            mDataBinding.tvStep.visibility = View.VISIBLE
        }
        // When the key is absent it defaults to true, which enables app-open ads on resume.
        if (getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).getBoolean("remoteAppOpenResume", true)) {
            AppOpenManager.getInstance().enableAppResume()
        } else {
            AppOpenManager.getInstance().disableAppResume()
        }
    }
    private var viewPagerPageChangeListener: ViewPager.OnPageChangeListener =
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Index 0 gets step1 and the last index gets step3; every page in between gets step2.
            // With three layouts, position 1 shows step2. A single-page adapter would show step1,
            // because the first branch is checked first.
            override fun onPageSelected(position: Int) {
                addBottomDots(position)
                if (position == 0) {
                    mDataBinding.tvStep.text = getString(R.string.step1)
                    mDataBinding.tvContentStep.text =
                        getString(R.string.ensure_casting_receiver)
                } else if (position == ImageAdapter.layouts.size - 1) {
                    mDataBinding.tvStep.text = getString(R.string.step3)
                    mDataBinding.tvContentStep.text =
                        getString(R.string.cast_your_videos_images_and_music_and_enjoy)
                } else {
                    mDataBinding.tvStep.text = getString(R.string.step2)
                    mDataBinding.tvContentStep.text =
                        getString(R.string.choose_your_device_to_connect)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }

    /**
     * The native ad loads only with a network connection and "remoteNativeOnBoarding" true (the
     * default). Otherwise the container is emptied and rl_native is made INVISIBLE, which keeps
     * its space in the layout.
     */
    private fun loadNativeOnBoarding() {
        if (CheckInternet(this).haveNetworkConnection()) {
            if (sharedPreferences?.getBoolean(
                    "remoteNativeOnBoarding",
                    true
                )==true
            ) {
                // If ad setup throws, the fr_ads container is cleared so no half-built view is
                // left behind.
                try {
                    val nativeConfig = NativeAdConfig("YOUR_NATIVE_TUTORIAL_AD_UNIT_ID",
                        true,
                        true, R.layout.layout_native_tutorial_v125)
                    val nativeAd =
                        NativeAdHelper(this, this, nativeConfig)
                    nativeAd.setNativeContentView(findViewById<FrameLayout>(R.id.fr_ads))
                    nativeAd.setShimmerLayoutView(findViewById<ShimmerFrameLayout>(R.id.shimmer_native))
                    nativeAd.requestAds(NativeAdParam.Request.create())
                } catch (e: Exception) {
                    e.printStackTrace()
                    findViewById<FrameLayout>(R.id.fr_ads).removeAllViews()
                }
            } else {
                findViewById<FrameLayout>(R.id.fr_ads).removeAllViews()
                findViewById<RelativeLayout>(R.id.rl_native).visibility = View.INVISIBLE
            }
        } else {
            findViewById<FrameLayout>(R.id.fr_ads).removeAllViews()
            findViewById<RelativeLayout>(R.id.rl_native).visibility = View.INVISIBLE
        }
    }

    /**
     * Runs from initView and again from onResume, so a purchase made in SubPremiumActivity hides
     * the icon when the user comes back. frAds becomes INVISIBLE rather than GONE, so it keeps its
     * space.
     */
    private fun showHidePremium() {
        if (!AppPurchase.getInstance().isPurchased(this)) {
            mDataBinding.ivSub.visibility = View.VISIBLE
            mDataBinding.frAds.visibility = View.VISIBLE
        } else {
            mDataBinding.ivSub.visibility = View.GONE
            mDataBinding.frAds.visibility = View.INVISIBLE

        }
    }

    override fun bindViewModel() {
        mDataBinding.tvNext.tap {
            // Advance through the pages; on the last page show the interstitial, then open device search
            if (mDataBinding.viewPager.currentItem < 2) {
                // getItem(1) is the current index plus one, so 0 goes to 1 and 1 goes to 2; index
                // 2 or higher takes the ad branch instead.
                mDataBinding.viewPager.setCurrentItem(
                    getItem(1)
                )
            } else {
                // Navigation in this branch happens only inside onNextAction. If the callback is
                // never invoked, the user stays on the tutorial.
                AperoAd.getInstance().forceShowInterstitial(
                    this,
                    CommonAds.mInterTutorial,
                    object : AperoAdCallback() {
                        override fun onNextAction() {
                            super.onNextAction()
                            showActivity(SearchDevicesActivity::class.java)
                            finish()
                        }

                    })
            }

        }
        mDataBinding.ivSub.tap {
            val bundle = Bundle()
            bundle.putString("key_screen", "key_tutorial")
            showActivity(SubPremiumActivity::class.java, bundle)
        }
    }

    /**
     * Clears linearDots and adds one ImageView per layout, giving the selected drawable only to
     * currentPage. With three layouts and currentPage 1, only the middle dot is selected.
     */
    private fun addBottomDots(currentPage: Int) {
        mDataBinding.linearDots.removeAllViews()
        dots = arrayOfNulls(ImageAdapter.layouts.size)
        for (i in ImageAdapter.layouts.indices) {
            dots!![i] = ImageView(this)
            if (i == currentPage) {
                dots!![i]?.setImageDrawable(
                    resources.getDrawable(R.drawable.bg_select_intro_v125)
                )
            } else {
                dots!![i]?.setImageDrawable(
                    resources.getDrawable(R.drawable.bg_not_select_intro_v125)
                )
            }
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // setMargins takes raw pixels, so the gap is 4px on each side whatever the screen
            // density.
            params.setMargins(4, 0, 4, 0)
            mDataBinding.linearDots.addView(dots!![i], params)
        }
    }

    /**
     * Returns an index offset from the current page; with i = 1 on page 0 it returns 1.
     */
    private fun getItem(i: Int): Int {
        return mDataBinding.viewPager.currentItem + i
    }

    override fun onResume() {
        super.onResume()
        showHidePremium()
    }
    private fun loadInterTutorial() {
    }


    /**
     * Skipped for purchasers or when "remoteInterSearchDevice" is false. Otherwise the loaded ad,
     * possibly null, is stored in CommonAds.mInterSearchDevice rather than in this activity.
     */
    private fun loadInterSearchDeviceUseLib() {
        if (!AppPurchase.getInstance().isPurchased(this)) {
            if (sharedPreferences?.getBoolean("remoteInterSearchDevice", true)==true) {
                AperoAd.getInstance().getInterstitialAds(this,
                    "YOUR_INTER_SEARCH_DEVICE_AD_UNIT_ID",
                    object : AperoAdCallback() {
                        override fun onInterstitialLoad(interstitialAd: ApInterstitialAd?) {
                            super.onInterstitialLoad(interstitialAd)
                            CommonAds.mInterSearchDevice = interstitialAd
                        }
                    })
            }
        }
    }

    /**
     * Back ends the whole process with status 0 instead of just closing this activity.
     */
    override fun onBackPressed() {
        exitProcess(0)
    }

}
