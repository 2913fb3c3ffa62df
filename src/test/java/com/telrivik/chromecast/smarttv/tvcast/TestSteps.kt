package com.telrivik.chromecast.smarttv.tvcast

import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf

/** Steps the tests of every area share. */
object TestSteps {
    /** Runs the main looper until [done] holds (background threads are at work), at most [seconds] s. */
    fun waitFor(what: String, seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** Picks the item [itemId] in the popup menu shown last. */
    fun pickMenuItem(itemId: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        val content = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow!!.contentView
        val list = content as? ListView ?: (content as ViewGroup).getChildAt(0) as ListView
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == itemId }
        list.performItemClick(null, position, list.adapter.getItemId(position))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lays [list] out as a tall screen would and returns the row view at [position]. */
    fun row(list: RecyclerView, position: Int): View {
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
