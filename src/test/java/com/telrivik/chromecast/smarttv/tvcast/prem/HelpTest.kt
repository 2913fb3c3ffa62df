/*
 * Checks where the help screen's back action leads, which depends on the key_screen extra it was
 * opened with. The screen must also show its title and the web help text.
 */
package com.telrivik.chromecast.smarttv.tvcast.prem

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.prem.Prem.started
import com.telrivik.chromecast.smarttv.tvcast.ui.help.HelpActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.search_devices.SearchDevicesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpTest {

    @Test
    fun helpPageBackReturnsToDeviceSearchOnlyWhenItCameFromThere() {
        // Opened as if from the device search, through key_screen "key_search_device".
        val fromSearch = Robolectric.buildActivity(HelpActivity::class.java,
            Intent().putExtra("key_screen", "key_search_device")).setup().get()
        assertEquals(fromSearch.getString(R.string.help),
            fromSearch.mDataBinding.header.findViewById<TextView>(R.id.tv_toolbar).text.toString())
        // The help text is found among the lines that visibleLines collects from the window. Each
        // line is prefixed with "text: ".
        val lines = com.telrivik.chromecast.smarttv.tvcast.AppStart.visibleLines(fromSearch.window.decorView)
        assertTrue(lines.contains("text: " + fromSearch.getString(R.string.home_help_web_text)))

        // Here the back icon starts SearchDevicesActivity and finishes the help screen.
        fromSearch.mDataBinding.header.findViewById<View>(R.id.img_back).performClick()
        started(fromSearch, SearchDevicesActivity::class.java)
        assertTrue(fromSearch.isFinishing)

        // Without the extra, a back press only finishes the screen and starts no other activity.
        val other = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        other.onBackPressed()
        assertTrue(other.isFinishing)
        assertNull(shadowOf(other).nextStartedActivity)
    }
}
