package com.telrivik.chromecast.smarttv.tvcast

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telrivik.chromecast.smarttv.tvcast.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): runs the app as Android would, inside Robolectric. The Application
 * comes from the manifest, then the launcher activity; each activity that the app starts is
 * started in turn until the app settles on a screen. That screen's visible texts and ids are
 * printed, one a line, and a PNG of it is saved where native graphics work.
 * Its name does not end in "Test", so `mvn -B test` does not run it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val activity = followStart(SplashActivity::class.java)
        println("SCREEN ${activity.javaClass.name}")
        visibleLines(activity.window.decorView).forEach { println(it) }
        val file = File("target/start-screen.png")
        try {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("PNG ${file.absolutePath}")
        } catch (e: Throwable) {
            println("PNG not saved: $e")
        }
    }

    companion object {
        /** Starts [launcher] and follows the activities the app itself starts; returns the last. */
        fun followStart(launcher: Class<out Activity>): Activity {
            var activity: Activity = Robolectric.buildActivity(launcher).setup().get()
            for (step in 0 until 10) {
                shadowOf(android.os.Looper.getMainLooper()).idle()
                val next = shadowOf(activity).nextStartedActivity ?: break
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(next.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(cls, next).setup().get()
            }
            shadowOf(android.os.Looper.getMainLooper()).idle()
            return activity
        }

        /** The visible views' texts and ids, one a line. */
        fun visibleLines(view: View, out: MutableList<String> = mutableListOf()): List<String> {
            if (view.visibility != View.VISIBLE) return out
            if (view.id != View.NO_ID) {
                val name = try { view.resources.getResourceEntryName(view.id) } catch (e: Exception) { null }
                if (name != null) out.add("id: $name")
            }
            if (view is TextView && view.text.isNotBlank()) out.add("text: ${view.text}")
            if (view is ViewGroup) for (i in 0 until view.childCount) visibleLines(view.getChildAt(i), out)
            return out
        }
    }
}
