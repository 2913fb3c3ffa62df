/*
 * Runs a home screen with two entries, casting to a device and casting web content, plus a toolbar
 * cast icon that opens either a device picker or a disconnect dialog. The chosen device lives in
 * the shared Constants.mTV, with deviceListener attached to it. That listener posts ready,
 * disconnect and failure events to the main thread through app.onConnectTV, which initView points
 * at this activity, so onConnect, onDisconnect and onFail set the icon. For users without a
 * purchase, a native ad fills frAds and interstitials run before MainActivity or WebCastActivity
 * opens. Back press picks a rating dialog or an exit dialog from stored counts.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.home.v1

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
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityVerOneBinding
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
 * Implements IConnectTV so the listener's posted events reach the three toolbar callbacks below.
 */
class HomeVOneActivity :  BaseActivity<HomeVOneViewModel, ActivityVerOneBinding>(), IConnectTV {
    private val TAG = "HomeVOneActivity"
    lateinit var dialogTelriVik: DialogTelriVik
    lateinit var dialogFeedback: DialogFeedback
    /**
     * Loading dialog built in initView. loadInterCastDevice shows it, and it is dismissed 3000 ms
     * after a failed load or 1500 ms after showAdsCastDevice starts.
     */
    private var dialog: PrepareLoadingAdsDialog? = null
    private lateinit var dialogDisconnectTv: DialogDisconnectTV

    private lateinit var app: App
    /**
     * Set when the device interstitial loads. It is cleared once the ad shows or fails to load, so
     * it is non-null only between loading and display.
     */
    var mInterDevice: InterstitialAd? = null

    /**
     * Filled later by loadInterCastWeb's callback, so it may still be null when the web entry is
     * tapped; forceShowInterstitial receives whatever is there.
     */
    private var mInterWeb: InterstitialAd? = null
    /**
     * One-shot guards: once set, further taps on the matching entry do nothing for the rest of
     * this activity's life. This stops a second ad load or a second launch.
     */
    private var isClickCastDevice = false
    private var isClickCastWeb = false

    override fun getContentView(): Int {
        return R.layout.activity_ver_one
    }

    override fun createViewModel(): Class<HomeVOneViewModel> {
        return HomeVOneViewModel::class.java
    }

    override fun onFragmentResumed(fragment: BaseFragment<*, *>) {
    }

    override fun switchFragment(fragment: KClass<*>, bundle: Bundle?, addToBackStack: Boolean) {
    }


    /**
     * Points the connection callback at this activity before the picker is built. It then sets the
     * cast icon: a connected mTV gets the connect icon, and a null or unconnected one gets the
     * plain icon. Ads load only when nothing is purchased.
     */
    override fun initView() {
        mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_search).visibility = View.GONE
        app = App()
        app.onConnectTV = this
        setDialogCast()
        if (Constants.mTV != null) {
            if (Constants.mTV != null && Constants.mTV!!.isConnected) {
                mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_media_cast)
                    .setImageResource(R.drawable.ic_media_cast_connect)
            } else {
                mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_media_cast)
                    .setImageResource(R.drawable.ic_carbon_media_cast)
            }
        } else {
            mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_media_cast)
                .setImageResource(R.drawable.ic_carbon_media_cast)
        }

        // Must exist before any cast-device tap, since loadInterCastDevice calls show on it.
        dialog = PrepareLoadingAdsDialog(this)
        showHideSub()

        if (!AppPurchase.getInstance().isPurchased(this)) {
            loadNativeHome()
            loadInterCastWeb()
        }
        showHideNative()
    }

    /**
     * Attaches the toolbar and entry click handlers. Navigation from the entries ends by finishing
     * this screen, either directly or through ad callbacks.
     */
    override fun bindViewModel() {
        mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_media_cast).tap {
            hConnectToggle()

        }
        // The key_screen extra tells the premium screen it was opened from this home. This screen
        // finishes right after.
        mDataBinding.toolbarMain.findViewById<ImageView>(R.id.iv_sub).tap {
            val bundle = Bundle()
            bundle.putString("key_screen", "key_home_one")
            showActivity(SubPremiumActivity::class.java, bundle)
            finish()
        }
        // With network and no purchase, the interstitial path takes over and opens MainActivity
        // itself. Otherwise MainActivity opens at once and this screen finishes. Every leaving
        // path posts adsShowPermission as true.
        mDataBinding.llCastDevice.setOnClickListener {
            FirebaseAnalytics.getInstance(this@HomeVOneActivity)
                .logEvent("cast_device", Bundle())
            if (!isClickCastDevice) {
                if (CheckInternet(this).haveNetworkConnection() && !AppPurchase.getInstance()
                        .isPurchased(this)
                ) {
                    try {
                        loadInterCastDevice()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    App.getInstance().adsShowPermission.postValue(true)
                    startCastDevice()
                    finish()
                }
                // Set after either branch returns, so a second tap while the ad is loading is
                // ignored.
                isClickCastDevice = true
            }
        }

        // Shows the preloaded web interstitial. Closing it or failing both lead to startCastWeb,
        // which finishes this screen.
        mDataBinding.llCastWeb.tap() {
            FirebaseAnalytics.getInstance(this).logEvent("cast_web", Bundle())
            if (!isClickCastWeb) {
                if (CheckInternet(this@HomeVOneActivity).haveNetworkConnection() && !AppPurchase.getInstance()
                        .isPurchased(this)
                ) {
                    Admob.getInstance()
                        .forceShowInterstitial(this, mInterWeb, object : AdCallback() {
                            override fun onAdClosed() {
                                startCastWeb()
                            }

                            override fun onAdFailedToLoad(adError: LoadAdError?) {
                                startCastWeb()
                            }
                        })
                } else {
                    startCastWeb()
                }
                isClickCastWeb = true
            }
        }
    }


    /**
     * Chooses by shared device state. Null or unconnected opens the picker, and a connected device
     * opens the disconnect dialog titled with its friendly name.
     */
    private fun hConnectToggle() {
        if (Constants.mTV == null || Constants.mTV != null && !Constants.mTV!!.isConnected) {
            dialogTelriVik.show()
        } else {
            setDialogDisconnectTV("Connect to " + Constants.mTV?.friendlyName)
        }
    }

    var pairingAlertDialog: AlertDialog? = null
    var pairingCodeDialog: AlertDialog? = null


    /**
     * Builds the picker with callbacks that open help, open the browser cast screen, switch to
     * feedback, close the picker, and take a picked device. It also prebuilds the two pairing
     * dialogs.
     */
    private fun setDialogCast() {
        dialogTelriVik = DialogTelriVik(
            this, true,
            {
                showActivity(HelpActivity::class.java)
            },
            {

                showActivity(CastWebBrowserActivity::class.java, null)

                // The local IP is only logged here.
                val ip = Constants.getLocalIpStr(this)
                Log.d(TAG, "setDialogCast: $ip")
            },
            {
                // A new feedback dialog is made on every feedback tap. Its send callback mails the
                // typed address and text to SharePrefUtils.email1, and its back callback returns
                // to the picker only while feedback is visible.
                dialogFeedback = DialogFeedback(this, false, { email, content ->
                    val emailIntent = Intent(Intent.ACTION_SEND)
                    // The message/rfc822 type narrows the chooser to apps that handle email.
                    emailIntent.setType("message/rfc822")

                    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(SharePrefUtils.email1))
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject")
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "$email: $content")
                    try {
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."))
                    } catch (ex: android.content.ActivityNotFoundException) {
                        Toast.makeText(
                            this,
                            getString(R.string.there_are_no_email),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }, {
                    if (dialogFeedback.isShowing) {
                        dialogFeedback.dismiss()
                        dialogTelriVik.show()
                    }
                })
                // The picker is hidden before feedback shows, so only one of the two is on screen.
                dialogTelriVik.dismiss()
                dialogFeedback.show()
            },
            {
                if (dialogTelriVik.isShowing) dialogTelriVik.dismiss()
            }, {
                // Any previously chosen device is let go of first, so its late disconnect report
                // cannot clear the picked one. The listener is attached before connect() so ready
                // and failure events raised by the connection attempt reach deviceListener.
                Constants.mTV?.removeListener(deviceListener)
                Constants.mTV = it
                Constants.mTV?.addListener(deviceListener)
                Constants.mTV?.connect()
            }
        )
        // Cancel runs hConnectToggle again, which reopens the picker or the disconnect dialog
        // depending on the device state at that moment.
        pairingAlertDialog = AlertDialog.Builder(this)
            .setTitle("Pairing with TV")
            .setMessage("Please confirm the connection on your TV")
            .setPositiveButton("Okay", null)
            .setNegativeButton("Cancel") { dialog, which ->
                hConnectToggle()
            }
            .create()
        // The field is created once and kept inside the pairing code dialog, so text typed earlier
        // is still there when the dialog reopens.
        val input = EditText(this)
        input.setInputType(InputType.TYPE_CLASS_TEXT)
        // Used by both buttons of the pairing code dialog to close the soft keyboard for the input
        // field.
        val mgr = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        pairingCodeDialog = AlertDialog.Builder(this)
            .setTitle("Enter Pairing Code on TV")
            .setView(input)
            .setPositiveButton(android.R.string.ok) { dialog, which ->
                if (Constants.mTV != null) {
                    val value = input.getText().toString().trim() // Use trim to eliminate leading/trailing whitespace
                    // The typed key goes to the current shared device only. If mTV was cleared
                    // meanwhile, the input is dropped.
                    Constants.mTV!!.sendPairingKey(value)
                    // The keyboard is hidden only on this non-null branch. Cancel hides it
                    // unconditionally.
                    mgr.hideSoftInputFromWindow(input.windowToken, 0)

                }
            }
            .setNegativeButton(android.R.string.cancel) { dialog, which ->
                hConnectToggle()
                mgr.hideSoftInputFromWindow(input.windowToken, 0)
            }
            .create()

    }


    /**
     * Builds a new disconnect dialog each time with the given title. Its confirm callback
     * disconnects if connected, detaches the listener, clears mTV, then posts onDisconnect to
     * reset the icon. The dialog closes whether or not a device was present.
     */
    private fun setDialogDisconnectTV(nameDevice: String) {
        dialogDisconnectTv = DialogDisconnectTV(this, false, nameDevice, {
            if (Constants.mTV != null) {
                // The !! is applied to a value just checked non-null on the line above.
                if (Constants.mTV?.isConnected!!) {
                    Constants.mTV?.disconnect()
                }
                // Detached before mTV is cleared, since after that there is no reference left to
                // detach from.
                Constants.mTV?.removeListener(deviceListener)
                Constants.mTV = null
                val mainLooper = Looper.getMainLooper()
                if (mainLooper != null) {
                    // Posted to the main looper so the icon change runs on the UI thread after the
                    // current click handling ends.
                    Handler(mainLooper).post(Runnable {
                        app.onConnectTV.onDisconnect()
                    })
                }
            }
            if (dialogDisconnectTv.isShowing) dialogDisconnectTv.dismiss()
        })
        dialogDisconnectTv.show()
    }

    /**
     * Switches the icon to the connected state and confirms with a toast. It is reached through
     * app.onConnectTV from onDeviceReady.
     */
    override fun onConnect() {
        mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_media_cast)
            .setImageResource(R.drawable.ic_media_cast_connect)
        Toast.makeText(this, getString(R.string.connected), Toast.LENGTH_SHORT).show()
    }

    /**
     * Resets the icon only, with no toast. It is used both after a device drops and after the user
     * disconnects.
     */
    override fun onDisconnect() {
        mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_media_cast)
            .setImageResource(R.drawable.ic_carbon_media_cast)
    }

    /**
     * Same icon reset as onDisconnect, plus a failure toast.
     */
    override fun onFail() {
        mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_media_cast)
            .setImageResource(R.drawable.ic_carbon_media_cast)
        Toast.makeText(this, getString(R.string.failed), Toast.LENGTH_SHORT).show()
    }

    /**
     * A single listener instance reused across devices. It is attached in the picker's device
     * callback and detached in connectFailed, connectEnded, the disconnect dialog and onDestroy.
     */
    private val deviceListener: ConnectableDeviceListener =
        object : ConnectableDeviceListener {
            // Any pairing dialog still showing is closed first. The icon update and picker
            // dismissal are then posted to the main thread.
            override fun onDeviceReady(device: ConnectableDevice) {
                if (pairingAlertDialog != null && (pairingAlertDialog as AlertDialog).isShowing) {
                    (pairingAlertDialog as AlertDialog).dismiss()
                }
                if (pairingCodeDialog != null && (pairingCodeDialog as AlertDialog).isShowing) {
                    (pairingCodeDialog as AlertDialog).dismiss()
                }
                var mainLooper = Looper.getMainLooper()
                if (mainLooper != null) {
                    Handler(mainLooper).post(Runnable {
                        app.onConnectTV.onConnect()
                        if (dialogTelriVik.isShowing) {
                            dialogTelriVik.dismiss()
                        }
                    })
                }
            }

            override fun onDeviceDisconnected(device: ConnectableDevice) {
                // The shared device is cleared first, so the icon reset that follows matches a
                // null mTV.
                connectEnded(Constants.mTV)
                // Same main-looper posting as in onDeviceReady, so onDisconnect runs on the UI
                // thread.
                var mainLooper = Looper.getMainLooper()
                if (mainLooper != null) {
                    Handler(mainLooper).post(Runnable {
                        app.onConnectTV.onDisconnect()
                    })
                }
            }

            override fun onPairingRequired(
                device: ConnectableDevice,
                service: DeviceService,
                pairingType: DeviceService.PairingType
            ) {
                when (pairingType) {
                    DeviceService.PairingType.FIRST_SCREEN -> {}
                    DeviceService.PairingType.PIN_CODE, DeviceService.PairingType.MIXED -> {}
                    DeviceService.PairingType.NONE -> {}
                }
            }

            override fun onCapabilityUpdated(
                device: ConnectableDevice,
                added: List<String>,
                removed: List<String>
            ) {
            }

            // connectFailed clears the shared device before onFail is posted, so the plain icon
            // set there matches a null mTV.
            override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError) {
                connectFailed(Constants.mTV)
                var mainLooper = Looper.getMainLooper()
                if (mainLooper != null) {
                    Handler(mainLooper).post(Runnable {
                        app.onConnectTV.onFail()
                    })
                }
            }
        }

    /**
     * Logs the IP when given a device, then detaches, disconnects and clears the shared one. With
     * mTV already null it only logs.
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
     * Detaches the listener but keeps mTV, so the shared device remains set after this screen is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        Constants.mTV?.removeListener(deviceListener)
    }

    /**
     * Detaches the listener and clears mTV. With mTV already null it changes nothing.
     */
    fun connectEnded(device: ConnectableDevice?) {
        Constants.mTV?.removeListener(deviceListener)
        Constants.mTV = null
    }


    /**
     * Unless a main-screen search is active according to Constants.checkSearchMain, the toolbar
     * returns to its normal row with the search box hidden and emptied. The cast icon and
     * subscription icon are refreshed, since connection or purchase state may have changed while
     * this screen was away.
     */
    override fun onResume() {
        super.onResume()
        if (!Constants.checkSearchMain) {
            mDataBinding.toolbarMain.findViewById<RelativeLayout>(R.id.rl_main).visibility =
                View.VISIBLE
            mDataBinding.toolbarMain.findViewById<View>(R.id.layout_search).visibility = View.GONE
            mDataBinding.toolbarMain.findViewById<EditText>(R.id.edt_search_video).setText("")


        }
        if (Constants.mTV != null) {
            if (Constants.mTV != null && Constants.mTV!!.isConnected) {
                mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_media_cast)
                    .setImageResource(R.drawable.ic_media_cast_connect)
            } else {
                mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_media_cast)
                    .setImageResource(R.drawable.ic_carbon_media_cast)
            }
        } else {
            mDataBinding.toolbarMain.findViewById<ImageView>(R.id.img_media_cast)
                .setImageResource(R.drawable.ic_carbon_media_cast)
        }
        showHideSub()
    }



    /**
     * The subscription icon is visible only for users without a purchase.
     */
    private fun showHideSub() {
        if (!AppPurchase.getInstance().isPurchased(this)) {
            mDataBinding.toolbarMain.findViewById<ImageView>(R.id.iv_sub).visibility = View.VISIBLE
        } else {
            mDataBinding.toolbarMain.findViewById<ImageView>(R.id.iv_sub).visibility = View.GONE
        }
    }




    /**
     * Shows frAds and requests a native ad for users without a purchase. For purchasers the
     * container is hidden and no request is made.
     */
    private fun showHideNative() {
        if (!AppPurchase.getInstance().isPurchased(this)) {
            mDataBinding.frAds.visibility = View.VISIBLE
            loadNativeHome()

        } else {
            mDataBinding.frAds.visibility = View.GONE
        }
    }


    /**
     * Binds a native ad helper to frAds with a shimmer placeholder and sends a request. The config
     * uses the native_home unit and the home layout.
     */
    private fun loadNativeHome() {
        try {
            val nativeAdHelper = NativeAdHelper(
                this, this, NativeAdConfig(
                    getString(R.string.native_home),
                    true,
                    true,
                    R.layout.layout_native_home_one
                )
            )
            nativeAdHelper.setNativeContentView(mDataBinding.frAds)
            nativeAdHelper.setShimmerLayoutView(findViewById<ShimmerFrameLayout>(R.id.shimmer_native_home))
            nativeAdHelper.requestAds(NativeAdParam.Request.create())
        } catch (e: Exception) {
            e.printStackTrace()
            mDataBinding.frAds.removeAllViews()
        }
        // Checked after the request, so with no network the container is emptied even if the
        // request call returned normally.
        if (!CheckInternet(this).haveNetworkConnection()) {
            mDataBinding.frAds.removeAllViews()
        }
    }


    /**
     * The loading dialog shows before the request. On load, app resume is disabled so no app-open
     * ad shows over the interstitial. Dismissal, or a failed show, re-enables it only when
     * AppOpenManager is initialized, then finishes this screen.
     */
    private fun loadInterCastDevice() {
        dialog?.show()
        InterstitialAd.load(
            this,
            getString(R.string.inter_home_device),
            Admob.getInstance().adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // Kept so the show callback below and showAdsCastDevice can reach the loaded
                    // ad.
                    mInterDevice = interstitialAd
                    AppOpenManager.getInstance().disableAppResume()
                    mInterDevice?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            App.getInstance().adsShowPermission.postValue(true)
                            // Called when fullscreen content is dismissed.
                            if (AppOpenManager.getInstance().isInitialized) {
                                AppOpenManager.getInstance().enableAppResume()
                            }
                            finish()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            // Called when fullscreen content failed to show. It ends as a
                            // dismissal does.

                            super.onAdFailedToShowFullScreenContent(adError);
                            onAdDismissedFullScreenContent()
                        }

                        override fun onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            // Make sure to set your reference to null so you don't
                            // show it a second time.
                            mInterDevice = null;
                        }
                    }
                    // Called from the load callback, so the ad is shown only after a successful
                    // load.
                    showAdsCastDevice()
                }

                // The 3000 ms delay keeps the loading dialog up before MainActivity opens without
                // an ad. This screen then finishes.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    mInterDevice = null
                    Handler().postDelayed({
                        dialog?.dismiss()
                        App.getInstance().adsShowPermission.postValue(true)
                        startCastDevice()
                        finish()
                    }, 3000)
                }
            })
    }

    /**
     * Preloads the web interstitial. Only the load callback is overridden, so a failed load leaves
     * mInterWeb null.
     */
    private fun loadInterCastWeb() {
        Admob.getInstance().getInterstitialAds(this,
            getString(R.string.inter_home_web), object : AdCallback() {
                override fun onInterstitialLoad(interstitialAd: InterstitialAd?) {
                    super.onInterstitialLoad(interstitialAd)
                    mInterWeb = interstitialAd
                }
            })
    }

    /**
     * MainActivity is launched first, then the ad is shown. Dismissing the ad finishes this screen
     * through the callback set in loadInterCastDevice. The loading dialog closes 1500 ms later if
     * it is still up.
     */
    private fun showAdsCastDevice() {
        try {
            startCastDevice()
            Handler().postDelayed({
                if (dialog?.isShowing == true)
                    dialog?.dismiss()
            }, 1500)

            mInterDevice?.show(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only opens MainActivity; each caller decides whether this screen finishes.
     */
    private fun startCastDevice() {
        showActivity(MainActivity::class.java)
    }

    /**
     * Sends key_screen with key_home_one and selects the Google start page through KEY_HOME_WEB,
     * then finishes this screen.
     */
    fun startCastWeb() {
        val bun = Bundle()
        bun.putString("key_screen", "key_home_one")
        bun.putString(Constants.KEY_HOME_WEB, Constants.KEY_HOME_GOOGLE)
        showActivity(WebCastActivity::class.java, bun)
        finish()
    }


    /**
     * Created fresh on every exit prompt by showDialogExit.
     */
    private lateinit var dialogExitApp: DialogExitApp
    /**
     * Filled by the in-app review path in showRateDialog.
     */
    var manager: ReviewManager? = null
    var reviewInfo: ReviewInfo? = null
    /**
     * Unrated users get the rating dialog when the open count is 1, 2, 3, 4, 6, 8 or 10. For
     * example, a count of 5 or 7 goes to the exit dialog, as does every count for users who have
     * rated.
     */
    override fun onBackPressed() {
        if (!SharePrefUtils.isRated(this)) {
            if (SharePrefUtils.getCountOpenApp(this) == 1) {
                showRateDialog()
            } else if (SharePrefUtils.getCountOpenApp(this) == 2) {
                showRateDialog()
            } else if (SharePrefUtils.getCountOpenApp(this) == 3) {
                showRateDialog()
            } else if (SharePrefUtils.getCountOpenApp(this) == 4) {
                showRateDialog()
            } else if (SharePrefUtils.getCountOpenApp(this) == 6) {
                showRateDialog()
            } else if (SharePrefUtils.getCountOpenApp(this) == 8) {
                showRateDialog()
            } else if (SharePrefUtils.getCountOpenApp(this) == 10) {
                showRateDialog()
            } else {
                showDialogExit()
            }
        } else {
            showDialogExit()
        }
    }

    /**
     * Most outcomes close the task stack. Sending mail or a successful in-app review marks the app
     * rated. Cancel or later raises the open count, so the next back press tests a higher count.
     */
    private fun showRateDialog() {
        val dialog = RatingDialog(this)
        dialog.init(this, object : RatingDialog.OnPress {
            override fun send() {
                dialog.dismiss()
                // trimIndent strips the indentation, but the line break between the Rate and
                // Content lines stays in the body. Both addresses go into the mailto recipient
                // list. The typed note is encoded, so its & or # cannot cut the body short.
                val uri = Uri.parse(
                    """
            mailto:${SharePrefUtils.email},${SharePrefUtils.email1}?subject=${SharePrefUtils.subject}&body=Rate : ${dialog.rating}
            Content: ${Uri.encode(dialog.note)}
            """.trimIndent()
                )
                // ACTION_SENDTO with a mailto URI limits the chooser to email apps.
                val emailIntent = Intent(Intent.ACTION_SENDTO)
                emailIntent.data = uri
                try {
                    startActivity(
                        Intent.createChooser(
                            emailIntent,
                            getString(R.string.Send_Email)
                        )
                    )
                    // Marked rated and closed only when the chooser starts. With no email app a
                    // toast shows and the app keeps running with the dialog already dismissed.
                    SharePrefUtils.forceRated(this@HomeVOneActivity)
                    finishAffinity()
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(
                        this@HomeVOneActivity,
                        getString(R.string.There_is_no),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Requests review info and launches the review flow. Only a successful launch marks
            // the app rated. A failed request still dismisses the dialog and closes the app
            // without marking.
            override fun rating() {
                manager = ReviewManagerFactory.create(this@HomeVOneActivity)
                val task = manager!!.requestReviewFlow()
                task.addOnCompleteListener { task: Task<ReviewInfo> ->
                    if (task.isSuccessful) {
                        reviewInfo = task.result
                        Log.e("ReviewInfo", "" + reviewInfo)
                        val flow = manager!!.launchReviewFlow(this@HomeVOneActivity, reviewInfo!!)
                        flow.addOnSuccessListener {
                            SharePrefUtils.forceRated(this@HomeVOneActivity)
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
                SharePrefUtils.increaseCountOpenApp(this@HomeVOneActivity)
                finishAffinity()
            }

            override fun later() {
                SharePrefUtils.increaseCountOpenApp(this@HomeVOneActivity)
                finishAffinity()
            }
        })
        // show throws BadTokenException if the activity's window is no longer valid. It is caught
        // so a back press cannot crash here.
        try {
            dialog.show()
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        }
    }

    /**
     * Confirm raises the open count, then ends the process with status 0. The other callback only
     * closes the dialog and leaves the user here.
     */
    private fun showDialogExit() {
        dialogExitApp = DialogExitApp(this, false, {
            if (dialogExitApp.isShowing) {
                dialogExitApp.dismiss()
                SharePrefUtils.increaseCountOpenApp(this)
                exitProcess(0)
            }
        }, {
            if (dialogExitApp.isShowing) {
                dialogExitApp.dismiss()
            }
        })
        dialogExitApp.show()
    }

}
