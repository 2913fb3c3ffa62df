/*
 * Runs the v2 home screen: it connects and disconnects a TV through the Connect SDK, opens the
 * device-cast and web-cast screens behind interstitial ads for users who have not purchased, and
 * shows a rating or exit dialog on back press. A device picked in DialogTelriVik is stored in the
 * shared Constants.mTV and given deviceListener. Listener events run cleanup on mTV, then post to
 * the main looper a call on app.onConnectTV, which initView points back at this activity, so
 * onConnect, onDisconnect and onFail update the toolbar cast icon. Because mTV is shared, each
 * path that drops it removes deviceListener first.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.home.v2

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.ads.control.admob.Admob
import com.ads.control.admob.AppOpenManager
import com.ads.control.billing.AppPurchase
import com.ads.control.dialog.PrepareLoadingAdsDialog
import com.ads.control.funtion.AdCallback
import com.ads.control.helper.adnative.NativeAdConfig
import com.ads.control.helper.adnative.NativeAdHelper
import com.ads.control.helper.adnative.params.NativeAdParam
import com.telrivik.chromecast.smarttv.tvcast.App
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.callback.IConnectTV
import com.telrivik.chromecast.smarttv.tvcast.connect_sdk_tv.DialogTelriVik
import com.telrivik.chromecast.smarttv.tvcast.data.local.SharePrefUtils
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityVerTwoBinding
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogDisconnectTV
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogExitApp
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogFeedback
import com.telrivik.chromecast.smarttv.tvcast.dialog.RatingDialog
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_web_browser.CastWebBrowserActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.help.HelpActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.MainActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast.WebCastActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.SubPremiumActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.CheckInternet
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.command.ServiceCommandError
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.reflect.KClass
import kotlin.system.exitProcess

/**
 * Implements IConnectTV so that connection events reaching app.onConnectTV land in this activity's
 * onConnect, onDisconnect and onFail.
 */
class HomeVTwoActivity  : BaseActivity<HomeVTwoViewModel, ActivityVerTwoBinding>(), IConnectTV {
    /**
     * A new instance is built on every call to setDialogDisconnectTV, so it is initialized only
     * after the first disconnect prompt.
     */
    private lateinit var dialogDisconnectTv: DialogDisconnectTV
    private lateinit var app: App
    /**
     * Built in setDialogCast, which initView calls; hConnectToggle and the listener callbacks need
     * it to be initialized.
     */
    lateinit var dialogTelriVik: DialogTelriVik
    /**
     * Created only when the cast dialog's feedback action runs, so it must not be read before
     * then.
     */
    lateinit var dialogFeedback: DialogFeedback
    /**
     * Both are set in the rating() handler of the rate dialog. reviewInfo holds the result of
     * requestReviewFlow.
     */
    var manager: ReviewManager? = null
    var reviewInfo: ReviewInfo? = null
    private lateinit var dialogExitApp: DialogExitApp
    /**
     * Both pairing dialogs are built once in setDialogCast. onDeviceReady dismisses whichever one
     * is showing.
     */
    var pairingAlertDialog: AlertDialog? = null
    var pairingCodeDialog: AlertDialog? = null
    private val TAG = "HomeVTwoActivity"
    /**
     * Filled asynchronously by loadInterCastWeb. It stays null until that load succeeds, and that
     * can happen after the user taps Cast Web.
     */
    private var mInterWeb: InterstitialAd? = null
    /**
     * Set when the on-tap load succeeds. It is cleared once the ad is shown or the load fails.
     */
    private var mInterDevice: InterstitialAd? = null
    /**
     * Loading dialog shown for 1500 ms around the device interstitial.
     */
    private var dialog: PrepareLoadingAdsDialog? = null
    override fun initView() {
        mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_search).visibility = View.GONE
        mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_media_cast).setImageResource(R.drawable.ic_carbon_media_cast_v2)
        mDataBinding.toolbarMain.findViewById<TextView>(R.id.tv_cast_to_tv).setTextColor(getColor(R.color.black))

        // A fresh App object serves here only as a holder for onConnectTV. Pointing it at this
        // activity routes the posted listener callbacks back into this screen.
        app = App()
        app.onConnectTV = this
        setDialogCast()
        // Sets the icon from the current state of the shared device, because a connection can
        // outlive an earlier screen. onResume repeats the same check.
        if (Constants.mTV != null && Constants.mTV!!.isConnected) {
            mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_media_cast).setImageResource(R.drawable.ic_media_cast_connect_v2)
        } else {
            mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_media_cast).setImageResource(R.drawable.ic_carbon_media_cast_v2)
        }
        dialog = PrepareLoadingAdsDialog(this)
        showHideSub()
        // Ads are requested only when AppPurchase reports no purchase. showHideNative below calls
        // loadNativeHome again in that same case.
        if (!AppPurchase.getInstance().isPurchased(this)) {
            loadNativeHome()
            loadInterCastWeb()
        }
        showHideNative()
    }

    override fun bindViewModel() {
        // The toolbar cast icon opens either the device picker or the disconnect prompt, chosen by
        // hConnectToggle.
        mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_media_cast).tap {
            hConnectToggle()
        }

        mDataBinding.toolbarMain.findViewById<ImageView>(R.id.iv_sub).tap {
            // The "key_screen" extra marks which screen opened the premium page. This screen
            // finishes after launching it.
            val bundle = Bundle()
            bundle.putString("key_screen", "key_home_two")
            showActivity(SubPremiumActivity::class.java, bundle)
            finish()
        }

        mDataBinding.llCastDevice.tap {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
            mFirebaseAnalytics.logEvent("cast_device", Bundle())
            // The guard lets only the first tap act. Nothing in this class sets isClickCastDevice
            // back to false, so later taps only log the event while this instance lives.
            if (!isClickCastDevice) {
                if (CheckInternet(this).haveNetworkConnection() && !AppPurchase.getInstance()
                        .isPurchased(this)
                ) {
                    // Online and not purchased: the interstitial is loaded now, and navigation to
                    // MainActivity happens from its load callbacks. Any other case opens
                    // MainActivity and finishes right away.
                    try {
                        loadInterCastDevice()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } else {
                    // adsShowPermission is posted true before leaving, as on every path that ends
                    // in MainActivity.
                    App.getInstance().adsShowPermission.postValue(true)
                    startCastDevice()
                    finish()
                }
            }
            isClickCastDevice = true
        }

        mDataBinding.llCastWeb.tap {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
            mFirebaseAnalytics.logEvent("cast_web", Bundle())
            // Uses the same single-tap guard as Cast Device. Here the ad was preloaded in
            // initView, so mInterWeb is passed as it stands.
            if (!isClickCastWeb) {
                if (CheckInternet(this).haveNetworkConnection() && !AppPurchase.getInstance()
                        .isPurchased(this)
                ) {
                    // startCastWeb runs from the ad's close or load-failure callback, so the
                    // screen changes only after the ad flow ends.
                    Admob.getInstance().forceShowInterstitial(this, mInterWeb, object :AdCallback(){
                        override fun onAdClosed() {
                            startCastWeb()
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
                            startCastWeb()
                        }
                    })
                } else {
                    startCastWeb()
                }
            }
            isClickCastWeb = true
        }
    }

    private fun hConnectToggle() {
        // Not connected, or no device picked: show the picker. Otherwise show the disconnect
        // prompt, with the device's friendlyName in its text.
        if (Constants.mTV == null || !Constants.mTV!!.isConnected) {
            dialogTelriVik.show()
        } else {
            setDialogDisconnectTV("Connect to ${Constants.mTV?.friendlyName}")
        }
    }

    private fun setDialogCast() {
        // The five lambdas passed here are, in order: open help, open the web cast browser, show
        // the feedback dialog, close the picker, and connect the picked device, which arrives as
        // it.
        dialogTelriVik = DialogTelriVik(this, true,
            {
                showActivity(HelpActivity::class.java)
            },
            {
                showActivity(CastWebBrowserActivity::class.java, null)
                Log.d(TAG, "setDialogCast: ${Constants.getLocalIpStr(this)}")
            },
            {
                // Built fresh on each feedback request. Its send action drafts an email to
                // SharePrefUtils.email1 with the body "device: help". Its back action returns to
                // the cast picker.
                dialogFeedback = DialogFeedback(this, false,
                    { device, help ->
                        val intent = Intent(Intent.ACTION_SEND)
                        // The message/rfc822 type limits the chooser to apps that handle email.
                        intent.setType("message/rfc822")
                        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(SharePrefUtils.email1))
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject")
                        intent.putExtra(Intent.EXTRA_TEXT, "$device: $help")
                        try {
                            startActivity(Intent.createChooser(intent, "Send mail..."))
                        } catch (ex: ActivityNotFoundException) {
                            // Shown when no app can take the chooser intent.
                            Toast.makeText(this, getString(R.string.there_are_no_email), Toast.LENGTH_SHORT).show()
                        }
                    },
                    {
                        if (dialogFeedback.isShowing) {
                            dialogFeedback.dismiss()
                            dialogTelriVik.show()
                        }
                    }
                )
                dialogTelriVik.dismiss()
                dialogFeedback.show()
            },
            {
                if (dialogTelriVik.isShowing)
                    dialogTelriVik.dismiss()
            },
            {

                // Any existing device is let go of (so its late disconnect report cannot clear the
                // picked one), disconnected and dropped before the newly picked one replaces it.
                // The listener is attached before connect() so the ready and failure callbacks are
                // received.
                if (Constants.mTV != null) {
                    Constants.mTV?.removeListener(deviceListener)
                    Constants.mTV?.disconnect()
                    Constants.mTV = null
                }
                Constants.mTV = it
                Constants.mTV?.addListener(deviceListener)
                Constants.mTV?.connect()
            }
        )

        // "Okay" only dismisses this dialog. "Cancel" reopens hConnectToggle, which shows the
        // picker or the disconnect prompt depending on the current state.
        pairingAlertDialog = AlertDialog.Builder(this)
            .setTitle("Pairing with TV")
            .setMessage("Please confirm the connection on your TV")
            .setPositiveButton("Okay",null)
            .setNegativeButton("Cancel"
            ) { _, _ -> hConnectToggle() }
            .create()

        // One EditText is reused for every showing of the pairing-code dialog. This class never
        // clears its text.
        val input = EditText(this)
        input.inputType = InputType.TYPE_CLASS_TEXT

        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        pairingCodeDialog = AlertDialog.Builder(this)
            .setTitle("Enter Pairing Code on TV")
            .setView(input)
            .setPositiveButton(
                android.R.string.ok
            ) { _, _ ->
                if (Constants.mTV != null) {
                    // The typed code is trimmed and sent to the current device. If no device is
                    // set, the dialog only closes.
                    val value = input.text.toString().trim()
                    Constants.mTV!!.sendPairingKey(value)
                    imm.hideSoftInputFromWindow(input.windowToken, 0)
                }
            }
            .setNegativeButton(android.R.string.cancel
            ) { _, _ ->
                hConnectToggle()
                // Cancel returns to the connect toggle and hides the keyboard opened for the code
                // field.
                imm.hideSoftInputFromWindow(input.windowToken, 0)
            }
            .create()
    }

    /**
     * content becomes the dialog's text. The confirm action disconnects and drops the shared
     * device, and this dialog then closes in every case.
     */
    private fun setDialogDisconnectTV(content: String){
        dialogDisconnectTv = DialogDisconnectTV(
            this,
            false,
            content,
            {
                if (Constants.mTV != null) {
                    // disconnect() is called only when the device is connected. Cleanup runs
                    // either way.
                    if (Constants.mTV!!.isConnected) {
                        Constants.mTV?.disconnect()
                    }
                    // The listener is removed before the device is dropped, so this screen gets no
                    // onDeviceDisconnected for this manual disconnect. The posted onDisconnect
                    // below is what resets the icon.
                    Constants.mTV?.removeListener(deviceListener)
                    Constants.mTV = null
                    val mainLooper = Looper.getMainLooper()
                    if (mainLooper != null) {
                        Handler(mainLooper).post {
                            app.onConnectTV.onDisconnect()
                        }
                    }
                }
                if (dialogDisconnectTv.isShowing)
                    dialogDisconnectTv.dismiss()
            }
        )
        dialogDisconnectTv.show()
    }

    override fun onConnect() {
        // Reached through app.onConnectTV, posted from onDeviceReady.
        mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_media_cast).setImageResource(R.drawable.ic_media_cast_connect_v2)
        Toast.makeText(this, getString(R.string.connected), Toast.LENGTH_SHORT).show()
    }

    override fun onDisconnect() {
        // Reached from the manual disconnect and from onDeviceDisconnected. It only resets the
        // icon.
        mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_media_cast).setImageResource(R.drawable.ic_carbon_media_cast_v2)
    }

    override fun onFail() {
        // Reached from onConnectionFailed, after connectFailed has already dropped the device.
        mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_media_cast).setImageResource(R.drawable.ic_carbon_media_cast_v2)
        Toast.makeText(this, getString(R.string.failed), Toast.LENGTH_SHORT).show()
    }

    /**
     * One listener instance is attached to whichever device is current. Every cleanup path removes
     * this same instance, so it never stays attached to an old device.
     */
    private val deviceListener: ConnectableDeviceListener = object : ConnectableDeviceListener {
        override fun onDeviceReady(device: ConnectableDevice) {
            // The pairing dialogs are dismissed right away. The icon change and picker dismissal
            // are posted to the main looper.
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
                    if (dialogTelriVik.isShowing)
                        dialogTelriVik.dismiss()
                }
            }
        }

        override fun onDeviceDisconnected(device: ConnectableDevice) {
            // connectEnded clears the shared device but does not call disconnect(), since the
            // device has already reported that it disconnected.
            connectEnded(Constants.mTV)
            val mainLooper = Looper.getMainLooper()
            if (mainLooper != null) {
                Handler(mainLooper).post {
                    app.onConnectTV.onDisconnect()
                }
            }
        }

        override fun onPairingRequired(
            device: ConnectableDevice,
            service: DeviceService,
            pairingType: DeviceService.PairingType
        ) {
            // No pairing type triggers any action here
            when (pairingType) {
                DeviceService.PairingType.FIRST_SCREEN -> {
                }
                DeviceService.PairingType.PIN_CODE -> {
                }
                DeviceService.PairingType.NONE -> {
                }
                DeviceService.PairingType.MIXED -> {
                }
            }
        }

        override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError) {
            // Detaches, disconnects and clears the shared device before the failure toast is
            // posted.
            connectFailed(Constants.mTV)
            val mainLooper = Looper.getMainLooper()
            if (mainLooper != null) {
                Handler(mainLooper).post { app.onConnectTV.onFail() }
            }
        }

        override fun onCapabilityUpdated(
            device: ConnectableDevice,
            added: List<String>,
            removed: List<String>
        ) {
        }
    }

    /**
     * The log uses the device argument. The cleanup always acts on Constants.mTV, whatever was
     * passed.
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

    override fun onDestroy() {
        super.onDestroy()
        // Only the listener is detached. A connected device stays in Constants.mTV for other
        // screens, but no longer calls back into this destroyed activity.
        Constants.mTV?.removeListener(deviceListener)
    }

    fun connectEnded(device: ConnectableDevice?) {
        // Clears the shared device even if the listener was already gone. The argument is not
        // read.
        if (Constants.mTV != null) {
            Constants.mTV?.removeListener(deviceListener)
        }
        Constants.mTV = null
    }

    override fun onResume() {
        super.onResume()
        // When Constants.checkSearchMain is false, the toolbar is reset to its normal layout with
        // an empty search field each time the screen returns.
        if (!Constants.checkSearchMain) {
            mDataBinding.toolbarMain.findViewById<RelativeLayout>(R.id.rl_main).visibility = View.VISIBLE
            mDataBinding.toolbarMain.findViewById<View>(R.id.layout_search).visibility = View.GONE
            mDataBinding.toolbarMain.findViewById<EditText>(R.id.edt_search_video).setText("")
        }
        if (Constants.mTV != null && Constants.mTV!!.isConnected) {
            mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_media_cast).setImageResource(R.drawable.ic_media_cast_connect_v2)
        } else {
            mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_media_cast).setImageResource(R.drawable.ic_carbon_media_cast_v2)
        }
        // Purchase state is checked again here because the user can come back from the premium
        // screen.
        showHideSub()
    }

    private fun showHideSub() {
        // The subscribe button is visible only while nothing is purchased.
        if (!AppPurchase.getInstance().isPurchased(this)) {
            mDataBinding.toolbarMain.findViewById<ImageView>(R.id.iv_sub).visibility = View.VISIBLE
        } else {
            mDataBinding.toolbarMain.findViewById<ImageView>(R.id.iv_sub).visibility = View.GONE
        }
    }

    private fun showHideNative() {
        if (!AppPurchase.getInstance().isPurchased(this)) {
            // For non-purchasers the ad container is shown and a native ad is requested. Otherwise
            // the container is hidden.
            mDataBinding.frAds.visibility = View.VISIBLE
            loadNativeHome()
        }else{
            mDataBinding.frAds.visibility = View.GONE
        }
    }

    private fun loadNativeHome() {
        try {
            // Uses the native_home unit, shown in layout_native_home_two inside frAds, with the
            // shimmer_native_home view as the placeholder while loading.
            val nativeHolderHome = NativeAdHelper(this, this, NativeAdConfig(
                getString(R.string.native_home),
                true,
                true,
                R.layout.layout_native_home_two))
            nativeHolderHome.setNativeContentView(mDataBinding.frAds)
            nativeHolderHome.setShimmerLayoutView(findViewById<ShimmerFrameLayout>(R.id.shimmer_native_home))
            nativeHolderHome.requestAds(NativeAdParam.Request.create())
        } catch (ex: Exception) {
            ex.printStackTrace()
            // If the ad setup throws, the container is emptied so no partial content stays
            // visible.
            mDataBinding.frAds.removeAllViews()
        }
        // Offline, the container is emptied right after the request, so no placeholder is left
        // without an ad.
        if (!CheckInternet(this).haveNetworkConnection()) {
            mDataBinding.frAds.removeAllViews()
        }
    }

    private fun loadInterCastWeb(){
        // The web interstitial is preloaded at startup. mInterWeb is set only on a successful load
        // and is never cleared here.
        Admob.getInstance().getInterstitialAds(this, getString(R.string.inter_home_web), object :AdCallback(){
            override fun onInterstitialLoad(interstitialAd: InterstitialAd?) {
                super.onInterstitialLoad(interstitialAd)
                mInterWeb = interstitialAd
            }
        })
    }

    private fun loadInterCastDevice(){
        // Unlike the web ad, the device interstitial is loaded only when the tile is tapped. The
        // user waits on this load before leaving the screen.
        InterstitialAd.load(this, getString(R.string.inter_home_device), Admob.getInstance().getAdRequest(), object: InterstitialAdLoadCallback(){
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                mInterDevice = interstitialAd
                // App-resume handling stays disabled while this interstitial is pending or on
                // screen. It is turned back on only after dismissal or a failed show, and only if
                // AppOpenManager is initialized.
                AppOpenManager.getInstance().disableAppResume()
                mInterDevice?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        App.getInstance().adsShowPermission.postValue(true)
                        if (AppOpenManager.getInstance().isInitialized)
                            AppOpenManager.getInstance().enableAppResume()
                        // This screen finishes only here, after MainActivity has already been
                        // started in showAdsCastDevice.
                        finish()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        // Ends as a dismissal does.
                        onAdDismissedFullScreenContent()
                    }

                    override fun onAdShowedFullScreenContent() {
                        // The reference is dropped once the ad is on screen, so the same ad cannot
                        // be shown twice.
                        mInterDevice = null
                    }
                }
                // The ad is only shown from the load callback. Navigation to MainActivity happens
                // inside showAdsCastDevice, and this screen finishes only when the ad is
                // dismissed or fails to show.
                showAdsCastDevice()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                mInterDevice = null
                // On load failure the screen waits 3000 ms, then opens MainActivity and finishes,
                // the same way as when no ad is used.
                Handler().postDelayed({
                    App.getInstance().adsShowPermission.postValue(true)
                    startCastDevice()
                    finish()
                }, 3000)
            }
        })
    }

    /**
     * The order is: show the loading dialog, start MainActivity, schedule the dialog to close
     * after 1500 ms, then show the interstitial from this activity. Errors are only printed.
     */
    private fun showAdsCastDevice() {
        try {
            if (dialog != null) {
                dialog!!.show()
            }
            startCastDevice()
            Handler().postDelayed({
                if (dialog != null && dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
            }, 1500)
            mInterDevice?.show(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun startCastDevice() {
        showActivity(MainActivity::class.java)
    }

    /**
     * Opens WebCastActivity with "key_screen" set to "key_home_two" and KEY_HOME_WEB set to
     * KEY_HOME_GOOGLE, then finishes. It runs directly or from the web interstitial's callbacks.
     */
    fun startCastWeb(){
        val bundle = Bundle()
        bundle.putString("key_screen", "key_home_two")
        bundle.putString(Constants.KEY_HOME_WEB, Constants.KEY_HOME_GOOGLE)
        showActivity(WebCastActivity::class.java, bundle)
        finish()
    }

    /**
     * These single-tap guards are set true on the first tap of their tile and are not reset
     * anywhere in this class.
     */
    private var isClickCastDevice = false
    private var isClickCastWeb = false

    override fun onBackPressed() {
        // Until the user has rated, the rate dialog replaces the exit dialog when the stored open
        // count is 1, 2, 3, 4, 6, 8 or 10. For example, a count of 6 shows the rate dialog and a
        // count of 5 or 7 shows the exit dialog.
        if (!SharePrefUtils.isRated(this)) {
            val countOpen = SharePrefUtils.getCountOpenApp(this)
            if (countOpen == 1 || countOpen == 2 || countOpen == 3 || countOpen == 4 || countOpen == 6 || countOpen == 8 || countOpen == 10) {
                showRateDialog()
                return
            }
            showDialogExit()
        } else {
            showDialogExit()
        }

    }

    private fun showRateDialog() {
        // The local dialog shadows the loading-dialog field inside this method. The callbacks
        // below refer to the rating dialog.
        val dialog = RatingDialog(this)
        dialog.init(this, object : RatingDialog.OnPress {
            override fun send() {
                dialog.dismiss()
                // trimIndent strips the shared indentation, so the URI body reads "Rate :
                // <rating>" followed by a "Content:" line with the typed note encoded, so its & or
                // # cannot cut the body short.
                val uri =
                    Uri.parse(
                        """
             mailto:${SharePrefUtils.email},${SharePrefUtils.email1}?subject=${SharePrefUtils.subject}&body=Rate : ${dialog.rating}
             Content: ${Uri.encode(dialog.note)}
             """.trimIndent()
                    )
                val emailIntent = Intent(Intent.ACTION_SENDTO)
                emailIntent.data = uri
                try {
                    startActivity(
                        Intent.createChooser(
                            emailIntent,
                            getString(R.string.Send_Email)
                        )
                    )
                    // The rating is recorded, and the app is closed, only after the chooser
                    // starts. With no email app, the toast shows and the dialog stays dismissed.
                    SharePrefUtils.forceRated(this@HomeVTwoActivity)
                    finishAffinity()
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(
                        this@HomeVTwoActivity,
                        getString(R.string.There_is_no),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun rating() {
                // Starts the in-app review. If the request fails, the app is closed without
                // recording a rating. Only a successful launchReviewFlow marks the app as rated.
                manager = ReviewManagerFactory.create(this@HomeVTwoActivity)
                val request = manager?.requestReviewFlow()
                request!!.addOnCompleteListener { task: Task<ReviewInfo?> ->
                    if (task.isSuccessful) {
                        reviewInfo = task.result
                        Log.e("ReviewInfo", "" + reviewInfo)
                        val flow = manager?.launchReviewFlow(this@HomeVTwoActivity, reviewInfo!!)
                        flow!!.addOnSuccessListener {
                            SharePrefUtils.forceRated(
                                this@HomeVTwoActivity
                            )
                            dialog.dismiss()
                            finishAffinity()
                        }
                    } else {
                        dialog.dismiss()
                        finishAffinity()
                    }
                }
            }

            override fun cancel() {
                // Both cancel and later increase the stored open count, then close every task
                // activity and end the process, so the next launch checks onBackPressed against
                // the new count.
                SharePrefUtils.increaseCountOpenApp(this@HomeVTwoActivity)
                finishAffinity()
                exitProcess(0)
            }

            override fun later() {
                SharePrefUtils.increaseCountOpenApp(this@HomeVTwoActivity)
                finishAffinity()
                exitProcess(0)
            }
        })
        try {
            dialog.show()
        } catch (badToken: WindowManager.BadTokenException) {
            badToken.printStackTrace()
        }
    }

    private fun showDialogExit() {
        // The first lambda confirms exit: it increases the open count and ends the process without
        // finishing activities. The second only closes the dialog.
        dialogExitApp = DialogExitApp(this, false,
            {
                if (dialogExitApp.isShowing) {
                    dialogExitApp.dismiss()
                    SharePrefUtils.increaseCountOpenApp(this)
                    exitProcess(0)
                }
            },
            {
                if (dialogExitApp.isShowing) {
                    dialogExitApp.dismiss()
                }
            }
        )
        dialogExitApp.show()
    }


    /**
     * Layout inflated for this screen's data binding.
     */
    override fun getContentView(): Int = R.layout.activity_ver_two

    /**
     * This activity hosts no fragments, so the fragment hooks required by BaseActivity do nothing.
     */
    override fun onFragmentResumed(fragment: BaseFragment<*, *>) {

    }

    override fun switchFragment(
        fragment: KClass<*>,
        bundle: Bundle?,
        addToBackStack: Boolean
    ) {
    }

    /**
     * Tells BaseActivity which ViewModel class to create for this screen.
     */
    override fun createViewModel(): Class<HomeVTwoViewModel> = HomeVTwoViewModel::class.java
}
