/*
 * Hosts the four media tabs (video, image, audio, more), a toolbar with search and a cast button,
 * and the TV connection for the screen. The TV link is one ConnectableDevice kept in the shared
 * Constants.mTV. deviceListener receives its events, clears Constants.mTV when the link fails or
 * drops, and posts UI work to the main thread through app.onConnectTV, which initView points back
 * at this activity's onConnect, onDisconnect and onFail. initView must run before any tap or
 * device event: it loads the tab drawables, builds the dialogs and assigns app. Bottom-nav taps
 * and the "screenBack" extra share one routine: highlight a tab, reset the search bar, replace the
 * fragment and record the tab number.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.ads.control.admob.AppOpenManager
import com.ads.control.billing.AppPurchase
import com.telrivik.chromecast.smarttv.tvcast.App
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.callback.IConnectTV
import com.telrivik.chromecast.smarttv.tvcast.connect_sdk_tv.DialogTelriVik
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityMainBinding
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogDisconnectTV
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogFeedback
import com.telrivik.chromecast.smarttv.tvcast.elonen.WebServer
import com.telrivik.chromecast.smarttv.tvcast.service.ForegroundService
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_web_browser.CastWebBrowserActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.help.HelpActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.home.v1.HomeVOneActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.audio.AudioFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.image.ImageFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.MoreFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video.VideoFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.main_new.MainNewActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.SubPremiumActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.CommonAds
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import com.telrivik.chromecast.smarttv.tvcast.utils.printLog
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.command.ServiceCommandError
import java.io.IOException
import kotlin.reflect.KClass

/**
 * Acts as a NavController destination listener, which only logs, and as the IConnectTV target that
 * device events are routed to.
 */
class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>(), NavController.OnDestinationChangedListener,
    IConnectTV {

    private val TAG: String = "MainActivity"

    private var typeModel: TypeModel? = null

    /**
     * Drawable resource ids for the bottom-nav icons. The "One" variant marks the selected tab and
     * the "Two" variant marks the others. They stay 0 until initView assigns them.
     */
    private var drawableVideoOne = 0
    private var drawableVideoTwo = 0
    private var drawableImageOne = 0
    private var drawableImageTwo = 0
    private var drawableAudioOne = 0
    private var drawableAudioTwo = 0
    private var drawableMoreOne = 0
    private var drawableMoreTwo = 0
    /**
     * color2149FE colours the selected tab's label and color661C1D1E colours the others. Both are
     * loaded in initView.
     */
    private var color661C1D1E = 0
    private var color2149FE = 0
    /**
     * Backgrounds for the selected and unselected tab cells. initView loads them with !!, so a
     * missing drawable throws there rather than later.
     */
    private var backgroundSelect: Drawable? = null
    private var backgroundUnSelect: Drawable? = null

    /**
     * Assigned in initView. deviceListener reads app.onConnectTV on every event, so no device may
     * be connected through this listener before initView has run.
     */
    private lateinit var app: App

    //Fragment
    private lateinit var currentFragment: BaseFragment<*, *>

    private var isPlaying: Boolean = false
    /**
     * Set to true only by the settings button of the permission dialog. After that, every onResume
     * re-enables app-resume handling, because nothing here resets it to false.
     */
    private var checkAdsResume: Boolean = false

    /**
     * Rebuilt each time the feedback action of the connect dialog fires.
     */
    lateinit var dialogFeedback: DialogFeedback

    /**
     * Built by setDialogCast during initView. hConnectToggle and onDeviceReady both depend on it
     * being initialised.
     */
    lateinit var dialogTelriVik: DialogTelriVik

    /**
     * Replaced with a new instance on every setDialogDisconnectTV call.
     */
    private lateinit var dialogDisconnectTv: DialogDisconnectTV

    //Web Server
    private var server: WebServer? = null
    /**
     * Kept as a single instance so the search tap can remove it and add it again without attaching
     * duplicate watchers.
     */
    private val searchTextWatcher = SearchTextWatcher()


    /**
     * Both pairing dialogs are created in setDialogCast. onDeviceReady dismisses whichever one is
     * still showing.
     */
    var pairingAlertDialog: AlertDialog? = null
    var pairingCodeDialog: AlertDialog? = null

    /**
     * This one object is passed to every addListener and removeListener call on Constants.mTV. Its
     * callbacks do the state changes directly and post all UI updates to the main looper.
     */
    private val deviceListener: ConnectableDeviceListener = object : ConnectableDeviceListener {
        override fun onPairingRequired(device: ConnectableDevice, service: DeviceService, pairingType: DeviceService.PairingType) {
            when (pairingType) {
                DeviceService.PairingType.FIRST_SCREEN -> {}
                DeviceService.PairingType.PIN_CODE -> {}
                DeviceService.PairingType.MIXED -> {}
                DeviceService.PairingType.NONE -> {}
            }
        }

        // Clears the shared device at once through connectFailed, then reports the failure on the
        // main thread so onFail can reset the cast icon and show a toast.
        override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError) {
            connectFailed(Constants.mTV)
            Log.d(TAG, "onDeviceReady: a")
            // The posted block only runs if a main looper exists; otherwise the UI is not
            // notified.
            val mainLooper = Looper.getMainLooper()
            if (mainLooper != null) {
                Handler(mainLooper).post { app.onConnectTV.onFail() }
            }
        }

        // Closes any open pairing dialog straight away. The posted block then updates the toolbar
        // through onConnect and closes the device-picking dialog if it is still open.
        override fun onDeviceReady(device: ConnectableDevice) {
            if (pairingAlertDialog != null && pairingAlertDialog!!.isShowing) {
                pairingAlertDialog!!.dismiss()
            }

            if (pairingCodeDialog != null && pairingCodeDialog!!.isShowing) {
                pairingCodeDialog!!.dismiss()
            }
            val mainLooper = Looper.getMainLooper()
            if (mainLooper != null) {
                Handler(mainLooper).post {
                    app.onConnectTV.onConnect()
                    if (dialogTelriVik.isShowing) {
                        dialogTelriVik.dismiss()
                    }
                }
            }
        }

        // connectEnded drops the listener and clears Constants.mTV first, so any later
        // hConnectToggle sees no device. onDisconnect then stops the foreground service and
        // restores the idle cast icon.
        override fun onDeviceDisconnected(device: ConnectableDevice) {
            Log.d(TAG, "onDeviceReady: c")
            connectEnded(Constants.mTV)
            val mainLooper = Looper.getMainLooper()
            if (mainLooper != null) {
                Handler(mainLooper).post { app.onConnectTV.onDisconnect() }
            }
        }

        override fun onCapabilityUpdated(device: ConnectableDevice, added: List<String>, removed: List<String>) {}
    }

    /**
     * Sends the action code as the int extra "action_service" through startService. Here it is
     * used only with ForegroundService.ACTION_STOP, from onDisconnect.
     */
    private fun sendActionToService(action: Int) {
        val intent = Intent(this@MainActivity, ForegroundService::class.java)
        intent.putExtra("action_service", action)
        startService(intent)
    }

    //check permission
    private var alertDialog: AlertDialog? = null

    /**
     * On API 21 and above, the window draws the system bar backgrounds with a transparent status
     * bar, so the ic_bg_status_main window background shows behind it. This styling is applied
     * before super.onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            if (window != null) {
                val background = resources.getDrawable(R.drawable.ic_bg_status_main)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = resources.getColor(android.R.color.transparent)
                window.setBackgroundDrawable(background)
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun getContentView(): Int {
        return R.layout.activity_main
    }

    /**
     * After any returned result, hides the subscribe icon if a purchase is now recorded. It never
     * makes the icon visible again here; showHideSub in onResume handles both directions.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (AppPurchase.getInstance().isPurchased(this)) {
            mDataBinding.toolbarMain.findViewById<ImageView>(R.id.iv_sub).visibility = View.GONE
        }
    }

    /**
     * Back never pops a fragment. Every switchFragment call in this class passes addToBackStack =
     * false, so Back always opens HomeVOneActivity and finishes this activity.
     */
    override fun onBackPressed() {
        startHome()
    }

    private fun startHome() {
        showActivity(HomeVOneActivity::class.java)
        finish()
    }

    /**
     * Order matters here: the permission dialog is built first, then the permission observer, then
     * the drawables and colours that the tab helpers use, then the default tab, then any tab
     * requested by the intent, and last the connection wiring.
     */
    override fun initView() {
        alertDialog = AlertDialog.Builder(this@MainActivity, R.style.AlertDialogCustom).create()
        alertDialog!!.setTitle(getString(R.string.Grant_Permission))
        alertDialog!!.setCancelable(false)
        alertDialog!!.setMessage(getString(R.string.Please_grant_all_permissions))
        // The settings button suspends AppOpenManager's app-resume handling while the user is
        // away; onResume turns it back on through checkAdsResume. The button then asks for the
        // media permissions again with code 1112 and opens this app's system details screen.
        alertDialog!!.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.Go_to_setting)) { dialog: DialogInterface?, which: Int ->
            checkAdsResume = true
            AppOpenManager.getInstance().disableAppResume()
            alertDialog!!.dismiss()
            requestPermissions(MainNewActivity.mediaPermissions(), 1112)
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", applicationContext.packageName, null)
            intent.data = uri
            startActivity(intent)
        }

        // The observer is tied to this activity's lifecycle, so it only delivers while the
        // activity is started.
        App.getInstance().adsShowPermission.observe(this, { show: Boolean ->
            if (show) {
                // Requests only when at least one of the storage permissions is missing. A
                // false value from adsShowPermission does nothing.
                if (MainNewActivity.mediaPermissions().any { PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this@MainActivity, it) }) {
                    ActivityCompat.requestPermissions(this@MainActivity, MainNewActivity.mediaPermissions(), 1111)
                }
            }
        })

        // These must be loaded before any call to changeBackgroundWhenTap, including the
        // screenBack branches below.
        backgroundSelect = getDrawable(R.drawable.border_select_bottom_nav)!!
        backgroundUnSelect = getDrawable(R.drawable.border_un_select_bottom_nav)!!

        drawableVideoOne = R.drawable.ic_video_nav_01
        drawableVideoTwo = R.drawable.ic_video_nav_02
        drawableImageOne = R.drawable.ic_image_nav_01
        drawableImageTwo = R.drawable.ic_image_nav_02
        drawableAudioOne = R.drawable.ic_audio_nav_01
        drawableAudioTwo = R.drawable.ic_audio_nav_02
        drawableMoreOne = R.drawable.ic_more_nav_01
        drawableMoreTwo = R.drawable.ic_more_nav_02

        color2149FE = getColor(R.color.color_2149FE)
        color661C1D1E = getColor(R.color.color_1C1D1E_40)

        // Video is the default tab. Constants.checkFragmentShow records the active tab as 1 for
        // video, 2 for image and 3 for audio; the More tab never changes it.
        switchFragment(VideoFragment::class, null, false)
        Constants.checkFragmentShow = 1
        // When no purchase is recorded, shows the ad frame and calls loadNativeMain; otherwise
        // hides the frame.
        showHideNative()
        // open the tab requested by the caller
        try {
            // Only "video", "image" and "audio" change anything. A missing extra or any other
            // value leaves the default video tab set above. The "video" branch replaces the
            // fragment a second time with a new VideoFragment. Any exception here is printed and
            // the activity carries on.
            val screenBack = intent.getStringExtra("screenBack")
            if (screenBack == "video") {

                changeBackgroundWhenTap(backgroundSelect, backgroundUnSelect, backgroundUnSelect, backgroundUnSelect)
                changeImageIconWhenTap(drawableVideoOne, drawableImageTwo, drawableAudioTwo, drawableMoreTwo)
                mDataBinding.toolbarMain.findViewById<ImageView>(R.id.iv_sub).visibility = View.VISIBLE
                mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_search).visibility = View.VISIBLE


                mDataBinding.toolbarMain.findViewById<RelativeLayout>(R.id.rl_main).visibility = View.VISIBLE
                mDataBinding.toolbarMain.findViewById<View>(R.id.layout_search).visibility = View.GONE
                mDataBinding.toolbarMain.findViewById<EditText>(R.id.edt_search_video).setText("")

                changeTextColorWhenTap(color2149FE, color661C1D1E, color661C1D1E, color661C1D1E)
                switchFragment(VideoFragment::class, null, false)
                Constants.checkFragmentShow = 1
            } else if (screenBack == "image") {

                changeBackgroundWhenTap(backgroundUnSelect, backgroundSelect, backgroundUnSelect, backgroundUnSelect)
                changeImageIconWhenTap(drawableVideoTwo, drawableImageOne, drawableAudioTwo, drawableMoreTwo)

                mDataBinding.toolbarMain.findViewById<ImageView>(R.id.iv_sub).visibility = View.VISIBLE
                mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_search).visibility = View.VISIBLE

                mDataBinding.toolbarMain.findViewById<RelativeLayout>(R.id.rl_main).visibility = View.VISIBLE
                mDataBinding.toolbarMain.findViewById<View>(R.id.layout_search).visibility = View.GONE
                mDataBinding.toolbarMain.findViewById<EditText>(R.id.edt_search_video).setText("")

                changeTextColorWhenTap(color661C1D1E, color2149FE, color661C1D1E, color661C1D1E)
                switchFragment(ImageFragment::class, null, false)
                Constants.checkFragmentShow = 2
            } else if (screenBack == "audio") {

                changeBackgroundWhenTap(backgroundUnSelect, backgroundUnSelect, backgroundSelect, backgroundUnSelect)
                changeImageIconWhenTap(drawableVideoTwo, drawableImageTwo, drawableAudioOne, drawableMoreTwo)

                mDataBinding.toolbarMain.findViewById<ImageView>(R.id.iv_sub).visibility = View.VISIBLE
                mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_search).visibility = View.VISIBLE

                mDataBinding.toolbarMain.findViewById<RelativeLayout>(R.id.rl_main).visibility = View.VISIBLE
                mDataBinding.toolbarMain.findViewById<View>(R.id.layout_search).visibility = View.GONE
                mDataBinding.toolbarMain.findViewById<EditText>(R.id.edt_search_video).setText("")

                changeTextColorWhenTap(color661C1D1E, color661C1D1E, color2149FE, color661C1D1E)
                switchFragment(AudioFragment::class, null, false)
                Constants.checkFragmentShow = 3
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }



        // After this assignment, every app.onConnectTV call made by deviceListener or the
        // disconnect dialog lands in this activity's onConnect, onDisconnect or onFail.
        app = App()
        app.onConnectTV = this
        setDialogCast()
        // Chooses the cast icon from the shared connection state, because a device may already be
        // connected from another screen.
        if (Constants.mTV == null || !Constants.mTV!!.isConnected) {
            mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_media_cast).setImageResource(R.drawable.ic_carbon_media_cast)
        } else {
            mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_media_cast).setImageResource(R.drawable.ic_media_cast_connect)
        }

        showHideSub()
        printLog("ver_sub " + CommonAds.verSub)
    }

    override fun bindViewModel() {
        // Opens SubPremiumActivity with key_screen set to "key_main".
        tap(mDataBinding.toolbarMain.findViewById<ImageView>(R.id.iv_sub)) {
            val bundle = Bundle()
            bundle.putString("key_screen", "key_main")
            showActivity(SubPremiumActivity::class.java, bundle)
        }

        // Shows either the device-picking dialog or the disconnect dialog, depending on whether a
        // connected device exists.
        tap(mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_media_cast)) {
            hConnectToggle()
        }

        // search key
        tap(mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_search)) {
            // Swaps the toolbar's main row for the search row. The watcher is removed and added
            // again, so repeated taps leave exactly one attached.
            mDataBinding.toolbarMain.findViewById<RelativeLayout>(R.id.rl_main).visibility = View.GONE
            mDataBinding.toolbarMain.findViewById<View>(R.id.layout_search).visibility = View.VISIBLE
            mDataBinding.toolbarMain.findViewById<EditText>(R.id.edt_search_video).apply {
                removeTextChangedListener(searchTextWatcher)
                addTextChangedListener(searchTextWatcher)
            }
        }

        tap(mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_close_drawable_right)) {
            // Sets the shared flag that onResume reads to decide whether to reset the search row.
            // It then restores the main row, clears the query and hides the keyboard.
            Constants.checkSearchMain = true
            mDataBinding.toolbarMain.findViewById<RelativeLayout>(R.id.rl_main).visibility = View.VISIBLE
            mDataBinding.toolbarMain.findViewById<View>(R.id.layout_search).visibility = View.GONE
            mDataBinding.toolbarMain.findViewById<EditText>(R.id.edt_search_video).setText("")
            mViewModel.hideKeyboard(this@MainActivity, mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_close_drawable_right))
        }
        mDataBinding.toolbarMain.findViewById<EditText>(R.id.edt_search_video).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })

        // Binds the four bottom-nav tabs; see navigateFragment.
        navigateFragment()
    }

    /**
     * With no device, or a device that is not connected, this opens the picking dialog. Otherwise
     * it asks to disconnect, and the message includes the device's friendly name.
     */
    private fun hConnectToggle() {
        if (Constants.mTV == null || !Constants.mTV!!.isConnected) {
            dialogTelriVik.show()
        } else {
            setDialogDisconnectTV("Connect to ${Constants.mTV?.friendlyName}")
        }
    }


    //MARK: To install fragment
    override fun onFragmentResumed(fragment: BaseFragment<*, *>) {
        // Keeps currentFragment in step with whichever fragment actually resumed, for example one
        // that the system recreated, so permission results reach it.
        currentFragment = fragment
    }

    /**
     * Each call creates a fresh fragment, so a tab does not keep its earlier instance. Any class
     * other than the four tab fragments throws Resources.NotFoundException. The new fragment
     * replaces whatever is in main_nav_fragment, under its own TAG.
     */
    override fun switchFragment(fragment: KClass<*>, bundle: Bundle?, addToBackStack: Boolean) {
        val newFragment = when (fragment) {
            VideoFragment::class -> {
                VideoFragment()
            }

            ImageFragment::class -> {
                ImageFragment()
            }

            AudioFragment::class -> {
                AudioFragment()
            }

            MoreFragment::class -> {
                MoreFragment()
            }

            else -> {
                throw Resources.NotFoundException("Fragment not fount, please check again")
            }
        }
        // Assigned before the transaction commits, so a permission result arriving before the
        // fragment resumes still goes to the new tab.
        currentFragment = newFragment
        bundle?.let { newFragment.arguments = it }
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        val tag = newFragment.TAG
        ft.replace(R.id.main_nav_fragment, newFragment, tag)

        if (addToBackStack) ft.addToBackStack(tag)
        // commit() schedules the transaction rather than running it at once. The old fragment may
        // still be attached when this method returns.
        ft.commit()
    }

    /**
     * Only logs; navigation here is driven by switchFragment, not by a NavController graph.
     */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        printLog("$controller - $destination")
    }


    /**
     * Every result, whatever its request code, is forwarded to the current fragment first. Only
     * codes 1111 and 1112 get handling here. An empty grantResults, which Android delivers when
     * the request is interrupted, is skipped.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (grantResults.isNotEmpty() && (requestCode == 1111 || requestCode == 1112)) {
            var deniedCount = 0
            for (grantResult in grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) deniedCount++
            }
            // Any single denial counts. For example, [GRANTED, DENIED] gives deniedCount = 1,
            // which shows the toast and the settings dialog. Only when every permission is granted
            // is the video tab reloaded.
            if (deniedCount > 0) {
                Toast.makeText(
                    baseContext,
                    getString(R.string.Permission_is_denied),
                    Toast.LENGTH_SHORT
                ).show()
                // The dialog was built in initView, which runs before any permission request this
                // class makes.
                alertDialog!!.show()
            } else {
                // All permissions granted: the video tab is rebuilt even if another tab was
                // showing, so it can load media with the new access.
                switchFragment(VideoFragment::class, null, false)
            }
        }
    }

    /**
     * Runs on every return to the screen. It re-enables app resume if the settings button was
     * used, closes the search row unless checkSearchMain is set, and refreshes the cast and
     * subscribe icons, since the connection or purchase may have changed while away.
     */
    override fun onResume() {
        super.onResume()
        if (checkAdsResume) {
            AppOpenManager.getInstance().enableAppResume()
        }


        if (!Constants.checkSearchMain) {
            mDataBinding.toolbarMain.findViewById<RelativeLayout>(R.id.rl_main).visibility = View.VISIBLE
            mDataBinding.toolbarMain.findViewById<View>(R.id.layout_search).visibility = View.GONE
            mDataBinding.toolbarMain.findViewById<EditText>(R.id.edt_search_video).setText("")
        }

        if (Constants.mTV == null || !Constants.mTV!!.isConnected) {
            mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_media_cast).setImageResource(R.drawable.ic_carbon_media_cast)
        } else {
            mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_media_cast).setImageResource(R.drawable.ic_media_cast_connect)
        }

        showHideSub()
    }

    /**
     * Every tab tap does the same sequence. It sets the ad frame from purchase state, highlights
     * the tapped cell, icon and label, closes the search row and clears its text, swaps the
     * fragment and records the tab number. showHideSub runs last, so the purchase state has the
     * final say over iv_sub, even after a branch has hidden it.
     */
    private fun navigateFragment() {
        tap(mDataBinding.bottomNavMain.findViewById<LinearLayout>(R.id.linear_video_main)) {
            if (!AppPurchase.getInstance().isPurchased(this@MainActivity)) {
                mDataBinding.frAds.visibility = View.VISIBLE
            } else {
                mDataBinding.frAds.visibility = View.GONE
            }
            changeBackgroundWhenTap(backgroundSelect, backgroundUnSelect, backgroundUnSelect, backgroundUnSelect)
            changeImageIconWhenTap(drawableVideoOne, drawableImageTwo, drawableAudioTwo, drawableMoreTwo)
            mDataBinding.toolbarMain.findViewById<ImageView>(R.id.iv_sub).visibility = View.VISIBLE
            mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_search).visibility = View.VISIBLE

            mDataBinding.toolbarMain.findViewById<RelativeLayout>(R.id.rl_main).visibility = View.VISIBLE
            mDataBinding.toolbarMain.findViewById<View>(R.id.layout_search).visibility = View.GONE
            mDataBinding.toolbarMain.findViewById<EditText>(R.id.edt_search_video).setText("")

            changeTextColorWhenTap(color2149FE, color661C1D1E, color661C1D1E, color661C1D1E)
            switchFragment(VideoFragment::class, null, false)
            Constants.checkFragmentShow = 1

            showHideSub()
        }

        tap(mDataBinding.bottomNavMain.findViewById<LinearLayout>(R.id.linear_image_main)) {
            if (!AppPurchase.getInstance().isPurchased(this@MainActivity)) {
                mDataBinding.frAds.visibility = View.VISIBLE
            } else {
                mDataBinding.frAds.visibility = View.GONE
            }
            changeBackgroundWhenTap(backgroundUnSelect, backgroundSelect, backgroundUnSelect, backgroundUnSelect)
            changeImageIconWhenTap(drawableVideoTwo, drawableImageOne, drawableAudioTwo, drawableMoreTwo)

            mDataBinding.toolbarMain.findViewById<ImageView>(R.id.iv_sub).visibility = View.VISIBLE
            mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_search).visibility = View.VISIBLE

            mDataBinding.toolbarMain.findViewById<RelativeLayout>(R.id.rl_main).visibility = View.VISIBLE
            mDataBinding.toolbarMain.findViewById<View>(R.id.layout_search).visibility = View.GONE
            mDataBinding.toolbarMain.findViewById<EditText>(R.id.edt_search_video).setText("")

            changeTextColorWhenTap(color661C1D1E, color2149FE, color661C1D1E, color661C1D1E)
            switchFragment(ImageFragment::class, null, false)
            Constants.checkFragmentShow = 2

            showHideSub()
        }

        tap(mDataBinding.bottomNavMain.findViewById<LinearLayout>(R.id.linear_audio_main)) {
            if (!AppPurchase.getInstance().isPurchased(this@MainActivity)) {
                mDataBinding.frAds.visibility = View.VISIBLE
            } else {
                mDataBinding.frAds.visibility = View.GONE
            }
            changeBackgroundWhenTap(backgroundUnSelect, backgroundUnSelect, backgroundSelect, backgroundUnSelect)
            changeImageIconWhenTap(drawableVideoTwo, drawableImageTwo, drawableAudioOne, drawableMoreTwo)

            mDataBinding.toolbarMain.findViewById<ImageView>(R.id.iv_sub).visibility = View.VISIBLE
            mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_search).visibility = View.VISIBLE

            mDataBinding.toolbarMain.findViewById<RelativeLayout>(R.id.rl_main).visibility = View.VISIBLE
            mDataBinding.toolbarMain.findViewById<View>(R.id.layout_search).visibility = View.GONE
            mDataBinding.toolbarMain.findViewById<EditText>(R.id.edt_search_video).setText("")

            changeTextColorWhenTap(color661C1D1E, color661C1D1E, color2149FE, color661C1D1E)
            switchFragment(AudioFragment::class, null, false)
            Constants.checkFragmentShow = 3

            showHideSub()
        }

        tap(mDataBinding.bottomNavMain.findViewById<LinearLayout>(R.id.linear_more_main)) {
            // The More tab hides the ad frame whatever the purchase state. It also hides search
            // and leaves checkFragmentShow at the previous tab's value.
            mDataBinding.frAds.visibility = View.GONE
            changeBackgroundWhenTap(backgroundUnSelect, backgroundUnSelect, backgroundUnSelect, backgroundSelect)
            changeImageIconWhenTap(drawableVideoTwo, drawableImageTwo, drawableAudioTwo, drawableMoreOne)
            mDataBinding.toolbarMain.findViewById<ImageView>(R.id.iv_sub).visibility = View.GONE
            mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_search).visibility = View.GONE

            mDataBinding.toolbarMain.findViewById<RelativeLayout>(R.id.rl_main).visibility = View.VISIBLE
            mDataBinding.toolbarMain.findViewById<View>(R.id.layout_search).visibility = View.GONE
            mDataBinding.toolbarMain.findViewById<EditText>(R.id.edt_search_video).setText("")

            changeTextColorWhenTap(color661C1D1E, color661C1D1E, color661C1D1E, color2149FE)
            switchFragment(MoreFragment::class, null, false)

            showHideSub()
        }
    }

    /**
     * Parameters follow the tab order video, image, audio, more. Callers pass color2149FE in the
     * tapped tab's slot and color661C1D1E in the other three.
     */
    private fun changeTextColorWhenTap(colorVideo: Int, colorImage: Int, colorAudio: Int, colorMore: Int) {
        mDataBinding.bottomNavMain.findViewById<TextView>(R.id.tv_video_main).setTextColor(colorVideo)
        mDataBinding.bottomNavMain.findViewById<TextView>(R.id.tv_image_main).setTextColor(colorImage)
        mDataBinding.bottomNavMain.findViewById<TextView>(R.id.tv_audio_main).setTextColor(colorAudio)
        mDataBinding.bottomNavMain.findViewById<TextView>(R.id.tv_more_main).setTextColor(colorMore)
    }

    /**
     * Same tab order. The tapped tab gets its "One" drawable and the others get "Two"; for
     * example, an image tap passes (VideoTwo, ImageOne, AudioTwo, MoreTwo).
     */
    private fun changeImageIconWhenTap(videoImage: Int, imageImage: Int, audioImage: Int, moreImage: Int) {
        mDataBinding.bottomNavMain.findViewById<ImageView>(R.id.iv_video_main).setImageResource(videoImage)
        mDataBinding.bottomNavMain.findViewById<ImageView>(R.id.iv_image_main).setImageResource(imageImage)
        mDataBinding.bottomNavMain.findViewById<ImageView>(R.id.iv_audio_main).setImageResource(audioImage)
        mDataBinding.bottomNavMain.findViewById<ImageView>(R.id.iv_more_main).setImageResource(moreImage)
    }

    /**
     * Same tab order. backgroundSelect goes in the tapped slot and backgroundUnSelect everywhere
     * else.
     */
    private fun changeBackgroundWhenTap(bgVideo: Drawable?, bgImage: Drawable?, bgAudio: Drawable?, bgMore: Drawable?) {
        mDataBinding.bottomNavMain.findViewById<RelativeLayout>(R.id.relay_video_main).background = bgVideo
        mDataBinding.bottomNavMain.findViewById<RelativeLayout>(R.id.relay_image_main).background = bgImage
        mDataBinding.bottomNavMain.findViewById<RelativeLayout>(R.id.relay_audio_main).background = bgAudio
        mDataBinding.bottomNavMain.findViewById<RelativeLayout>(R.id.relay_more_main).background = bgMore
    }

    /**
     * Gives the dialog five actions, in this order: open HelpActivity, start the local web server
     * and open CastWebBrowserActivity, switch to the feedback dialog, dismiss, and connect to a
     * chosen device. It also builds both pairing dialogs.
     */
    private fun setDialogCast() {
        dialogTelriVik = DialogTelriVik(this, true, { showActivity(HelpActivity::class.java) }, {
            // A server started by an earlier tap is stopped first, freeing its port. If the
            // server fails to start, the IOException is only logged and the web browser screen
            // still opens.
            server?.stop()
            server = WebServer(null, "")
            try {
                server!!.start()
            } catch (e: IOException) {
                Log.w("Httpd", "The server could not start.")
            }
            showActivity(CastWebBrowserActivity::class.java, null)
            // Logs the local IP string used by the web-browser path.
            Log.d(TAG, "setDialogCast: ${Constants.getLocalIpStr(this)}")
        }, {
            // A new feedback dialog is built on each tap. The connect dialog is dismissed before
            // it opens, so only one of them shows at a time.
            dialogFeedback = DialogFeedback(this, false, EmailHelpAction(this), FeedbackDismissAction(this))
            dialogTelriVik.dismiss()
            dialogFeedback.show()
        }, { if (dialogTelriVik.isShowing) dialogTelriVik.dismiss() }, { device ->
            // Any previous device is let go of first, so its late disconnect report cannot clear
            // the picked one.
            if (Constants.mTV != null) {
                Constants.mTV?.removeListener(deviceListener)
                Constants.mTV?.disconnect()
                Constants.mTV = null
            }

            // The listener is attached before connect(), so the ready or failure events from this
            // attempt reach deviceListener.
            Constants.mTV = device
            Constants.mTV?.addListener(deviceListener)
            Constants.mTV?.connect()
        })

        // Cancel calls hConnectToggle again. With no connected device, that reopens the
        // device-picking dialog.
        pairingAlertDialog = AlertDialog.Builder(this)
            .setTitle("Pairing with TV")
            .setMessage("Please confirm the connection on your TV")
            .setPositiveButton("Okay", null)
            .setNegativeButton("Cancel") { dialog, which -> hConnectToggle() }.create()

        // The field shared with the pairing-code dialog; its window token is used to hide the
        // keyboard after either button.
        val input = EditText(this)
        input.inputType = InputType.TYPE_CLASS_TEXT
        val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        pairingCodeDialog = AlertDialog.Builder(this).setTitle("Enter Pairing Code on TV").setView(input).setPositiveButton(
            android.R.string.ok
        ) { dialog, which ->
            if (Constants.mTV != null) {
                // The typed code is trimmed before sending, so " 1234 " goes out as "1234".
                // Nothing is sent when no device is set.
                Constants.mTV!!.sendPairingKey(input.text.toString().trim())
                manager.hideSoftInputFromWindow(input.windowToken, 0)
            }
        }.setNegativeButton(android.R.string.cancel) { dialog, which ->
            hConnectToggle()
            manager.hideSoftInputFromWindow(input.windowToken, 0)
        }.create()
    }

    /**
     * Builds and shows a new dialog for each call. Its confirm action disconnects if still
     * connected, detaches the listener, clears the shared device and posts onDisconnect directly,
     * so the UI resets even if the listener is already removed when the disconnect event fires.
     */
    private fun setDialogDisconnectTV(message: String) {
        dialogDisconnectTv = DialogDisconnectTV(this, false, message) {
            if (Constants.mTV != null) {
                if (Constants.mTV?.isConnected == true) {
                    Constants.mTV?.disconnect()
                }
                Constants.mTV?.removeListener(deviceListener)
                Constants.mTV = null

                val mainLooper = Looper.getMainLooper()
                if (mainLooper != null) {
                    Handler(mainLooper).post { app.onConnectTV.onDisconnect() }
                }
            }
            if (dialogDisconnectTv.isShowing) {
                dialogDisconnectTv.dismiss()
            }
        }
        dialogDisconnectTv.show()
    }

    /**
     * The device argument is used only for the log line. The cleanup always acts on Constants.mTV:
     * it detaches the listener, disconnects and clears the reference.
     */
    fun connectFailed(device: ConnectableDevice?) {
        if (device != null) {
            Log.d("2ndScreenAPP", "Failed to connect to " + device.ipAddress)
        }

        if (Constants.mTV != null) {
            Constants.mTV?.removeListener(deviceListener)
            Constants.mTV?.disconnect()
            Constants.mTV = null
        }
    }

    /**
     * Detaches this activity's listener so a destroyed activity gets no further device events. The
     * shared device stays connected, and the local web server is stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        Constants.mTV?.removeListener(deviceListener)
        server?.stop()
    }

    /**
     * Runs after the device has already reported a disconnect, so it only detaches the listener
     * and clears the reference, without calling disconnect().
     */
    fun connectEnded(device: ConnectableDevice?) {
        Constants.mTV?.removeListener(deviceListener)
        Constants.mTV = null
    }

    /**
     * Runs on the main thread, posted by onDeviceReady. It sets the connected cast icon and shows
     * a toast.
     */
    override fun onConnect() {
        mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_media_cast).setImageResource(R.drawable.ic_media_cast_connect)
        Toast.makeText(this, getString(R.string.connected), Toast.LENGTH_SHORT).show()
    }

    /**
     * Stops the foreground service through sendActionToService, then restores the idle cast icon.
     */
    override fun onDisconnect() {
        sendActionToService(ForegroundService.ACTION_STOP)
        mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_media_cast).setImageResource(R.drawable.ic_carbon_media_cast)
    }

    /**
     * Posted by onConnectionFailed after connectFailed has already cleared the shared device.
     */
    override fun onFail() {
        mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_media_cast).setImageResource(R.drawable.ic_carbon_media_cast)
        Toast.makeText(this, getString(R.string.failed), Toast.LENGTH_SHORT).show()
    }

    /**
     * Tells the base activity which view model class to create for mViewModel.
     */
    override fun createViewModel(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    /**
     * Shows the subscribe icon only when no purchase is recorded. It is called from initView,
     * onResume and every tab tap.
     */
    private fun showHideSub() {
        if (!AppPurchase.getInstance().isPurchased(this)) {
            mDataBinding.toolbarMain.findViewById<ImageView>(R.id.iv_sub).visibility = View.VISIBLE
        } else {
            mDataBinding.toolbarMain.findViewById<ImageView>(R.id.iv_sub).visibility = View.GONE
        }
    }

    /**
     * Called once from initView. Later tab taps only toggle the frame's visibility and do not call
     * loadNativeMain again.
     */
    private fun showHideNative() {
        if (!AppPurchase.getInstance().isPurchased(this)) {
            mDataBinding.frAds.visibility = View.VISIBLE
            loadNativeMain()
        } else {
            mDataBinding.frAds.visibility = View.GONE
        }
    }

    private fun loadNativeMain() {
    }

}
