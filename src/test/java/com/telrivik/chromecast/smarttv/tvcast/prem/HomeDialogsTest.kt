/*
 * Tests the home screen's dialogs. The device picker leads to a feedback dialog that builds a
 * mail, and a back press shows either a rating dialog or an exit dialog depending on the stored
 * open count and whether the user has rated. Mails always arrive wrapped in a chooser intent,
 * which mailOf unwraps. The open count lives in the "rate_app_pref" preferences, and openCount
 * writes it after the screen exists but before back is pressed.
 */
package com.telrivik.chromecast.smarttv.tvcast.prem

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.Spinner
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.connect_sdk_tv.DialogTelriVik
import com.telrivik.chromecast.smarttv.tvcast.data.local.SharePrefUtils
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogExitApp
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogFeedback
import com.telrivik.chromecast.smarttv.tvcast.dialog.RatingDialog
import com.telrivik.chromecast.smarttv.tvcast.prem.Prem.frames
import com.telrivik.chromecast.smarttv.tvcast.ui.home.v1.HomeVOneActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.MainActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Dialogs of the home screen: feedback from the device picker, rating and exit on leaving. */
@RunWith(RobolectricTestRunner::class)
class HomeDialogsTest {

    @Before
    fun noTv() {
        // Cleared before each test so a value left by another test cannot change what the screens
        // show.
        Constants.mTV = null
    }

    private fun home() = Robolectric.buildActivity(HomeVOneActivity::class.java).setup().get()

    /**
     * commit() writes synchronously, so the count is stored before the next back press reads it.
     */
    private fun openCount(a: Activity, count: Int) =
        a.getSharedPreferences("rate_app_pref", Context.MODE_PRIVATE).edit().putInt("count_open_app", count).commit()

    /**
     * Asserts the outer intent is a chooser and returns the mail intent inside it. Fails if the
     * extra is missing.
     */
    private fun mailOf(chooser: Intent): Intent {
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    /** On the old home the mail is built beside the picker; on MainActivity by EmailHelpAction. */
    @Test
    fun pickerFeedbackMailsDeviceTypeAndText() {
        // Both home screens must build the same mail from the same taps.
        for (screen in listOf(HomeVOneActivity::class.java, MainActivity::class.java)) {
            val a = Robolectric.buildActivity(screen).setup().get()
            a.findViewById<View>(R.id.img_media_cast).performClick(); frames()
            val picker = ShadowDialog.getLatestDialog() as DialogTelriVik
            // Opening the feedback dialog hides the picker without dismissing it, and the picker
            // shows again when feedback is closed.
            picker.findViewById<View>(R.id.tv_feedback).performClick(); frames()
            val feedback = ShadowDialog.getLatestDialog() as DialogFeedback
            assertFalse(picker.isShowing)

            val spinner = feedback.findViewById<Spinner>(R.id.spinner_feedback)
            // With eight device types in the list, index 3 gives the "Roku" prefix in the mail
            // text.
            assertEquals(8, spinner.adapter.count)
            spinner.setSelection(3); frames()
            feedback.findViewById<EditText>(R.id.edt_help_info).setText("No sound on the TV ")
            feedback.findViewById<View>(R.id.tv_submit).performClick()
            val mail = mailOf(shadowOf(a).nextStartedActivity)
            assertEquals(Intent.ACTION_SEND, mail.action)
            assertArrayEquals(arrayOf(SharePrefUtils.email1), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
            // The typed text ends with a space, and the mail carries it trimmed: "No sound on the
            // TV " becomes "No sound on the TV".
            assertEquals("Roku: No sound on the TV", mail.getStringExtra(Intent.EXTRA_TEXT))

            feedback.findViewById<View>(R.id.tv_not_now).performClick()
            assertFalse(feedback.isShowing)
            assertTrue(picker.isShowing)
            // The picker is dismissed so the next pass starts with no dialog left showing.
            picker.dismiss()
        }
    }

    @Test
    fun lowRatingIsMailedAndStoredThenLeavingAsksToExit() {
        val a = home()
        // With no stored open count and no rating yet, back shows the rating dialog.
        a.onBackPressed()
        val rating = ShadowDialog.getLatestDialog() as RatingDialog
        rating.findViewById<RatingBar>(R.id.rating_bar).rating = 2f
        rating.findViewById<EditText>(R.id.edt_content).setText(" Too many steps ")
        rating.findViewById<View>(R.id.tv_submit).performClick()
        val mail = mailOf(shadowOf(a).nextStartedActivity)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The feedback is trimmed and its spaces are encoded as %20, but the newline between the
        // two parts stays as written.
        assertEquals("mailto:${SharePrefUtils.email},${SharePrefUtils.email1}?subject=${SharePrefUtils.subject}" +
                "&body=Rate : 2\nContent: Too%20many%20steps", mail.dataString)
        // A low rating still marks the app as rated, and the home screen then finishes.
        assertTrue(SharePrefUtils.isRated(a))
        assertTrue(a.isFinishing)

        // Now that the app is rated, back shows the exit dialog. Cancel closes it and keeps the
        // screen open.
        val again = home()
        again.onBackPressed()
        val exit = ShadowDialog.getLatestDialog() as DialogExitApp
        assertTrue(exit.isShowing)
        exit.findViewById<View>(R.id.tv_cancel).performClick()
        assertFalse(exit.isShowing)
        assertFalse(again.isFinishing)
    }

    /** Unrated, back asks for a rating at opens 1-4, 6, 8 and 10 and offers the exit otherwise. */
    @Test
    fun openCountPicksRatingOrExitAndLaterCountsTheOpen() {
        // Each entry maps a stored open count to whether back should show the rating dialog (true)
        // or the exit dialog (false).
        val expected = mapOf(1 to true, 4 to true, 5 to false, 6 to true, 7 to false, 10 to true, 11 to false)
        for ((count, rate) in expected) {
            val a = home()
            openCount(a, count)
            a.onBackPressed()
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals("open $count", rate, dialog is RatingDialog)
            assertEquals("open $count", !rate, dialog is DialogExitApp)
            // Dismissed so that the next pass's latest dialog is a new one.
            dialog.dismiss()
        }
        val a = home()
        openCount(a, 3)
        a.onBackPressed()
        // "Later" at count 3 raises the count to 4, leaves the app unrated and finishes the
        // screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_later).performClick()
        assertEquals(4, SharePrefUtils.getCountOpenApp(a))
        assertFalse(SharePrefUtils.isRated(a))
        assertTrue(a.isFinishing)
    }
}
