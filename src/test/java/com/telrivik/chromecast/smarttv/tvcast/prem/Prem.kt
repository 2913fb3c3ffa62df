package com.telrivik.chromecast.smarttv.tvcast.prem

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** Small shared steps of the prem tests. */
object Prem {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets a few frames pass (layout, scrolling), also when frames wait for the clock. */
    fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))

    /**
     * The premium screen slides its free-trial row back and forth for ever; with frames that
     * advance the clock by themselves, idling would never end. Frames then wait for [frames].
     */
    fun framesWaitForClock() = ShadowChoreographer.setPaused(true)

    fun prefs() = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("MY_PRE", Context.MODE_PRIVATE)

    /** The activity [from] started last, asserted to be [cls]. */
    fun started(from: Activity, cls: Class<*>): Intent {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        return intent
    }

    /** The default network offers internet, as the app's own check (CheckInternet) asks. */
    fun online() {
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    fun resId(d: Drawable?) = shadowOf(d).createdFromResId

    /** Index of the dot drawn with [selected]; the others are asserted to use another drawable. */
    fun selectedDot(dots: LinearLayout, selected: Int): Int {
        val picked = (0 until dots.childCount).filter { resId((dots.getChildAt(it) as ImageView).drawable) == selected }
        assertEquals(1, picked.size)
        return picked[0]
    }
}
