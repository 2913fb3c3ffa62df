/*
 * Helpers shared by the web-area Robolectric tests. Most steps end in idle, which runs what is
 * queued on the main looper, so assertions see the full result of a start or a tap. serve and url
 * give tests a real HTTP server on a free loopback port, and windows reads the root of every
 * window so that views in popups and dialogs can be found.
 */
package com.telrivik.chromecast.smarttv.tvcast.web

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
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
    /**
     * The !! makes a null database fail here instead of in a DAO call.
     */
    val db: AppDatabase get() = AppDatabase.getInstance(app)!!

    /** Singletons outlive a test in one JVM: empty the tables, drop the TV, make the user unpaid. */
    fun reset() {
        db.clearAllTables()
        Constants.mTV = null
        TestBilling.setPaid(false)
        System.clearProperty(DiscoveryManager.TVS_PROPERTY)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() takes the activity through create, start, resume and becoming visible; idle then
     * drains what those steps posted.
     */
    fun <A : Activity> start(cls: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup().get().also { idle() }

    /**
     * nextStartedActivity removes the intent it returns from the shadow's queue, so each call
     * gives the next one, or null when none is left.
     */
    fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    /**
     * The latest dialog Robolectric saw shown, even if it has since been dismissed.
     */
    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    fun tap(view: View) {
        // performClick returns true only when a click listener ran, so tapping a view with no
        // listener fails at once.
        check(view.performClick()) { "nothing listens on $view" }
        idle()
    }

    /** Taps the view with [id] in the newest window that has it (a popup, a dialog, a screen). */
    fun tapInWindows(id: Int) = tap(windows().reversed().firstNotNullOf { it.findViewById<View>(id) })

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
        // idle lets the discovery callback run before tv is read; tv!! fails if no device was
        // added during it.
        idle()
        return tv!!
    }

    /** A web server on 127.0.0.1: path to (content type, body). */
    fun serve(vararg files: Pair<String, Pair<String, ByteArray>>): HttpServer {
        val routes = mapOf(*files)
        // Port 0 lets the system pick a free port, which url reads back; backlog 0 takes the
        // system default. The context on "/" receives every path.
        return HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val file = routes[ex.requestURI.path]
                // An unknown path gets 404, where -1 means no body; a known one states its exact
                // length so the client reads a fixed-length body.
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
}
