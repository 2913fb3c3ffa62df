/*
 * Runs a subscription purchase screen. Each of three buttons logs an analytics event, records
 * which option was picked, pauses app-open resume handling and starts an AppPurchase subscription.
 * The purchase listener set in initView logs a matching success event and shows DialogSubSuccess,
 * whose callback calls onBackPremium. onBackPremium reads the caller key taken from the intent
 * extra and decides which screen opens next, or whether a result is returned, before finishing.
 * The text key in subIdSTR is the state shared between the click handlers and the listener.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.ver2

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.ads.control.admob.AppOpenManager
import com.ads.control.billing.AppPurchase
import com.ads.control.funtion.PurchaseListener
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivitySubVerTwoBinding
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogSubSuccess
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseActivityV3
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.home.v1.HomeVOneActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.home.v2.HomeVTwoActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.MainActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast.WebCastActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main_new.MainNewActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.search_devices.SearchDevicesActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.tutorial.TutorialActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.CommonAds
import com.telrivik.chromecast.smarttv.tvcast.utils.printLog
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.reflect.KClass

class SubVerTwoActivity :

    BaseActivityV3<SubVerTwoViewModel, ActivitySubVerTwoBinding>() {

    private var subId = CommonAds.PRODUCT_ID_YEAR
    /**
     * Set by each button before subscribing, so the purchase callback knows which success event to
     * log. If a purchase arrives without a tap here, it stays empty and no success event is
     * logged.
     */
    private var subIdSTR = ""
    override fun getContentView() = R.layout.activity_sub_ver_two

    override fun createViewModel() = SubVerTwoViewModel::class.java

    /**
     * Key of the screen that opened this one; it drives the routing in onBackPremium.
     */
    private var callingScreen: String? = ""

    override fun initView() {
        FirebaseAnalytics.getInstance(this).logEvent(getString(R.string.sub_show), Bundle())

        try {
            // A missing extra yields the text "null" rather than null, since toString is called on
            // the nullable result. That value matches no branch, so back and exit then leave this
            // screen open.
            callingScreen = intent.getStringExtra("key_screen").toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Receives the outcome of the subscribe calls started by the buttons in bindViewModel.
        AppPurchase.getInstance().setPurchaseListener(object : PurchaseListener {

            override fun onProductPurchased(productId: String, transactionDetails: String) {
                if (subIdSTR == "PRODUCT_ID_MONTH") {
                    FirebaseAnalytics.getInstance(this@SubVerTwoActivity).logEvent(getString(R.string.sub_month_success), Bundle())
                }
                if (subIdSTR == "PRODUCT_ID_YEAR") {
                    FirebaseAnalytics.getInstance(this@SubVerTwoActivity).logEvent(getString(R.string.sub_year_success), Bundle())
                }

                // The free-trial button buys the yearly product, so it logs the same yearly
                // success event.
                if (subIdSTR == "START_FREE_TRIAL") {
                    FirebaseAnalytics.getInstance(this@SubVerTwoActivity).logEvent(getString(R.string.sub_year_success), Bundle())
                }
                // Closing the success dialog routes onward with isPremium true, so every caller
                // branch moves to its next screen.
                DialogSubSuccess(this@SubVerTwoActivity, false) {
                    printLog("DKS bought success")
                    onBackPremium(true)
                }.show()
            }

            // Errors are only logged; the screen stays open so the user can pick an option again.
            override fun displayErrorMessage(errorMsg: String) {
                Log.e("PurchaseListener", "displayErrorMessage:$errorMsg")
            }

            override fun onUserCancelBilling() {
                Toast.makeText(
                    this@SubVerTwoActivity,
                    getString(R.string.user_canceled_billing),
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    override fun bindViewModel() {

        mDataBinding.ivExit.tap {
            onBackPremium(isClose = true)
        }

        mDataBinding.btnStartFree.tap {
            FirebaseAnalytics.getInstance(this).logEvent(getString(R.string.sub_year), Bundle())
            // Resume handling is switched off while the billing flow covers this activity;
            // onBackPremium switches it back on only when no purchase is recorded.
            AppOpenManager.getInstance().disableAppResume()
            subIdSTR = "START_FREE_TRIAL"
            AppPurchase.getInstance().subscribe(this, CommonAds.PRODUCT_ID_YEAR)
        }

        mDataBinding.relayMonthly.tap {
            FirebaseAnalytics.getInstance(this).logEvent(getString(R.string.sub_month), Bundle())
            AppOpenManager.getInstance().disableAppResume()
            subIdSTR = "PRODUCT_ID_MONTH"
            AppPurchase.getInstance().subscribe(this, CommonAds.PRODUCT_ID_MONTH)
        }

        mDataBinding.relayYearly.tap {
            // Logs the lifetime event, although the yearly product is the one bought.
            FirebaseAnalytics.getInstance(this).logEvent(getString(R.string.sub_life_time), Bundle())
            AppOpenManager.getInstance().disableAppResume()
            subIdSTR = "PRODUCT_ID_YEAR"
            AppPurchase.getInstance().subscribe(this, CommonAds.PRODUCT_ID_YEAR)
        }
    }


    /**
     * A back press is handled exactly like the exit button.
     */
    override fun onBackPressed() {
        onBackPremium(isClose = true)
    }

    /**
     * For most callers either flag opens the next screen. For key_tutorial only isPremium opens
     * TutorialActivity; otherwise the screen just finishes. Example: exit tapped when opened from
     * key_splash gives isClose true, so TutorialActivity opens and this activity finishes.
     */
    private fun onBackPremium(isPremium: Boolean = false, isClose: Boolean = false) {

        val appPurchase = AppPurchase.getInstance()
        // Resume handling stays disabled once a purchase is recorded.
        if (!appPurchase.isPurchased(this)) {
            AppOpenManager.getInstance().enableAppResume()
        }
        when (callingScreen) {
            "key_main" -> {}

            "key_splash" -> {
                if (isClose == true || isPremium == true) {
                    showActivity(TutorialActivity::class.java)
                    finish()
                }
                finish()
                return
            }

            "key_main_new" -> {
                if (isClose == true || isPremium == true) {
                    showActivity(MainNewActivity::class.java)
                    finish()
                }
                finish()
                return
            }

            "key_home_one" -> {
                if (isClose == true || isPremium == true) {
                    showActivity(HomeVOneActivity::class.java)
                    finish()
                }
                finish()
                return
            }

            "key_home_two" -> {
                if (isClose == true || isPremium == true) {
                    showActivity(HomeVTwoActivity::class.java)
                    finish()
                }
                finish()
                return
            }

            "key_search_device" -> {
                // The device search screen opens whatever the flags are.
                showActivity(SearchDevicesActivity::class.java)
                finish()
                return
            }

            "key_web_cast" -> {
                // Hands RESULT_OK back to the calling activity instead of starting a new screen.
                setResult(RESULT_OK, Intent(this, WebCastActivity::class.java))
                finish()
                return
            }

            "key_more_frag" -> {}

            "key_language" -> {
                if (isClose == true || isPremium == true) {
                    showActivity(TutorialActivity::class.java)
                    finish()
                }
                finish()
                return
            }

            "key_tutorial" -> {
                if (isPremium == true) {
                    showActivity(TutorialActivity::class.java)
                    finish()
                }
                finish()
                return
            }

            // Unknown source screen: stay on this screen
            else -> return
        }

        // Reached only for key_main and key_more_frag. A premium result restarts MainActivity in a
        // fresh task, clearing the back stack; otherwise the screen just finishes.
        if (isPremium == true) {
            startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            finish()
        }
        finish()

    }

    /**
     * Left empty, because this activity switches no fragments.
     */
    override fun switchFragment(fragment: KClass<*>, bundle: Bundle?, addToBackStack: Boolean) {

    }

    override fun onFragmentResumed(fragment: BaseFragment<*, *>) {

    }

}
