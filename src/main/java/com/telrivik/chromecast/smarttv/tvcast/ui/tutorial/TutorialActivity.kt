/*
 * Runs a three-step onboarding pager with a dot indicator, per-step buttons and step texts.
 * initView wires the ImageAdapter and page listener, preloads a search-device interstitial for
 * users without a purchase, and turns app-open ads on resume on or off from a stored flag.
 * bindViewModel attaches tap handlers that move the pager one page or open the subscription
 * screen. The final start button forces the tutorial interstitial and, only after the ad
 * callback's next action, opens SearchDevicesActivity and finishes. Page selection redraws the
 * dots and swaps the visible button group, and premium visibility is rechecked on every resume.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.tutorial

import android.os.Bundle
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.ads.control.admob.AppOpenManager
import com.ads.control.ads.AperoAd
import com.ads.control.ads.AperoAdCallback
import com.ads.control.ads.wrapper.ApInterstitialAd
import com.ads.control.billing.AppPurchase
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityTutorialBinding
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.search_devices.SearchDevicesActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.SubPremiumActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.CommonAds
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import kotlin.reflect.KClass
import kotlin.system.exitProcess

class TutorialActivity : BaseActivity<TutorialViewModel, ActivityTutorialBinding>() {
    private var dots: Array<ImageView?>? = null

    private var sharedPreferences: SharedPreferences? = null
    override fun createViewModel(): Class<TutorialViewModel> {
        return TutorialViewModel::class.java
    }

    override fun getContentView(): Int {
        return R.layout.activity_tutorial
    }

    override fun initView() {
        // Must be set before loadInterSearchDeviceUseLib runs, since that method skips loading
        // while this field is null.
        sharedPreferences = getSharedPreferences("MY_PRE", MODE_PRIVATE)
        // Draws the indicator for page 0 up front, because the listener added below reacts only to
        // later page selections.
        addBottomDots(0)
        val adapter = ImageAdapter(this)
        mDataBinding.viewPager.adapter = adapter
        mDataBinding.viewPager.addOnPageChangeListener(viewPagerPageChangeListener)

        showHidePremium()

        loadInterSearchDeviceUseLib()

        // A missing key defaults to true, so resume ads stay enabled unless the flag was stored as
        // false.
        if (getSharedPreferences("MY_PRE", MODE_PRIVATE).getBoolean("remoteAppOpenResume", true))
            AppOpenManager.getInstance().enableAppResume()
        else AppOpenManager.getInstance().disableAppResume()

    }

    private fun showHidePremium() {
        // The subscribe icon shows only when no purchase is recorded; onResume repeats this so it
        // hides after a purchase made on the subscription screen.
        if (!AppPurchase.getInstance().isPurchased(this)) {
            mDataBinding.ivSub.visibility = View.VISIBLE
        } else mDataBinding.ivSub.visibility = View.GONE
    }

    override fun bindViewModel() {

        tap(
            mDataBinding.showButton.findViewById<View>(R.id.linear_button_step1),
        ) {
            // getItem adds the offset to the current index, so from page 0 this moves to page 1.
            val i = getItem(1)
            mDataBinding.viewPager.currentItem = i
        }
        tap(
            mDataBinding.showButton.findViewById<View>(R.id.linear_next_intro2),
        ) {
            val i = getItem(1)
            mDataBinding.viewPager.currentItem = i
        }

        tap(
            mDataBinding.showButton.findViewById<View>(R.id.linear_back_intro2),
        ) {
            // Back buttons exist only in the step2 and step3 groups, so from page 1 this goes to 0
            // and from page 2 to 1.
            val i = getItem(-1)
            mDataBinding.viewPager.currentItem = i
        }

        tap(

            mDataBinding.showButton.findViewById<View>(R.id.linear_back_intro3),
        ) {
            val i = getItem(-1)
            mDataBinding.viewPager.currentItem = i
        }

        tap(
            mDataBinding.showButton.findViewById<View>(R.id.linear_start_intro3),
        ) {
            // Navigation waits for onNextAction, so the search screen opens only after the ad
            // library hands control back; finish removes the tutorial from the back stack.
            AperoAd.getInstance().forceShowInterstitial(this, CommonAds.mInterTutorial, object : AperoAdCallback() {
                override fun onNextAction() {
                    super.onNextAction()
                    showActivity(
                        SearchDevicesActivity::class.java
                    )
                    finish()
                }
            })

        }
        tap(
           mDataBinding.ivSub
        ) {
            val bundle = Bundle()
            // Tags the launch with key_tutorial under key_screen; the tutorial is not finished
            // here, so returning lands back on it and onResume rechecks the purchase.
            bundle.putString("key_screen", "key_tutorial")
            showActivity(
                SubPremiumActivity::class.java, bundle
            )
        }
    }

    /**
     * Only onPageSelected does work. Position 0 shows the step1 button and texts, the last adapter
     * index (2 with three drawables) shows step3, and any position in between shows step2.
     */
    private var viewPagerPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            addBottomDots(position)
            if (position == 0) {
                mDataBinding.showButton.findViewById<LinearLayout>(R.id.linear_button_step1)
                    .visibility = View.VISIBLE
                mDataBinding.showButton.findViewById<RelativeLayout>(R.id.relative_button_step2)
                    .visibility = View.GONE
                mDataBinding.showButton.findViewById<RelativeLayout>(R.id.relative_button_step3)
                    .visibility = View.GONE
                mDataBinding.tvStep.text = getString(R.string.step1)
                mDataBinding.tvContentStep.text = getString(R.string.ensure_casting_receiver)
            } else if (position == ImageAdapter.layouts.size - 1) {
                mDataBinding.showButton.findViewById<LinearLayout>(R.id.linear_button_step1)
                    .visibility = View.GONE
                mDataBinding.showButton.findViewById<RelativeLayout>(R.id.relative_button_step2)
                    .visibility = View.GONE
                mDataBinding.showButton.findViewById<RelativeLayout>(R.id.relative_button_step3)
                    .visibility = View.VISIBLE
                mDataBinding.tvStep.text = getString(R.string.step3)
                mDataBinding.tvContentStep.text =
                    getString(R.string.cast_your_videos_images_and_music_and_enjoy)
            } else {
                mDataBinding.showButton.findViewById<LinearLayout>(R.id.linear_button_step1)
                    .visibility = View.GONE
                mDataBinding.showButton.findViewById<RelativeLayout>(R.id.relative_button_step2)
                    .visibility = View.VISIBLE
                mDataBinding.showButton.findViewById<RelativeLayout>(R.id.relative_button_step3)
                    .visibility = View.GONE
                mDataBinding.tvStep.text = getString(R.string.step2)
                mDataBinding.tvContentStep.text = getString(R.string.choose_your_device_to_connect)
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}
    }

    private fun addBottomDots(currentPage: Int) {
        // Clears the previous dots so each call rebuilds exactly one ImageView per drawable
        // instead of appending to the old row.
        if (mDataBinding.linearDots != null) mDataBinding.linearDots.removeAllViews()
        // Reallocated on every page change; it only mirrors the views added to linearDots.
        dots = arrayOfNulls(ImageAdapter.layouts.size)
        for (i in ImageAdapter.layouts.indices) {
            dots!![i] = ImageView(this)
            // The current page gets the selected drawable and every other index gets the
            // unselected one.
            if (i == currentPage) dots!![i]?.setImageDrawable(
                resources.getDrawable(
                    R.drawable.bg_select_intro
                )
            ) else dots!![i]?.setImageDrawable(
                resources.getDrawable(
                    R.drawable.bg_not_select_intro
                )
            )
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // LayoutParams margins are in pixels, so the spacing is four pixels on each side
            // regardless of screen density.
            params.setMargins(4, 0, 4, 0)
            mDataBinding.linearDots.addView(dots!![i], params)
        }
    }

    private fun getItem(i: Int): Int {
        // No bounds check here; ViewPager clamps a currentItem outside zero to count minus one.
        return mDataBinding.viewPager.currentItem + i
    }

    override fun onResume() {
        super.onResume()
        showHidePremium()
    }

    private fun loadInterSearchDeviceUseLib() {
        // Loads only for users without a purchase and when remoteInterSearchDevice is true or
        // absent; the loaded ad is stored in the shared CommonAds field rather than kept in this
        // activity.
        if (!AppPurchase.getInstance().isPurchased(this)) {
            if (sharedPreferences != null) if (sharedPreferences!!.getBoolean(
                    "remoteInterSearchDevice",
                    true
                )
            ) {
                AperoAd.getInstance().getInterstitialAds(this, "YOUR_INTER_SEARCH_DEVICE_AD_UNIT_ID", object : AperoAdCallback() {
                    override fun onInterstitialLoad(interstitialAd: ApInterstitialAd?) {
                        super.onInterstitialLoad(interstitialAd)
                        CommonAds.mInterSearchDevice = interstitialAd
                    }

                })
            }
        }
    }

    override fun onBackPressed() {
        // Ends the whole process with status 0 instead of finishing the activity, so back from the
        // tutorial exits the app.
        exitProcess(0)
    }

    private fun loadInterTutorial() {
    }

    override fun onFragmentResumed(fragment: BaseFragment<*, *>) {
    }

    override fun switchFragment(fragment: KClass<*>, bundle: Bundle?, addToBackStack: Boolean) {
    }
}
