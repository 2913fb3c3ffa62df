/*
 * Shows a dialog that lists TV devices found by the Connect SDK discovery singleton and shows the
 * phone's Wi-Fi state. onCreate binds the views, registers a DiscoveryManagerListener whose
 * callbacks add, refresh or remove entries in pickerAdapter and swap between the device list and
 * the help panel, and removes that listener when the hosting activity is destroyed. Wi-Fi status
 * is set once from CheckInternet and then kept current by a ConnectionLiveData observer tied to
 * the activity's lifecycle, with statusConnectWifi and statusDisconnectWifi as the only writers of
 * the status views. The activity must be a LifecycleOwner, because onCreate casts it to one.
 */
package com.telrivik.chromecast.smarttv.tvcast.connect_sdk_tv

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.utils.CheckInternet
import com.telrivik.chromecast.smarttv.tvcast.utils.ConnectionLiveData
import com.telrivik.chromecast.smarttv.tvcast.utils.printLog
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import com.connectsdk.core.Util
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.command.ServiceCommandError
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale

/**
 * canAble is handed to setCancelable; the four unit callbacks and onClickDevice carry taps out of
 * the dialog, and the dialog itself only updates its own views.
 */
class DialogTelriVik(
    var activity: Activity,
    var canAble: Boolean,
    private val onHelp: () -> Unit,
    private val onWebBrowserCast: () -> Unit,
    private val onFeedback: () -> Unit,
    private val onCancel: () -> Unit,
    var onClickDevice: (ConnectableDevice) -> Unit,
) : Dialog(activity, R.style.BaseDialog) {
    /**
     * All view references stay null until onCreate runs and are used through safe calls, so
     * nothing here touches a view before the layout is inflated.
     */
    private var linearListDevice: LinearLayout? = null
    private var relayHelp: RelativeLayout? = null
    private var linearWeb: LinearLayout? = null
    private var tvFeedback: TextView? = null
    private var tvCancel: TextView? = null
    private var tvStatusWifi: TextView? = null
    private var tvStatusConnect: TextView? = null
    private var ivWifiOnOff: ImageView? = null
    private var ivReload: ImageView? = null
    private var ivHelp: ImageView? = null
    private var linearWebBrowserCast: LinearLayout? = null
    private var listDeviceTV: ListView? = null
    /**
     * Assigned in onCreate and read again by the reload tap, so that handler must not run before
     * onCreate.
     */
    private lateinit var connectionLiveData: ConnectionLiveData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window feature has to be requested before setContentView adds content, or the
        // platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_cast_to_tv)
        setCancelable(canAble)

        // Logged on every creation of the dialog, not once per process.
        FirebaseAnalytics.getInstance(activity).logEvent("Dialog_Search_Device", Bundle())

        tvFeedback = findViewById(R.id.tv_feedback)
        tvCancel = findViewById(R.id.tv_cancel)
        tvStatusWifi = findViewById(R.id.tv_status_wifi)
        tvStatusConnect = findViewById(R.id.tv_status_connect)
        ivWifiOnOff = findViewById(R.id.iv_wifi_on_off)
        ivHelp = findViewById(R.id.iv_help)
        ivReload = findViewById(R.id.iv_reload)
        linearWebBrowserCast = findViewById(R.id.linear_web_browser_cast)
        listDeviceTV = findViewById(R.id.list_view_tv)
        linearWeb = findViewById(R.id.linear_web)
        relayHelp = findViewById(R.id.relay_help)
        linearListDevice = findViewById(R.id.linear_list_device)

        // Discovery callbacks are moved onto the UI thread with Util.runOnUI before they touch the
        // adapter or any view. The listener holds this dialog and its activity, so it is taken off
        // the discovery singleton when the activity is destroyed (below).
        val discoveryListener = object : DiscoveryManagerListener {
            // Each new device is first matched against the listed entries for a duplicate, then
            // placed by name order, then passed through the DIAL/LG-DLNA filter before it reaches
            // the adapter.
            override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {
                printLog("onDeviceAdded" + " " + device?.modelName)
                Util.runOnUI {
                    val lengthDevice = pickerAdapter!!.count
                    var insertIndex = -1

                    // Keep the list sorted by name; DIAL entries and LG devices found via DLNA are skipped
                    for (i in 0 until lengthDevice) {
                        val listedDevice: ConnectableDevice = pickerAdapter!!.getItem(i)!!
                        var firstName = device?.friendlyName
                        var secondName = listedDevice.friendlyName

                        if (firstName == null) firstName = device?.modelName
                        if (secondName == null) secondName = listedDevice.modelName

                        // A duplicate is the same IP and friendly name; when service integration
                        // is off and the serviceId also matches, the old entry is replaced in
                        // place at index i and the method ends. With integration on, the match
                        // falls through to the name comparison.
                        if (listedDevice.ipAddress == device?.ipAddress
                            && listedDevice.friendlyName == device?.friendlyName
                        ) {
                            if (!manager?.isServiceIntegrationEnabled!!
                                && listedDevice.serviceId.equals(device?.serviceId)
                            ) {
                                pickerAdapter?.remove(listedDevice)

                                // The filter drops any DIAL service, and drops DLNA only when the
                                // friendly name contains "LG" with that exact case; this check is
                                // case-sensitive, unlike the upper-cased analytics check further
                                // down.
                                if (device?.serviceId != "DIAL") {
                                    val isLG = device?.friendlyName?.contains("LG") == true
                                    if (!isLG || device?.serviceId != "DLNA"
                                    ) pickerAdapter?.insert(device, i)
                                }
                                return@runOnUI
                            }
                        }

                        // Case-insensitive compare of the new name against the listed one. For a
                        // list of "Bravia", "Roku" and a new "lg tv": "lg tv" sorts after "Bravia"
                        // (positive), then before "Roku" (negative), so insertIndex becomes 1.
                        val discoveryComparison = firstName?.compareTo(secondName, true)!!

                        if (discoveryComparison < 0) {
                            insertIndex = i
                            break
                        }
                    }

                    // An insert position is only found when the list already holds at least one
                    // entry, so this branch leaves the panel visibility as it is.
                    if (insertIndex != -1) {
                        if (device?.serviceId != "DIAL") {
                            val isLG = device?.friendlyName?.contains("LG") == true
                            if (!isLG || device?.serviceId != "DLNA")
                                pickerAdapter?.insert(device, insertIndex)
                        }
                    } else {
                        if (device?.serviceId != "DIAL") {
                            val isLG = device?.friendlyName?.contains("LG") == true
                            if (!isLG || device?.serviceId != "DLNA")
                                pickerAdapter?.add(device)
                        }
                        relayHelp?.visibility = View.GONE
                        linearListDevice?.visibility = View.VISIBLE
                    }
                }
            }

            // Only the adapter redraw and the panel swap happen here; the entry itself is not
            // re-sorted after a name change.
            override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {
                Util.runOnUI {
                    pickerAdapter?.notifyDataSetChanged()
                    if (device != null) {
                        relayHelp?.visibility = View.GONE
                        linearListDevice?.visibility = View.VISIBLE
                    }
                }
            }

            override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {
                Util.runOnUI {
                    pickerAdapter?.remove(device)
                    // The help panel takes the list's place only once no device is left.
                    if (pickerAdapter?.count == 0) {
                        relayHelp?.visibility = View.VISIBLE
                        linearListDevice?.visibility = View.GONE
                    }
                }
            }

            // A failed discovery empties the list completely and falls back to the help panel.
            override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {
                Util.runOnUI {
                    pickerAdapter?.clear()
                    relayHelp?.visibility = View.VISIBLE
                    linearListDevice?.visibility = View.GONE
                }
            }
        }
        DiscoveryManager.getInstance().addListener(discoveryListener)

        // Forwards the tap first, then logs one event per brand found in the upper-cased name. A
        // name containing several brands logs several events; a device with no friendly name logs
        // none.
        pickerAdapter = DevicePickerTVAdapter(context) {
            onClickDevice(it)
            if (it.friendlyName.orEmpty().uppercase(Locale.getDefault()).contains("LG")) {
                FirebaseAnalytics.getInstance(activity).logEvent("TV_LG", Bundle())
            }
            if (it.friendlyName.orEmpty().uppercase(Locale.getDefault()).contains("SAMSUNG")) {
                FirebaseAnalytics.getInstance(activity).logEvent("TV_SAMSUNG", Bundle())
            }
            if (it.friendlyName.orEmpty().uppercase(Locale.getDefault()).contains("SONY")) {
                FirebaseAnalytics.getInstance(activity).logEvent("TV_SONY", Bundle())
            }
            if (it.friendlyName.orEmpty().uppercase(Locale.getDefault()).contains("PANASONIC")) {
                FirebaseAnalytics.getInstance(activity).logEvent("TV_PANASONIC", Bundle())
            }
            if (it.friendlyName.orEmpty().uppercase(Locale.getDefault()).contains("ROKU")) {
                FirebaseAnalytics.getInstance(activity).logEvent("TV_ROKU", Bundle())
            }
        }

        // Chooses the starting panel from whatever the new adapter holds, before any discovery
        // callback has touched it.
        val bNoTV: Boolean = pickerAdapter!!.count == 0
        if (!bNoTV) {
            relayHelp?.visibility = View.GONE
            linearListDevice?.visibility = View.VISIBLE
        } else {
            relayHelp?.visibility = View.VISIBLE
            linearListDevice?.visibility = View.GONE
        }

        listDeviceTV?.adapter = pickerAdapter

        // Sets the status once from the current network state, so the views are correct before the
        // first LiveData value arrives.
        if (!CheckInternet(activity).haveNetworkConnection()) {
            statusDisconnectWifi()
        } else {
            statusConnectWifi()
        }

        connectionLiveData = ConnectionLiveData(activity)
        // Observation is tied to the activity, not the dialog, so updates keep coming after the
        // dialog is dismissed, until the activity's lifecycle stops them.
        connectionLiveData.observe(activity as LifecycleOwner) { connected ->
            if (connected) {
                statusConnectWifi()
            } else {
                statusDisconnectWifi()
            }
        }
        (activity as LifecycleOwner).lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) DiscoveryManager.getInstance().removeListener(discoveryListener)
        })

        tvFeedback?.tap { onFeedback.invoke() }
        tvCancel?.tap { onCancel.invoke() }

        // This view is only visible in the disconnected state. On API 29 and above the app opens
        // the system Wi-Fi settings panel instead of switching Wi-Fi itself. Below that it turns
        // Wi-Fi on through WifiManager. In both cases a thrown exception is only printed.
        tvStatusConnect?.tap {
            val wm = activity.getSystemService(Context.WIFI_SERVICE) as WifiManager
            if (!wm.isWifiEnabled) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        activity.startActivity(Intent(Settings.Panel.ACTION_WIFI).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        wm.isWifiEnabled = true
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    } catch (e: SecurityException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        ivHelp?.tap {
            onHelp.invoke()
        }

        ivReload?.tap {
            // Spins the icon about its own centre: 500 ms per turn with repeatCount 2 gives three
            // turns, about 1.5 s in all.
            val rotate = RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            rotate.duration = 500
            rotate.repeatCount = 2
            rotate.repeatMode = Animation.INFINITE
            rotate.interpolator = LinearInterpolator()

            ivReload?.startAnimation(rotate)

            // A newly added LiveData observer is given the latest stored value, so the tap redraws
            // the Wi-Fi status right away. Each tap adds another observer on the activity.
            connectionLiveData.observe(activity as LifecycleOwner) { connected ->
                if (connected) {
                    statusConnectWifi()
                } else {
                    statusDisconnectWifi()
                }
            }
        }

        // Both web-casting views lead to the same callback.
        linearWebBrowserCast?.tap {
            onWebBrowserCast.invoke()
        }

        linearWeb?.tap {
            onWebBrowserCast.invoke()
        }
    }

    /**
     * Hides the turn-on-Wi-Fi prompt; statusDisconnectWifi is its exact mirror, so the two
     * together fully define the icon, text, colour and prompt.
     */
    private fun statusConnectWifi() {
        ivWifiOnOff?.setImageResource(R.drawable.ic_wifi_on)
        tvStatusWifi?.text = activity.getString(R.string.wi_fi_connected)
        tvStatusWifi?.setTextColor(activity.getColor(R.color.color_1C1D1E_60_cast_to_tv))
        tvStatusConnect?.visibility = View.GONE
    }

    private fun statusDisconnectWifi() {
        ivWifiOnOff?.setImageResource(R.drawable.ic_wifi_off)
        tvStatusWifi?.text = activity.getString(R.string.wi_fi_disconnected)
        tvStatusWifi?.setTextColor(activity.getColor(R.color.color_AE2218))
        tvStatusConnect?.visibility = View.VISIBLE
    }

    /**
     * Null until onCreate builds it. The discovery callbacks read it, using !! in onDeviceAdded
     * and safe calls elsewhere.
     */
    private var pickerAdapter: DevicePickerTVAdapter? = null
}
