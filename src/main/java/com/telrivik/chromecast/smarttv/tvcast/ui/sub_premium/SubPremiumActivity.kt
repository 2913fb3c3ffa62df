/*
 * Shows a premium offer screen with monthly, yearly and lifetime plans, starts the matching
 * billing flow when a plan is tapped, and routes the user onward when the screen closes. initView
 * reads store prices from AppPurchase, shows each sale price beside a struck-through higher price
 * computed from it, and registers a purchase listener. bindViewModel wires the plan buttons, which
 * store the chosen plan in subIdSTR before calling billing. The listener reads that field to log
 * success events, then shows a dialog whose callback calls onBackPremium. onBackPremium picks the
 * next screen from the "key_screen" extra read in initView.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import com.ads.control.admob.AppOpenManager
import com.ads.control.billing.AppPurchase
import com.ads.control.funtion.PurchaseListener
import com.bumptech.glide.Glide
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.local.SharePrefUtils
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivitySubPremiumBinding
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogSubSuccess
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseActivityV2
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.home.v1.HomeVOneActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.home.v2.HomeVTwoActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.MainActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast.WebCastActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main_new.MainNewActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.search_devices.SearchDevicesActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.tutorial.TutorialActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.tutorial.TutorialActivityV125
import com.telrivik.chromecast.smarttv.tvcast.utils.CommonAds
import com.telrivik.chromecast.smarttv.tvcast.utils.printLog
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.checkFistLastCurrency
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.currencySub
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.NumberFormat
import kotlin.reflect.KClass

class SubPremiumActivity : BaseActivityV2<SubPremiumViewModel, ActivitySubPremiumBinding>() {
    /**
     * Opened on "MY_PRE" in initView and read only for "remoteUiOnBoarding" in onBackPremium. If
     * it is still null, those comparisons are false and TutorialActivity is chosen.
     */
    private var sharedPreferences: SharedPreferences? = null
    /**
     * Paired with leftAnimation: each one's end listener starts the other, set up in startAnim.
     */
    private var rightAnimation: Animation? = null
    private var leftAnimation: Animation? = null
    /**
     * Holds the plan of the last tapped button as one of three literals. The purchase listener
     * checks this field, not the productId it receives, so while it is empty only the total
     * success event is logged.
     */
    private var subIdSTR = ""
    /**
     * Selects the branch in onBackPremium that decides where the user goes next.
     */
    private var callingScreen = ""
    /**
     * Each price string stays "" if its lookup throws, and all three are reused in the description
     * text.
     */
    private var priceMonthSale = ""
    private var priceLifeTimeSale = ""
    private var priceYear = ""
    /**
     * Uses default locale grouping, so in a US locale 1234.5 becomes "1,234.5".
     */
    private val numberFm = NumberFormat.getInstance()
    override fun getContentView(): Int = R.layout.activity_sub_premium

    override fun initView() {
        mDataBinding.tvTermsConditions.isSelected=true
        mDataBinding.tvPrivacyPolicy.isSelected=true
        // Same preferences file that onBackPremium queries for the onboarding variant.
        sharedPreferences = getSharedPreferences("MY_PRE", Context.MODE_PRIVATE)
        // Both display events are logged each time initView runs.
        FirebaseAnalytics.getInstance(this).logEvent(getString(R.string.sub_show), Bundle())
        FirebaseAnalytics.getInstance(this).logEvent("display_sub_us", Bundle())
        Glide.with(this)
            .load(R.drawable.ic_super_sale)
            .into(mDataBinding.ivSuperSub)
        Glide.with(this)
            .load(R.drawable.bg_btn_get_3_dau_free_trial)
            .into(mDataBinding.imgStartFree)
        leftAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_left)
        // Overrides the duration loaded from the anim resource, so each slide takes 150 ms.
        leftAnimation?.duration = 150
        rightAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_right)
        rightAnimation?.duration = 150
        startAnim()
        try {
            // A missing extra gives null, and null.toString() yields "null". That matches no
            // branch in onBackPremium, so exit taps then do nothing.
            callingScreen = intent.getStringExtra("key_screen").toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Strike-through marks the computed reference prices as the crossed-out originals beside
        // the sale prices.
        mDataBinding.tvMonthReal.paintFlags = mDataBinding.tvMonthReal.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        mDataBinding.tvLifeTimeReal.paintFlags = mDataBinding.tvLifeTimeReal.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // These lines only log the raw store prices and do not affect the display.
        printLog("DKS SUB = " + AppPurchase.getInstance().getPriceSub(CommonAds.PRODUCT_ID_MONTH))
        printLog("DKS SUB = " + AppPurchase.getInstance().getPriceSub(CommonAds.PRODUCT_ID_YEAR))
        printLog("DKS SUB = " + AppPurchase.getInstance().getPrice(CommonAds.PRODUCT_LIFE_TIME))
        printLog("DKS SUB = " + AppPurchase.getInstance().getPrice(CommonAds.PRODUCT_LIFE_TIME))

        try {
            // Lifetime block: the sale text is the store price, and the reference price is derived
            // from the numeric value.
            priceLifeTimeSale = AppPurchase.getInstance().getPrice(CommonAds.PRODUCT_LIFE_TIME)
            mDataBinding.tvLifeTimeSale.text = priceLifeTimeSale
            if (priceLifeTimeSale.isNotEmpty()) {
                // The result picks the currency placement: true appends currencySub after the
                // number with a space, false puts it directly before the number.
                if (priceLifeTimeSale.checkFistLastCurrency()) {
                    // The value is scaled by 2.5 and divided by 1e6. For example, 4,000,000
                    // becomes 10 and shows as "10 " plus the currency.
                    mDataBinding.tvLifeTimeReal.text =
                        numberFm.format(AppPurchase.getInstance().getPriceWithoutCurrency(CommonAds.PRODUCT_LIFE_TIME, 1) * 2.5 / 1e6) + " " + priceLifeTimeSale.currencySub
                } else {
                    mDataBinding.tvLifeTimeReal.text =
                        priceLifeTimeSale.currencySub + numberFm.format(AppPurchase.getInstance().getPriceWithoutCurrency(CommonAds.PRODUCT_LIFE_TIME, 1) * 2.5 / 1e6)
                }
            } else {
                // An empty price clears both texts, so no lone currency symbol or zero appears.
                mDataBinding.tvLifeTimeReal.text = ""
                mDataBinding.tvLifeTimeSale.text = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            priceMonthSale = AppPurchase.getInstance().getPriceSub(CommonAds.PRODUCT_ID_MONTH)
            mDataBinding.tvMonthSale.text = priceMonthSale
            if (priceMonthSale.isNotEmpty()) {
                if (priceMonthSale.checkFistLastCurrency()) {
                    // The monthly reference price is doubled, then divided by 1000000. For
                    // example, 2,500,000 * 2 / 1000000 gives 5.
                    mDataBinding.tvMonthReal.text = numberFm.format(AppPurchase.getInstance().getPriceWithoutCurrency(CommonAds.PRODUCT_ID_MONTH, 2) * 2 / 1000000) + " " + priceMonthSale.currencySub
                } else {
                    mDataBinding.tvMonthReal.text = priceMonthSale.currencySub + numberFm.format(AppPurchase.getInstance().getPriceWithoutCurrency(CommonAds.PRODUCT_ID_MONTH, 2) * 2 / 1000000)
                }
            } else {
                mDataBinding.tvMonthReal.text = ""
                mDataBinding.tvMonthSale.text = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // The yearly plan has no computed reference price. tvYearReal shows the store price
            // with a "/ years" suffix.
            priceYear = AppPurchase.getInstance().getPriceSub(CommonAds.PRODUCT_ID_YEAR)
            mDataBinding.tvYearReal.text = "${priceYear}/ ${getString(R.string.years)}"
            // Concatenates all three prices, so it must run after the month and lifetime blocks.
            // If either block failed, its parentheses are left empty.
            mDataBinding.tvDescription.text = getString(R.string.subscribed_users_have_unlimited) + " (" + priceMonthSale + ")." + getString(R.string.Yearly) + " (" + priceYear + ") " + getString(R.string.auto_renewing) + " (" + priceLifeTimeSale + "). " +
                    getString(R.string.all_updates_and_new_features) + getString(R.string.account_will_be_charged_for_renewal) + " " +
                    getString(R.string.subscriptions_may_be_managed_by_the_user)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The listener is set on the AppPurchase singleton, and each initView call registers it
        // again with this activity as the target.
        AppPurchase.getInstance().setPurchaseListener(object : PurchaseListener {
            override fun onProductPurchased(productId: String, transactionDetails: String) {
                // The three checks are exclusive, because subIdSTR holds at most one literal at a
                // time.
                if (subIdSTR == "PRODUCT_ID_MONTH") {
                    FirebaseAnalytics.getInstance(this@SubPremiumActivity).logEvent(getString(R.string.sub_month_success), Bundle())
                    val bundle1 = Bundle()
                    bundle1.putString("monthly", "")
                    FirebaseAnalytics.getInstance(this@SubPremiumActivity).logEvent("pay_success", bundle1)
                }
                if (subIdSTR == "PRODUCT_ID_YEAR") {
                    FirebaseAnalytics.getInstance(this@SubPremiumActivity).logEvent(getString(R.string.sub_year_success), Bundle())
                    val bundle1 = Bundle()
                    bundle1.putString("yearly", "")
                    FirebaseAnalytics.getInstance(this@SubPremiumActivity).logEvent("pay_success", bundle1)
                }
                if (subIdSTR == "PRODUCT_LIFE_TIME") {
                    FirebaseAnalytics.getInstance(this@SubPremiumActivity).logEvent(getString(R.string.sub_life_time_success), Bundle())
                    val bundle1 = Bundle()
                    bundle1.putString("lifetime", "")
                    FirebaseAnalytics.getInstance(this@SubPremiumActivity).logEvent("pay_success", bundle1)
                }
                // Logged on every purchase callback, whatever the plan.
                FirebaseAnalytics.getInstance(this@SubPremiumActivity).logEvent(getString(R.string.success_total), Bundle())
                // The dialog's callback is the only path here that passes isPremium = true to
                // onBackPremium.
                DialogSubSuccess(this@SubPremiumActivity, false) {
                    printLog("DKS bought success")
                    onBackPremium(isPremium = true)
                }.show()
            }

            override fun displayErrorMessage(errorMsg: String) {
                // Errors are only logged, and the screen stays open.
                Log.e("PurchaseListener", "displayErrorMessage:$errorMsg")
            }

            override fun onUserCancelBilling() {
                // A cancel only shows a toast, leaving the screen open so another plan can be
                // picked.
                Toast.makeText(this@SubPremiumActivity, getString(R.string.user_canceled_billing), Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Runs the promo card back and forth forever. Left ends start right and right ends start left,
     * until the activity goes away.
     */
    private fun startAnim() {
        mDataBinding.rl3DayFree.startAnimation(leftAnimation)
        // The listener is attached right after startAnimation, in the same main-thread pass, so it
        // is in place before the first 150 ms slide ends.
        leftAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                mDataBinding.rl3DayFree.startAnimation(rightAnimation)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        rightAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                mDataBinding.rl3DayFree.startAnimation(leftAnimation)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
    }

    override fun bindViewModel() {
        // The exit button and the back key both call onBackPremium with isClose = true.
        mDataBinding.ivExit.tap {
            onBackPremium(isClose = true)
        }
        mDataBinding.linearMonthly.tap {
            val bundle1 = Bundle()
            bundle1.putString("monthly", "")
            FirebaseAnalytics.getInstance(this@SubPremiumActivity).logEvent("sub_click_us", bundle1)
            // Must be set before billing starts, because the purchase listener reads it to pick
            // the events to log.
            subIdSTR = "PRODUCT_ID_MONTH"
            FirebaseAnalytics.getInstance(this@SubPremiumActivity).logEvent(getString(R.string.sub_month), Bundle())
            FirebaseAnalytics.getInstance(this@SubPremiumActivity).logEvent(getString(R.string.click_total), Bundle())
            AppPurchase.getInstance().subscribe(this@SubPremiumActivity, CommonAds.PRODUCT_ID_MONTH)
            // App resume is disabled once the billing flow starts. onBackPremium re-enables it
            // only while the user has no purchase.
            AppOpenManager.getInstance().disableAppResume()
        }
        mDataBinding.linearLifeTime.tap {
            val bundle1 = Bundle()
            bundle1.putString("lifetime", "")
            FirebaseAnalytics.getInstance(this@SubPremiumActivity).logEvent("sub_click_us", bundle1)
            subIdSTR = "PRODUCT_LIFE_TIME"
            FirebaseAnalytics.getInstance(this@SubPremiumActivity).logEvent(getString(R.string.sub_life_time), Bundle())
            FirebaseAnalytics.getInstance(this@SubPremiumActivity).logEvent(getString(R.string.click_total), Bundle())
            // The lifetime plan goes through purchase, while the monthly and yearly plans go
            // through subscribe.
            AppPurchase.getInstance().purchase(this@SubPremiumActivity, CommonAds.PRODUCT_LIFE_TIME)
            AppOpenManager.getInstance().disableAppResume()
        }
        // The free-trial button starts the yearly subscription.
        mDataBinding.btnStartFree.tap {
            val bundle1 = Bundle()
            bundle1.putString("yearly", "")
            FirebaseAnalytics.getInstance(this@SubPremiumActivity).logEvent("sub_click_us", bundle1)
            subIdSTR = "PRODUCT_ID_YEAR"
            FirebaseAnalytics.getInstance(this@SubPremiumActivity).logEvent(getString(R.string.sub_year), Bundle())
            FirebaseAnalytics.getInstance(this@SubPremiumActivity).logEvent(getString(R.string.click_total), Bundle())
            AppPurchase.getInstance().subscribe(this@SubPremiumActivity, CommonAds.PRODUCT_ID_YEAR)
            AppOpenManager.getInstance().disableAppResume()
        }
        mDataBinding.tvPrivacyPolicy.tap {
            // Opens the stored link in whatever app handles ACTION_VIEW for that URI.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(SharePrefUtils.privacy)))
        }
        mDataBinding.tvTermsConditions.tap {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(SharePrefUtils.termOfConditions)))
        }
    }

    /**
     * Empty overrides satisfy the base class, since this activity hosts no fragments.
     */
    override fun onFragmentResumed(fragment: BaseFragment<*, *>) {

    }

    override fun switchFragment(
        fragment: KClass<*>, bundle: Bundle?, addToBackStack: Boolean
    ) {
    }

    override fun createViewModel(): Class<SubPremiumViewModel> {
        return SubPremiumViewModel::class.java
    }

    /**
     * The back key behaves like the exit button instead of the default back action.
     */
    override fun onBackPressed() {
        onBackPremium(isClose = true)
    }

    /**
     * Leaves this screen and opens the next one depending on the screen that opened it.
     */
    private fun onBackPremium(isPremium: Boolean? = false, isClose: Boolean? = false) {
        // Restores app resume disabled by the plan buttons, but only when no purchase is recorded.
        if (!AppPurchase.getInstance().isPurchased(this)) {
            AppOpenManager.getInstance().enableAppResume()
        }
        // The when has no else branch, so an unknown source leaves the screen open.
        when (callingScreen) {
            "key_splash_first" -> {
                // After the first splash, the user always goes to MainNewActivity, whether the
                // screen was closed or a purchase was made.
                showActivity(MainNewActivity::class.java)
                finish()
            }

            "key_language" -> {
                // Every call here passes isClose or isPremium as true, so this inner branch runs
                // on each exit from the language screen.
                if (isClose == true || isPremium == true) {
                    // An unset preference defaults to "new", which picks TutorialActivityV125.
                    if (sharedPreferences?.getString("remoteUiOnBoarding", "new") == "new") {
                        showActivity(TutorialActivityV125::class.java)
                    } else {
                        showActivity(TutorialActivity::class.java)
                    }
                    finish()
                }
                finish()
            }

            "key_main_new" -> {
                if (isClose == true || isPremium == true) {
                    showActivity(MainNewActivity::class.java)
                    finish()
                }
                finish()
            }

            "key_web_cast" -> {
                // Returns RESULT_OK to the web cast caller instead of starting a new screen.
                this.setResult(RESULT_OK, Intent(this, WebCastActivity::class.java))
                finish()
            }

            "key_tutorial_first" -> {
                // Both tutorial-first and device-search sources continue to SearchDevicesActivity.
                showActivity(SearchDevicesActivity::class.java)
                finish()
            }

            "key_search_device" -> {
                showActivity(SearchDevicesActivity::class.java)
                finish()
            }

            "key_home_two" -> {
                // Closing and buying both reopen the matching home screen.
                if (isClose == true || isPremium == true) {
                    showActivity(HomeVTwoActivity::class.java)
                    finish()
                }
                finish()
            }

            "key_home_one" -> {
                if (isClose == true || isPremium == true) {
                    showActivity(HomeVOneActivity::class.java)
                    finish()
                }
                finish()
            }

            "key_main", "key_more_frag" -> {
                // Here only a purchase leads somewhere new. A plain close just finishes and
                // returns to the previous screen.
                if (isPremium == true) {
                    // Clearing the task rebuilds MainActivity from scratch after a purchase, with
                    // no older screens left behind it.
                    startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    finish()
                }
                finish()
            }

            "key_tutorial" -> {
                // Like the main branch, a close from the tutorial source simply finishes, and only
                // a purchase restarts the tutorial.
                if (isPremium == true) {
                    if (sharedPreferences?.getString("remoteUiOnBoarding", "new") == "new") {
                        showActivity(TutorialActivityV125::class.java)
                    } else {
                        showActivity(TutorialActivity::class.java)
                    }
                    finish()
                }
                finish()
            }

            "key_splash" -> {
                // The splash source follows the same tutorial choice as the language source, based
                // on the stored onboarding variant.
                if (isClose == true || isPremium == true) {
                    if (sharedPreferences?.getString("remoteUiOnBoarding", "new") == "new") {
                        showActivity(TutorialActivityV125::class.java)
                    } else {
                        showActivity(TutorialActivity::class.java)
                    }
                    finish()
                }
                finish()
            }
        }
    }
}
