/*
 * Drives the two premium screens under Robolectric, opening each with a "key_screen" extra that
 * decides where the screen goes once it is closed or a purchase is confirmed. Purchases go through
 * TestBilling. A click on a plan only reaches billing, which logs one PurchaseListener line per
 * request and leaves the user unpaid. TestBilling.completePurchase instead reports a bought
 * product and brings up DialogSubSuccess. Routes are read from the activity each screen started
 * last, through Prem.started. Because the paid flow turns app resume off and leaves billing paid,
 * teardown turns both back.
 */
package com.telrivik.chromecast.smarttv.tvcast.prem

import android.app.Activity
import android.content.Intent
import android.view.View
import com.ads.control.admob.AppOpenManager
import com.ads.control.billing.AppPurchase
import com.ads.control.billing.TestBilling
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogSubSuccess
import com.telrivik.chromecast.smarttv.tvcast.prem.Prem.idle
import com.telrivik.chromecast.smarttv.tvcast.prem.Prem.started
import com.telrivik.chromecast.smarttv.tvcast.ui.home.v1.HomeVOneActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.home.v2.HomeVTwoActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.MainActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main_new.MainNewActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.search_devices.SearchDevicesActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.SubPremiumActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.ver2.SubVerTwoActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.tutorial.TutorialActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.tutorial.TutorialActivityV125
import com.telrivik.chromecast.smarttv.tvcast.utils.CommonAds
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PremiumTest {

    @Before
    fun setUp() = Prem.framesWaitForClock()

    @After
    fun unpaid() {
        // Runs after every test, so a test that completes a purchase does not leave the next one
        // starting paid.
        TestBilling.setPaid(false)
        // The paid route asserts that app resume is off; turning it back on keeps that state from
        // reaching later tests.
        AppOpenManager.getInstance().enableAppResume()
    }

    /**
     * A null key adds no extra at all, which is how the screen opened without a key is built;
     * setup() takes the activity through create, start and resume.
     */
    private fun <T : Activity> open(cls: Class<T>, key: String?): T =
        Robolectric.buildActivity(cls, Intent().apply { key?.let { putExtra("key_screen", it) } }).setup().get()

    /** Billing's purchase report, then OK on the success dialog. */
    private fun buyAndConfirm(product: String) {
        // Idling after the report lets the screen react before the latest dialog is looked up.
        TestBilling.completePurchase(product); idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is DialogSubSuccess && dialog.isShowing)
        // Idling after OK runs the route, so Prem.started can then find the next activity.
        dialog.findViewById<View>(R.id.btn_okay).performClick(); idle()
    }

    @Test
    fun plansWithStorePricesEachReachBillingWhichAnswersUnpaid() {
        val a = open(SubPremiumActivity::class.java, "key_search_device")
        val b = a.mDataBinding
        // Sale and real prices are compared with the bound text views exactly as formatted, so any
        // change in rounding or currency layout breaks these equalities.
        assertEquals("$4.99", b.tvMonthSale.text.toString())
        assertEquals("$9.98", b.tvMonthReal.text.toString())
        assertEquals("$9.99", b.tvLifeTimeSale.text.toString())
        assertEquals("$24.975", b.tvLifeTimeReal.text.toString())
        assertEquals("$29.99/ " + a.getString(R.string.years), b.tvYearReal.text.toString())
        assertTrue(b.tvDescription.text.contains("($4.99)"))

        // Clearing the log first means the three lines counted below come from these three clicks
        // only.
        ShadowLog.clear()
        listOf(b.linearMonthly, b.linearLifeTime, b.btnStartFree).forEach { it.performClick(); idle() }
        val errors = ShadowLog.getLogsForTag("PurchaseListener").map { it.msg }
        // There is one log line per click, in click order: monthly asks for PRODUCT_ID_MONTH,
        // lifetime for PRODUCT_LIFE_TIME and the start-free button for PRODUCT_ID_YEAR.
        assertEquals(3, errors.size)
        listOf(CommonAds.PRODUCT_ID_MONTH, CommonAds.PRODUCT_LIFE_TIME, CommonAds.PRODUCT_ID_YEAR)
            .forEachIndexed { i, id -> assertTrue(errors[i].contains(id)) }
        // An unpaid answer shows no success dialog and leaves the screen open.
        assertFalse(AppPurchase.getInstance().isPurchased(a))
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(a.isFinishing)

        // With key_search_device, the exit icon opens SearchDevicesActivity and finishes the
        // screen.
        b.ivExit.performClick()
        started(a, SearchDevicesActivity::class.java)
        assertTrue(a.isFinishing)
    }

    @Test
    fun paidUserGetsSuccessDialogThenTheRouteOfTheKey() {
        val a = open(SubPremiumActivity::class.java, "key_home_one")
        // Start free asks for the yearly plan, the same product completed next.
        a.mDataBinding.btnStartFree.performClick()
        buyAndConfirm(CommonAds.PRODUCT_ID_YEAR)
        started(a, HomeVOneActivity::class.java)
        assertTrue(a.isFinishing)
        // After a confirmed purchase, app resume is left off.
        assertFalse(AppOpenManager.getInstance().isAppResumeEnabled)

        val main = open(SubPremiumActivity::class.java, "key_main")
        // No plan is clicked here: the purchase report alone is enough for the screen to show the
        // dialog.
        buyAndConfirm(CommonAds.PRODUCT_ID_MONTH)
        val flags = started(main, MainActivity::class.java).flags
        // Infix and binds tighter than !=, so each check reads (flags and FLAG) != 0; key_main
        // both clears the task and starts a new one.
        assertTrue(flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 && flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        val tutorial = open(SubPremiumActivity::class.java, "key_tutorial")
        buyAndConfirm(CommonAds.PRODUCT_LIFE_TIME)
        // After a purchase, key_tutorial goes to TutorialActivityV125, while closing with the same
        // key starts nothing (see the next test).
        started(tutorial, TutorialActivityV125::class.java)
    }

    @Test
    fun closingRoutesByKeyScreen() {
        // A null target means closing only finishes the screen and starts no activity.
        val routes = mapOf(
            "key_splash_first" to MainNewActivity::class.java, "key_main_new" to MainNewActivity::class.java,
            "key_language" to TutorialActivityV125::class.java, "key_splash" to TutorialActivityV125::class.java,
            "key_tutorial_first" to SearchDevicesActivity::class.java,
            "key_home_one" to HomeVOneActivity::class.java, "key_home_two" to HomeVTwoActivity::class.java,
            "key_main" to null, "key_more_frag" to null, "key_tutorial" to null
        )
        for ((key, target) in routes) {
            val a = open(SubPremiumActivity::class.java, key)
            a.onBackPressed()
            // The key is the assertion message, so a failure names the route that broke.
            assertEquals(key, target?.name, shadowOf(a).nextStartedActivity?.component?.className)
            assertTrue(key, a.isFinishing)
        }
        val web = open(SubPremiumActivity::class.java, "key_web_cast")
        web.mDataBinding.ivExit.performClick()
        // key_web_cast hands RESULT_OK back to its caller instead of starting a screen.
        assertEquals(Activity.RESULT_OK, shadowOf(web).resultCode)
        val none = open(SubPremiumActivity::class.java, null)
        none.onBackPressed()
        // Without a key, back is ignored and the screen stays open.
        assertFalse(none.isFinishing)
    }

    /** HomeVTwo's premium icon brings the user back to HomeVTwo, not to HomeVOne. */
    @Test
    fun homeTwoPaywallReturnsToHomeTwo() {
        val home = Robolectric.buildActivity(HomeVTwoActivity::class.java).setup().get()
        home.mDataBinding.toolbarMain.findViewById<View>(R.id.iv_sub).performClick()
        // The screen is built from the very intent HomeVTwo started, so the key that intent
        // carries decides the exit route.
        val sub = Robolectric.buildActivity(SubPremiumActivity::class.java, started(home, SubPremiumActivity::class.java)).setup().get()
        sub.mDataBinding.ivExit.performClick()
        started(sub, HomeVTwoActivity::class.java)
    }

    /** The premium screen the start opens when verSub is "v2" (key_splash). */
    @Test
    fun secondPremiumScreenReachesBillingAndRoutes() {
        // With key_splash, this screen's exit goes to TutorialActivity, whereas SubPremiumActivity
        // goes to TutorialActivityV125 for the same key.
        val a = open(SubVerTwoActivity::class.java, "key_splash")
        ShadowLog.clear()
        // There is no idle between these clicks, yet each still logs one PurchaseListener line.
        listOf(a.mDataBinding.btnStartFree, a.mDataBinding.relayMonthly, a.mDataBinding.relayYearly).forEach { it.performClick() }
        assertEquals(3, ShadowLog.getLogsForTag("PurchaseListener").size)
        assertFalse(a.isFinishing)
        a.mDataBinding.ivExit.performClick()
        started(a, TutorialActivity::class.java)

        val main = open(SubVerTwoActivity::class.java, "key_main")
        buyAndConfirm(CommonAds.PRODUCT_ID_YEAR)
        started(main, MainActivity::class.java)
    }
}
