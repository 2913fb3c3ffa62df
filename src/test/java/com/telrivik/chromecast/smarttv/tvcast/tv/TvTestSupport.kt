package com.telrivik.chromecast.smarttv.tvcast.tv

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.DeviceMediaControl
import com.connectsdk.device.DeviceMediaPlayer
import com.connectsdk.device.DeviceVolumeControl
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.VolumeControl
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.TestSteps
import com.telrivik.chromecast.smarttv.tvcast.service.ForegroundService
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWifiInfo
import java.io.File
import java.net.InetAddress

/** What the TV tests share: the stand-in TVs, Wi-Fi, waiting, taps, the cast service. */
object Tv {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Names the TVs the Connect SDK stand-in finds (all on this machine) and runs discovery again. */
    fun setUp(vararg names: String) {
        Constants.mTV = null
        Constants.MODE_PLAY_LIST = 1
        System.setProperty(DiscoveryManager.TVS_PROPERTY, names.joinToString(",") { "$it@127.0.0.1:0" })
        DiscoveryManager.init(app)
        DiscoveryManager.getInstance().start()
        // The phone's Wi-Fi address is this machine, so the URLs the app hands the TV reach its server.
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"))
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
    }

    fun tearDown() {
        Constants.mTV = null
        Constants.MODE_PLAY_LIST = 1
        System.clearProperty(DiscoveryManager.TVS_PROPERTY)
    }

    /**
     * Runs the main looper until [done] holds; the TV fetches on its own thread and then posts its
     * answer to the main thread, so one more short round lets that answer land.
     */
    fun waitFor(what: String, done: () -> Boolean) {
        TestSteps.waitFor(what, 15, done)
        Thread.sleep(50)
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun tap(root: View, id: Int) {
        root.findViewById<View>(id).performClick()
        idle()
    }

    /** The device picker the last tap opened: taps its row [index] once the TVs are listed. */
    fun pickTv(index: Int = 0): ConnectableDevice {
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<ListView>(R.id.list_view_tv)
        waitFor("the TVs in the picker") { list.adapter.count > index }
        val device = list.adapter.getItem(index) as ConnectableDevice
        list.adapter.getView(index, null, list).performClick()
        waitFor("the TV to connect") { device.isConnected }
        return device
    }

    /** Lists [tv] in the picker too, after the TVs setUp named. */
    fun addTv(tv: ConnectableDevice) {
        val entry = "${tv.friendlyName ?: tv.modelName}@127.0.0.1:0"
        System.setProperty(DiscoveryManager.TVS_PROPERTY, System.getProperty(DiscoveryManager.TVS_PROPERTY) + "," + entry)
        @Suppress("UNCHECKED_CAST")
        (field(DiscoveryManager::class.java, DiscoveryManager.getInstance(), "devices") as MutableMap<String, ConnectableDevice>)[entry] = tv
    }

    /** The listeners [tv] holds: those of the screens that still follow it. */
    fun listenersOf(tv: ConnectableDevice) = field(ConnectableDevice::class.java, tv, "listeners") as List<*>

    /** The listeners that discovery still reports to: those of the pickers still following it. */
    fun discoveryListeners() = field(DiscoveryManager::class.java, DiscoveryManager.getInstance(), "listeners") as List<*>

    private fun field(owner: Class<*>, of: Any, name: String): Any =
        owner.getDeclaredField(name).apply { isAccessible = true }.get(of)!!

    /**
     * A screen's hold on the shared TV: [icon] on the screen of [controller] opens the picker, where
     * a slow TV is picked and, while it still connects, the first other TV listed. That TV must stay
     * the shared one, with this screen's listener, when the slow one reports its disconnect late;
     * and leaving the screen must take the listener off it. Tv.setUp must have named a TV.
     */
    fun picksAnotherWhileOneConnectsThenLeaves(controller: ActivityController<out Activity>, icon: Int) {
        val slow = SlowTv("A slow TV").also { addTv(it) }
        val root = controller.get().window.decorView
        tap(root, icon)
        val picker = latestDialog()
        val list = picker.findViewById<ListView>(R.id.list_view_tv)
        waitFor("the slow TV in the picker") { (0 until list.adapter.count).any { list.adapter.getItem(it) === slow } }
        list.adapter.getView((0 until list.adapter.count).first { list.adapter.getItem(it) === slow }, null, list).performClick()
        idle()
        if (!picker.isShowing) tap(root, icon)
        val quick = pickTv((0 until list.adapter.count).first { list.adapter.getItem(it) !== slow })
        slow.reportDisconnect()
        idle()
        assertSame(quick, Constants.mTV)
        assertEquals(1, listenersOf(quick).size)
        assertTrue(listenersOf(slow).isEmpty())

        controller.pause().stop().destroy()
        assertTrue(listenersOf(quick).isEmpty())
    }

    fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    fun iconOf(view: ImageView): Int = shadowOf(view.drawable).createdFromResId

    /** Taps row [index] of a RecyclerView, laying it out first. */
    fun tapRow(list: RecyclerView, index: Int) {
        TestSteps.row(list, index).performClick()
        idle()
    }

    fun nextActivity(): Intent? = shadowOf(app).nextStartedActivity

    fun player(tv: ConnectableDevice) = tv.getCapability(MediaPlayer::class.java) as DeviceMediaPlayer
    fun control(tv: ConnectableDevice) = tv.getCapability(MediaControl::class.java) as DeviceMediaControl
    fun volume(tv: ConnectableDevice) = tv.getCapability(VolumeControl::class.java) as DeviceVolumeControl

    /** A small file of [size] bytes in the phone's shared storage, where its media lives. */
    fun mediaFile(name: String, size: Int): File {
        val file = File(Environment.getExternalStorageDirectory(), "Media/$name")
        file.parentFile!!.mkdirs()
        file.writeBytes(ByteArray(size) { (it % 251).toByte() })
        return file
    }

    /** A real JPEG picture of [w] x [h] pixels in the phone's shared storage. */
    fun jpeg(name: String, w: Int, h: Int): File {
        val file = File(Environment.getExternalStorageDirectory(), "Media/$name")
        file.parentFile!!.mkdirs()
        val image = java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until w) for (y in 0 until h) image.setRGB(x, y, (x * 40) shl 16 or (y * 40))
        javax.imageio.ImageIO.write(image, "jpg", file)
        return file
    }
}

/**
 * A TV that is slow to answer, as real ones can be: it stays connecting (waiting for the user to
 * confirm on the TV), and reports a disconnect asked of it only when [reportDisconnect] is called.
 */
class SlowTv(name: String) : ConnectableDevice(name, "127.0.0.1", 0) {
    override fun connect() {}
    override fun disconnect() {}
    fun reportDisconnect() = super.disconnect()
}

/**
 * Plays Android's part for ForegroundService: delivers each start and stop the app asks for to one
 * running instance (created on the first start, destroyed on a stop or stopSelf), and tells
 * ActivityManager whether it runs, as Constants.isMyServiceRunning asks.
 */
class CastService {
    private var controller: ServiceController<ForegroundService>? = null
    private var startId = 0

    /** Every intent delivered with an item to cast. */
    val casts = mutableListOf<Intent>()
    val service: ForegroundService? get() = controller?.get()

    fun follow() {
        val shadowApp = shadowOf(Tv.app)
        while (true) {
            if (shadowApp.nextStoppedService != null) {
                stop()
                continue
            }
            val intent = shadowApp.nextStartedService ?: break
            if (intent.component?.className != ForegroundService::class.java.name) continue
            val c = controller ?: Robolectric.buildService(ForegroundService::class.java, intent).create()
                .also { controller = it; running(true) }
            if (intent.hasExtra("typeModelToForeGroundService")) casts.add(intent)
            c.withIntent(intent).startCommand(0, ++startId)
            if (shadowOf(c.get()).isStoppedBySelf) stop()
        }
        Tv.idle()
    }

    fun stop() {
        controller?.destroy()
        controller = null
        running(false)
    }

    private fun running(on: Boolean) {
        val am = Tv.app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = ActivityManager.RunningServiceInfo()
        info.service = ComponentName(Tv.app, ForegroundService::class.java)
        shadowOf(am).setServices(if (on) listOf(info) else emptyList())
    }
}
