package com.telrivik.chromecast.smarttv.tvcast.web

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.ads.control.billing.TestBilling
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.command.ServiceCommandError
import com.sun.net.httpserver.HttpServer
import com.telrivik.chromecast.smarttv.tvcast.database.AppDatabase
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.InetSocketAddress

/** Shared steps of the web-area tests: state reset, taps in popups and dialogs, a local web server. */
object WebSupport {
    val app get() = RuntimeEnvironment.getApplication()
    val db: AppDatabase get() = AppDatabase.getInstance(app)!!

    /** Singletons outlive a test in one JVM: empty the tables, drop the TV, make the user unpaid. */
    fun reset() {
        db.clearAllTables()
        Constants.MTV = null
        TestBilling.setPaid(false)
        System.clearProperty(DiscoveryManager.TVS_PROPERTY)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds (background threads are at work), at most 10 s. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    fun <A : Activity> start(cls: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup().get().also { idle() }

    fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    fun tap(view: View) {
        check(view.performClick()) { "nothing listens on $view" }
        idle()
    }

    /** Taps the view with [id] in the newest window that has it (a popup, a dialog, a screen). */
    fun tapInWindows(id: Int) = tap(windows().reversed().firstNotNullOf { it.findViewById<View>(id) })

    /** Picks the item [id] of the open popup menu. */
    fun pickMenu(id: Int) {
        val list = windows().reversed().firstNotNullOf { findList(it) }
        val i = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == id }
        list.performItemClick(list.adapter.getView(i, null, list), i, list.adapter.getItemId(i))
        idle()
    }

    /** Lays [rv] out and returns the row view at [pos]. */
    fun row(rv: RecyclerView, pos: Int): View {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** A TV stand-in named by tvcast.tvs, found through discovery. */
    fun discoverTv(): ConnectableDevice {
        System.setProperty(DiscoveryManager.TVS_PROPERTY, "Test TV@127.0.0.1:0")
        var tv: ConnectableDevice? = null
        DiscoveryManager.getInstance().addListener(object : DiscoveryManagerListener {
            override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) { tv = device }
            override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {}
            override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {}
            override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {}
        })
        idle()
        return tv!!
    }

    /** A web server on 127.0.0.1: path to (content type, body). */
    fun serve(vararg files: Pair<String, Pair<String, ByteArray>>): HttpServer {
        val routes = mapOf(*files)
        return HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val file = routes[ex.requestURI.path]
                if (file == null) ex.sendResponseHeaders(404, -1) else {
                    ex.responseHeaders.add("Content-Type", file.first)
                    ex.sendResponseHeaders(200, file.second.size.toLong())
                    ex.responseBody.use { it.write(file.second) }
                }
                ex.close()
            }
            start()
        }
    }

    fun HttpServer.url(path: String) = "http://127.0.0.1:${address.port}$path"

    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        return ArrayList(global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>)
    }

    private fun findList(v: View): ListView? = when (v) {
        is ListView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findList(v.getChildAt(it)) }
        else -> null
    }
}
