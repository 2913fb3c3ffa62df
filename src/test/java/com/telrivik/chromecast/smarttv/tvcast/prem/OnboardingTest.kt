/*
 * Walks both onboarding flows. The remoteUiOnBoarding setting picks the newer TutorialActivityV125
 * or the older TutorialActivity. The newer flow is reached from the splash screen; the older one
 * is reached from the subscription screen after the setting is set to "old". Each flow is stepped
 * by swipes and buttons while the test checks the page, the step text and which dot is selected,
 * and each ends on SearchDevicesActivity with the tutorial finishing. swipeLeft needs the pager
 * laid out, so it runs frames() before dragging.
 */
package com.telrivik.chromecast.smarttv.tvcast.prem

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.prem.Prem.idle
import com.telrivik.chromecast.smarttv.tvcast.prem.Prem.selectedDot
import com.telrivik.chromecast.smarttv.tvcast.prem.Prem.started
import com.telrivik.chromecast.smarttv.tvcast.ui.search_devices.SearchDevicesActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.splash.SplashActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.SubPremiumActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.tutorial.TutorialActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.tutorial.TutorialActivityV125
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    /** Drags the pager one page to the left, as a finger would (from a page at rest). */
    private fun swipeLeft(pager: ViewPager) {
        Prem.frames()
        // A pager that has not been laid out has no width to drag across.
        assertTrue(pager.width > 0)
        pager.beginFakeDrag()
        // Seven drags of a tenth of the width move the pager 70% of a page to the left. The tests
        // then find it settled on the next page.
        repeat(7) { pager.fakeDragBy(-pager.width / 10f) }
        pager.endFakeDrag()
        Prem.frames()
    }

    /** A new user's start opens the onboarding remoteUiOnBoarding names ("new": V125). */
    @Test
    fun newUserOnboardingLeadsToDeviceSearch() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        // The intent the splash screen started is reused, so the tutorial receives the same
        // extras.
        val intent = started(splash, TutorialActivityV125::class.java)
        val a = Robolectric.buildActivity(TutorialActivityV125::class.java, intent).setup().get()
        val b = a.mDataBinding
        assertEquals(3, b.viewPager.adapter!!.count)
        // The first page starts with dot 0 selected.
        assertEquals(0, selectedDot(b.linearDots, R.drawable.bg_select_intro_v125))

        swipeLeft(b.viewPager)
        assertEquals(1, b.viewPager.currentItem)
        assertEquals(a.getString(R.string.choose_your_device_to_connect), b.tvContentStep.text)
        assertEquals(1, selectedDot(b.linearDots, R.drawable.bg_select_intro_v125))

        // "Next" advances the pager one page, and the step text and selected dot follow the page.
        b.tvNext.performClick(); idle()
        assertEquals(2, b.viewPager.currentItem)
        assertEquals(a.getString(R.string.cast_your_videos_images_and_music_and_enjoy), b.tvContentStep.text)
        assertEquals(2, selectedDot(b.linearDots, R.drawable.bg_select_intro_v125))

        b.ivSub.performClick()
        // The subscription icon opens SubPremiumActivity with "key_tutorial" as its source.
        assertEquals("key_tutorial", started(a, SubPremiumActivity::class.java).getStringExtra("key_screen"))
        // On the last page, "next" starts the device search and finishes the tutorial.
        b.tvNext.performClick(); idle()
        started(a, SearchDevicesActivity::class.java)
        assertTrue(a.isFinishing)
    }

    /** The other value of remoteUiOnBoarding gives the older tutorial, with next/back buttons. */
    @Test
    fun olderTutorialStepsByButtonsAndSwipe() {
        Prem.framesWaitForClock()
        // Committed before the subscription screen is built, so a back press from it opens the
        // older tutorial.
        Prem.prefs().edit().putString("remoteUiOnBoarding", "old").commit()
        val sub = Robolectric.buildActivity(SubPremiumActivity::class.java,
            android.content.Intent().putExtra("key_screen", "key_splash")).setup().get()
        sub.onBackPressed()
        val a = Robolectric.buildActivity(TutorialActivity::class.java, started(sub, TutorialActivity::class.java)).setup().get()
        val b = a.mDataBinding
        // True when the view with the given id inside the button area is VISIBLE.
        fun shown(id: Int) = b.showButton.findViewById<View>(id).visibility == View.VISIBLE

        assertTrue(shown(R.id.linear_button_step1))
        // Each step has its own button group, and only the group for the current step is shown.
        b.showButton.findViewById<View>(R.id.linear_button_step1).performClick(); idle()
        assertEquals(a.getString(R.string.step2), b.tvStep.text)
        assertTrue(shown(R.id.relative_button_step2) && !shown(R.id.linear_button_step1))
        assertEquals(1, selectedDot(b.linearDots, R.drawable.bg_select_intro))

        b.showButton.findViewById<View>(R.id.linear_back_intro2).performClick(); idle()
        assertEquals(a.getString(R.string.step1), b.tvStep.text)
        assertEquals(0, selectedDot(b.linearDots, R.drawable.bg_select_intro))

        // A swipe moves from step 1 to step 2 as well. The step-2 "next" button then leads on to
        // step 3.
        swipeLeft(b.viewPager)
        b.showButton.findViewById<View>(R.id.linear_next_intro2).performClick(); idle()
        assertEquals(a.getString(R.string.step3), b.tvStep.text)
        assertTrue(shown(R.id.relative_button_step3))
        b.showButton.findViewById<View>(R.id.linear_back_intro3).performClick(); idle()
        // "Back" on step 3 returns the pager to index 1.
        assertEquals(1, b.viewPager.currentItem)
        b.showButton.findViewById<View>(R.id.linear_next_intro2).performClick(); idle()

        // "Start" on the last step opens the device search and finishes the tutorial.
        b.showButton.findViewById<View>(R.id.linear_start_intro3).performClick(); idle()
        started(a, SearchDevicesActivity::class.java)
        assertTrue(a.isFinishing)
    }
}
