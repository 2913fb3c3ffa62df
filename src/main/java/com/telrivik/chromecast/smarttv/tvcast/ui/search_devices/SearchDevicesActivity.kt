/*
 * Runs the device-search screen. It shows Wi-Fi state as an icon, a label and a connect prompt,
 * and offers a shortcut to the Wi-Fi settings. From here the user can go to help, premium
 * purchase, the web-browser cast screen or the main screen. initView sets the first Wi-Fi look
 * from a one-off check and decides whether to load the native ad. bindViewModel then keeps that
 * look current through ConnectionLiveData and wires the click handlers. Non-purchasers pass
 * through forceShowInterstitial before the main screen opens, purchasers go straight there, and
 * back exits the whole process.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.search_devices

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import com.ads.control.admob.Admob
import com.ads.control.admob.AppOpenManager
import com.ads.control.ads.AperoAd
import com.ads.control.ads.AperoAdCallback
import com.ads.control.billing.AppPurchase
import com.ads.control.dialog.PrepareLoadingAdsDialog
import com.ads.control.helper.adnative.NativeAdConfig
import com.ads.control.helper.adnative.NativeAdHelper
import com.ads.control.helper.adnative.params.NativeAdParam
import com.telrivik.chromecast.smarttv.tvcast.App
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivitySearchDevicesBinding
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_web_browser.CastWebBrowserActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.help.HelpActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main_new.MainNewActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.SubPremiumActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.CheckInternet
import com.telrivik.chromecast.smarttv.tvcast.utils.CommonAds
import com.telrivik.chromecast.smarttv.tvcast.utils.ConnectionLiveData
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.haveNetworkConnection
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.reflect.KClass
import kotlin.system.exitProcess

class SearchDevicesActivity :
    BaseActivity<SearchDevicesViewModel, ActivitySearchDevicesBinding>() {
    /**
     * Holds the interstitial from loadInterSearchDevice. It is set on load and cleared when the ad
     * shows or fails to load, so non-null means loaded but not yet shown.
     */
    var mInterstitialAd: InterstitialAd? = null
    private lateinit var connectionLiveData: ConnectionLiveData
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Loading dialog shown while an interstitial loads. It is created in initView, so it is null
     * before that runs, which is why callers check it first.
     */
    private var dialog: PrepareLoadingAdsDialog? = null
    /**
     * Latch for the "search later" button. After the first tap it stays true, so further taps do
     * nothing and neither the ad nor the main screen can start twice.
     */
    private var isClickSearch = false

    override fun getContentView(): Int {
        return R.layout.activity_search_devices
    }

    override fun initView() {
        // Same "MY_PRE" preferences file that showHidePremium reads the remoteNativeHome flag
        // from.
        sharedPreferences = getSharedPreferences("MY_PRE", Context.MODE_PRIVATE)
        // One-off check for the first frame, because the live connectivity observer is only
        // attached later in bindViewModel.
        if (!CheckInternet(this).haveNetworkConnection()) {
            statusDisconnectWifi()
        } else {
            statusConnectWifi()
        }
        dialog = PrepareLoadingAdsDialog(this)
        showHidePremium()
    }

    private fun showHidePremium() {
        // Purchasers get neither the native ad nor the premium icon. For others, the
        // remoteNativeHome flag decides, and a missing flag defaults to true, so the ad loads.
        if (AppPurchase.getInstance().isPurchased(this)) {
            mDataBinding.frAds.visibility = View.GONE
            mDataBinding.ivSub.visibility = View.GONE
        } else {
            if (getSharedPreferences(
                    "MY_PRE",
                    Context.MODE_PRIVATE
                ).getBoolean("remoteNativeHome", true)
            ) {
                loadNativeSearchDevice()
            } else {
                // When the flag is false, the premium icon is hidden together with the ad
                // container, matching the purchased case.
                mDataBinding.frAds.visibility = View.GONE
                mDataBinding.ivSub.visibility = View.GONE
            }
        }
    }

    override fun onFragmentResumed(fragment: BaseFragment<*, *>) {
        // Not-used
    }

    override fun bindViewModel() {
        connectionLiveData = ConnectionLiveData(this)
        // Re-renders the Wi-Fi views on every connectivity change reported while this activity is
        // at least started.
        connectionLiveData.observe(
            this
        ) { isConnected ->
            if (isConnected!!) {
                statusConnectWifi()
            } else {
                statusDisconnectWifi()
            }
        }

        mDataBinding.ivQuestion.tap {
            // Passes key_screen as key_search_device, then finishes this screen, so leaving help
            // does not return to it.
            val bundle = Bundle()
            bundle.putString("key_screen", "key_search_device")
            showActivity(
                HelpActivity::class.java, bundle
            )
            finish()
        }

        mDataBinding.tvStatusConnect.tap {
            val wifiManager: WifiManager = getSystemService(WIFI_SERVICE) as WifiManager
            // Does nothing when Wi-Fi is already on. From Android Q on, apps cannot switch Wi-Fi
            // themselves, so the system Wi-Fi panel is opened instead. Older versions set it
            // directly, and failures are only logged.
            if (!wifiManager.isWifiEnabled) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        val panelIntent = Intent(Settings.Panel.ACTION_WIFI)
                        startActivity(panelIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        wifiManager.isWifiEnabled = true
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    } catch (e: SecurityException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        mDataBinding.linearSearchDeviceLater.setOnClickListener {
            if (!isClickSearch) {
                dataManager.keyGuide = true
                // Both branches post adsShowPermission true, open the main screen and finish. For
                // non-purchasers this happens only in onNextAction, after the interstitial step.
                if (!AppPurchase.getInstance().isPurchased) {
                    AperoAd.getInstance().forceShowInterstitial(this,
                        CommonAds.mInterSearchDevice,object : AperoAdCallback(){
                            override fun onNextAction() {
                                super.onNextAction()
                                App.getInstance().adsShowPermission.postValue(true)
                                startMainWhenShowAds()
                                finish()
                            }
                        })
                } else {
                    App.getInstance().adsShowPermission.postValue(true)
                    startMainWhenShowAds()
                    finish()
                }
                // Set right after starting the flow, not inside the callback, so taps made while
                // the ad is still pending are already ignored.
                isClickSearch = true
            }
        }

        mDataBinding.linearWebBrowserCast.tap {
            showActivity(
                CastWebBrowserActivity::class.java, null
            )
        }
        // Opens the premium screen with the same key_screen value as help and finishes this one.
        mDataBinding.ivSub.tap {
            val bundle = Bundle()
            bundle.putString("key_screen", "key_search_device")
            showActivity(
                SubPremiumActivity::class.java, bundle
            )
            finish()
        }
    }

    /**
     * Connected state: the Wi-Fi-on icon and label, with the connect prompt hidden because there
     * is nothing to turn on.
     */
    private fun statusConnectWifi() {
        mDataBinding.ivWifiOnOff.setImageResource(R.drawable.ic_wifi_on)
        mDataBinding.tvStatusWifi.text = getString(R.string.wi_fi_connected)
        mDataBinding.tvStatusWifi.setTextColor(this.getColor(R.color.color_99000000_search_device))
        mDataBinding.tvStatusConnect.visibility = View.GONE
    }

    /**
     * Disconnected state: the Wi-Fi-off icon and a red label, with the connect prompt shown so the
     * tap handler above can open the Wi-Fi settings.
     */
    private fun statusDisconnectWifi() {
        mDataBinding.ivWifiOnOff.setImageResource(R.drawable.ic_wifi_off)
        mDataBinding.tvStatusWifi.text = getString(R.string.wi_fi_off)
        mDataBinding.tvStatusWifi.setTextColor(this.getColor(R.color.color_AE2218))
        mDataBinding.tvStatusConnect.visibility = View.VISIBLE
    }

    override fun createViewModel(): Class<SearchDevicesViewModel> {
        return SearchDevicesViewModel::class.java
    }

    override fun switchFragment(fragment: KClass<*>, bundle: Bundle?, addToBackStack: Boolean) {
        // Not-used
    }

    /**
     * Shared by the "search later" flow and showAdsSearchDevice, so every route to the main screen
     * goes through this one call.
     */
    fun startMainWhenShowAds() {
        showActivity(MainNewActivity::class.java)
    }

    private fun loadNativeSearchDevice() {
        // When offline, the container is only emptied and no request is made. Its visibility is
        // left as it was.
        if (!haveNetworkConnection(this)) {
            mDataBinding.frAds.removeAllViews()
        } else {
            try {
                val nativeAdHelper = NativeAdHelper(
                    this,
                    this,
                    NativeAdConfig(
                        "ca-app-pub-0000000000000000/0000000000",
                        true,
                        true,
                        R.layout.layout_native_home
                    )
                )
                nativeAdHelper.setNativeContentView(mDataBinding.frAds)
                // The shimmer view is looked up by id in this activity's layout and handed to the
                // helper alongside the frAds container.
                nativeAdHelper.setShimmerLayoutView(findViewById<ShimmerFrameLayout>(R.id.shimmer_native_cast))
                nativeAdHelper.requestAds(NativeAdParam.Request.create())
            } catch (e: Exception) {
                e.printStackTrace()
                mDataBinding.frAds.removeAllViews()
                mDataBinding.frAds.visibility = View.GONE
            }
        }
    }

    private fun loadInterSearchDevice() {
        // Shows the loading dialog first, and showAdsSearchDevice later closes it on a timer.
        // While a loaded ad is on screen, AppOpenManager resume handling is off, and it is
        // switched back on at dismissal only if the manager is initialized.
        if (dialog != null) dialog!!.show()
        InterstitialAd.load(this,
            "ca-app-pub-0000000000000000/0000000001",
            Admob.getInstance().getAdRequest(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                    AppOpenManager.getInstance().disableAppResume()
                    mInterstitialAd?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                App.getInstance().adsShowPermission.postValue(true)
                                if (AppOpenManager.getInstance().isInitialized) {
                                    AppOpenManager.getInstance().enableAppResume()
                                }
                                // Closing the ad also finishes this activity, because the main
                                // screen was already started before the ad was shown.
                                finish()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                super.onAdFailedToShowFullScreenContent(adError)
                            }

                            override fun onAdShowedFullScreenContent() {
                                // Cleared as soon as the ad appears, so the same ad object is
                                // never shown a second time.
                                mInterstitialAd = null
                            }
                        }
                    showAdsSearchDevice()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    mInterstitialAd = null
                    Handler().postDelayed(
                        {
                        }, 3000
                    )
                }
            })
    }

    /**
     * Starts the main screen first and then shows the ad on top of it. The dialog is dismissed
     * 1500 ms later, and only if it is still showing.
     */
    private fun showAdsSearchDevice() {
        try {
            startMainWhenShowAds()
            Handler().postDelayed({
                if (null != dialog && dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
            }, 1500)
            mInterstitialAd?.show(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Back ends every activity in this task's affinity and then ends the process with status 0,
     * instead of returning to the previous screen.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        finishAffinity()
        exitProcess(0)
    }
}
