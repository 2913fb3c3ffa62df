/*
 * Drives SettingsActivity's rows under Robolectric and checks what each dialog shows and what it
 * leaves behind. That covers values in the "MY_PRE" preferences read through Prem.prefs, the app's
 * locale, and the activities or chooser it starts. Each row is opened through openDialog, which
 * lets frames pass before taking the latest dialog and asserting it is showing. The seek interval
 * is followed from the settings dialog into PlayOnPhoneActivity's player controls. Sending
 * feedback turns app resume off for SettingsActivity, so teardown turns it back on after every
 * test.
 */
package com.telrivik.chromecast.smarttv.tvcast.prem

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ads.control.admob.AppOpenManager
import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.ui.PlayerControlView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.local.SharePrefUtils
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.prem.Prem.frames
import com.telrivik.chromecast.smarttv.tvcast.prem.Prem.prefs
import com.telrivik.chromecast.smarttv.tvcast.prem.Prem.started
import com.telrivik.chromecast.smarttv.tvcast.ui.main_new.MainNewActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.play_on_phone.PlayOnPhoneActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.settings.SettingsActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @After
    fun resumeOn() = AppOpenManager.getInstance().enableAppResumeWithActivity(SettingsActivity::class.java)

    private fun settings() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    private fun openDialog(row: View): Dialog {
        // Letting frames pass lays out the dialog and its list, so the rows exist when languageRow
        // searches them.
        row.performClick(); frames()
        return ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
    }

    private fun languageRow(dialog: Dialog, name: String): View {
        val list = dialog.findViewById<RecyclerView>(R.id.rcl_language_select)
        // Only rows the list has laid out are searched, so a language must be among them to be
        // found.
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            // The clickable part of every row has the id linear_english, whatever language the row
            // shows.
            if (row.findViewById<TextView>(R.id.tv_title_new).text == name) return row.findViewById(R.id.linear_english)
        }
        // fail is a Java void method, so the throw is what lets this function return a View on
        // every path.
        fail("no row $name"); throw AssertionError()
    }

    @Test
    fun languagePickIsStoredAppliedAndTheAppRestartsOnHome() {
        val a = settings()
        assertEquals("English", a.mDataBinding.tvLanguage.text.toString())
        val dialog = openDialog(a.mDataBinding.llLanguage)
        // The pick is saved at once, before OK: "fr" is already in preferences while the dialog is
        // still open.
        languageRow(dialog, "French").performClick(); frames()
        assertEquals("fr", prefs().getString("KEY_LANGUAGE", null))
        assertEquals(R.drawable.rd_check, Prem.resId(languageRow(dialog, "French").findViewById<ImageView>(R.id.iv_language).drawable))
        assertEquals(R.drawable.rd_uncheck, Prem.resId(languageRow(dialog, "English").findViewById<ImageView>(R.id.iv_language).drawable))

        // OK applies the stored language, restarts on MainNewActivity and finishes this screen; a
        // fresh settings screen then shows French.
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        assertEquals("fr", a.resources.configuration.locales[0].language)
        started(a, MainNewActivity::class.java)
        assertTrue(a.isFinishing)
        assertEquals("French", settings().mDataBinding.tvLanguage.text.toString())
    }

    @Test
    fun cancelRestoresTheLanguageStoredBefore() {
        // commit writes synchronously, so the screen built next reads "it".
        prefs().edit().putString("KEY_LANGUAGE", "it").commit()
        val a = settings()
        val dialog = openDialog(a.mDataBinding.llLanguage)
        languageRow(dialog, "Spanish").performClick()
        // Picking Spanish writes "es" right away, which is why cancel has to write the earlier
        // "it" back.
        assertEquals("es", prefs().getString("KEY_LANGUAGE", null))
        dialog.findViewById<View>(R.id.tv_cancel).performClick()
        assertEquals("it", prefs().getString("KEY_LANGUAGE", null))
        // Cancel also sets the locale back to "it", closes the dialog and starts nothing.
        assertEquals("it", a.resources.configuration.locales[0].language)
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun seekIntervalIsStoredAndUsedByThePhonePlayer() {
        val a = settings()
        // 15s is shown before any choice; the stored value is in milliseconds, so 60 s is stored
        // as 60000.
        assertEquals("15s", a.mDataBinding.tvSecond.text.toString())
        val dialog = openDialog(a.mDataBinding.llForwardRewind)
        dialog.findViewById<View>(R.id.rb_60s).performClick()
        assertFalse(dialog.isShowing)
        assertEquals("60s", a.mDataBinding.tvSecond.text.toString())
        assertEquals(60000, prefs().getInt("timeForwardRewind", 0))

        val item = TypeModel("/sdcard/Movies/clip.mp4")
        // The player screen takes one item, plus a one-item list, under these extra keys.
        val intent = Intent().putExtra("bundle video play on phone", item)
            .putParcelableArrayListExtra("bundle list video play on phone", arrayListOf(item))
        val player = Robolectric.buildActivity(PlayOnPhoneActivity::class.java, intent).setup()
        val controls = player.get().findViewById<PlayerControlView>(R.id.exo_controller)
        // The increments are read by reflection from the control view's controlDispatcher field;
        // forward and rewind both use the stored 60000.
        val dispatcher = PlayerControlView::class.java.getDeclaredField("controlDispatcher")
            .apply { isAccessible = true }.get(controls) as DefaultControlDispatcher
        assertEquals(60000L, dispatcher.fastForwardIncrementMs)
        assertEquals(60000L, dispatcher.rewindIncrementMs)
        // destroy releases the player screen before the test ends.
        player.destroy()
    }

    @Test
    fun feedbackIsMailedToSupportAndBlankIsRefused() {
        val a = settings()
        val dialog = openDialog(a.mDataBinding.llFeedback)
        val text = dialog.findViewById<EditText>(R.id.edt_feedback_suggest)
        // Spaces alone count as blank: a toast asks for feedback and nothing is started.
        text.setText("   ")
        dialog.findViewById<View>(R.id.tv_submit).performClick()
        assertEquals(a.getString(R.string.Please_enter_feedback), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(a).nextStartedActivity)

        // Leading and trailing spaces are trimmed from the mail body.
        text.setText(" Casting stops after a minute ")
        dialog.findViewById<View>(R.id.tv_submit).performClick()
        val chooser = shadowOf(a).nextStartedActivity
        // The mail goes through a chooser that wraps an ACTION_SEND of type message/rfc822,
        // addressed to SharePrefUtils.email1.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("message/rfc822", mail.type)
        assertArrayEquals(arrayOf(SharePrefUtils.email1), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Casting stops after a minute", mail.getStringExtra(Intent.EXTRA_TEXT))
        // App resume is left off for SettingsActivity while the chooser is open, which teardown
        // reverses.
        assertTrue(AppOpenManager.getInstance().isAppResumeDisabledWithActivity(SettingsActivity::class.java))

        dialog.findViewById<View>(R.id.tv_not_now).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun workInBackgroundPrivacyPolicyAndVersion() {
        val a = settings()
        val dialog = openDialog(a.mDataBinding.llWorkInBackground)
        // Allow and deny each close their dialog, and the row can be opened again after allow.
        dialog.findViewById<View>(R.id.tv_allow).performClick()
        assertFalse(dialog.isShowing)
        openDialog(a.mDataBinding.llWorkInBackground).findViewById<View>(R.id.tv_deny).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // The privacy link opens as an ACTION_VIEW of SharePrefUtils.privacy.
        a.mDataBinding.tvPrivacyPolicy.performClick()
        val web = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals(SharePrefUtils.privacy, web.dataString)

        // The version line joins the version string and the version name with one space.
        assertEquals(a.getString(R.string.version) + " 1.3.2", a.mDataBinding.tvVersion.text.toString())
        assertEquals(a.getString(R.string.settings), a.findViewById<TextView>(R.id.tv_toolbar).text.toString())
    }
}
