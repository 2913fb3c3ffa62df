/*
 * Application class that builds the app's shared objects once at startup and hands them to
 * activities. onCreate publishes the static instance, then creates preferences, scheduler, data
 * manager, database and the ViewModelFactory, in the order each depends on the one before. Next it
 * excludes several activities from app-resume ads, creates the notification channel, and starts
 * Firebase, ConnectSDK discovery and DeviceConnectService. Last it configures ads and billing.
 * Activities receive the same factory, data manager and scheduler through the requestInject
 * methods. TV connection and playback callbacks are held in lateinit fields that activities set
 * and read later.
 */
package com.telrivik.chromecast.smarttv.tvcast

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build

import androidx.lifecycle.MutableLiveData

import com.ads.control.admob.Admob
import com.ads.control.admob.AppOpenManager
import com.ads.control.ads.AperoAd
import com.ads.control.application.AdsMultiDexApplication
import com.ads.control.billing.AppPurchase
import com.ads.control.billing.PurchaseItem
import com.ads.control.config.AdjustConfig
import com.ads.control.config.AperoAdConfig
import com.telrivik.chromecast.smarttv.tvcast.callback.IConnectTV
import com.telrivik.chromecast.smarttv.tvcast.callback.IPlayingTV
import com.telrivik.chromecast.smarttv.tvcast.data.AppDataManager
import com.telrivik.chromecast.smarttv.tvcast.data.DataManager
import com.telrivik.chromecast.smarttv.tvcast.data.local.IPreferenceHelper
import com.telrivik.chromecast.smarttv.tvcast.data.local.PreferencesHelper
import com.telrivik.chromecast.smarttv.tvcast.data.scheduler.AppSchedulerProvider
import com.telrivik.chromecast.smarttv.tvcast.data.scheduler.ISchedulerProvider
import com.telrivik.chromecast.smarttv.tvcast.database.AppDatabase
import com.telrivik.chromecast.smarttv.tvcast.service.DeviceConnectService
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseActivityV2
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseActivityV3
import com.telrivik.chromecast.smarttv.tvcast.ui.base.ViewModelFactory
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast.WebCastActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.splash.SplashActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.SubPremiumActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.ver2.SubVerTwoActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.CommonAds
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import com.connectsdk.discovery.DiscoveryManager
import com.google.firebase.FirebaseApp

class App : AdsMultiDexApplication() {
    private var sharedPreferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null
    private lateinit var preferencesHelper: IPreferenceHelper
    lateinit var scheduler: ISchedulerProvider
    lateinit var dataManager: DataManager
    lateinit var factory: ViewModelFactory
    private lateinit var iConnectTV: IConnectTV
    private lateinit var iPlayingTV: IPlayingTV
    private lateinit var appDatabase: AppDatabase
  /**
   * Starts as false, so observers get false until something posts a new value.
   */
  var adsShowPermission  :MutableLiveData<Boolean> = MutableLiveData(false)
    private var ADJUST_TOKEN = "YOUR_ADJUST_APP_TOKEN"
    /**
     * instance is assigned in onCreate, so reading instance or instanceApp before that throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var instance: App
        val instanceApp: App get() = instance

        /**
         * The lateinit property already produces a JVM getInstance getter, so this function is
         * renamed to runningInstance to avoid a signature clash.
         */
        @JvmName("runningInstance")
        fun getInstance(): App {
            if (instance == null) {
                instance = App()
            }
            return instance
        }
    }



    override fun onCreate() {
        super.onCreate()
        // Assigned first, so anything reached from the steps below that goes through App.instance
        // finds this object.
        instance = this
        sharedPreferences = getSharedPreferences("MY_PRE", MODE_PRIVATE)
        editor = sharedPreferences?.edit()
        // A preference file separate from MY_PRE, and the one dataManager reads and writes
        // through.
        preferencesHelper = PreferencesHelper(this, "CastToTVPreference55551111433")
        scheduler = AppSchedulerProvider()
        dataManager = AppDataManager(preferencesHelper)
        // The !! throws a NullPointerException and aborts startup if the database instance comes
        // back null.
        appDatabase = AppDatabase.getInstance(applicationContext)!!
        // Must come after dataManager, scheduler and appDatabase, because the factory captures all
        // three.
        factory = ViewModelFactory(dataManager, scheduler, appDatabase)
        // These four activities are registered with AppOpenManager through
        // disableAppResumeWithActivity.
        AppOpenManager.getInstance().disableAppResumeWithActivity(
            SplashActivity::class.java
        )
        AppOpenManager.getInstance()
            .disableAppResumeWithActivity(SubPremiumActivity::class.java)
        AppOpenManager.getInstance().disableAppResumeWithActivity(SubVerTwoActivity::class.java)
        AppOpenManager.getInstance().disableAppResumeWithActivity(
            WebCastActivity::class.java
        )
        createChannelNotification()
        FirebaseApp.initializeApp(this)
        // DiscoveryManager must be initialized before getInstance() is called and discovery is
        // started.
        DiscoveryManager.init(applicationContext)
        DiscoveryManager.getInstance().start()
        DeviceConnectService.enqueueWork(this, Intent())
        // initAds reads sharedPreferences, so it must run after that field is set above.
        initAds()
        initBilling()
    }

    private fun initAds() {
        // The build flag picks the environment string passed to AperoAdConfig.
        val environment = if (BuildConfig.build_debug) "develop" else "production"
        aperoAdConfig = AperoAdConfig(this, 0, environment)
        aperoAdConfig?.mediationProvider = 0
        val config = AdjustConfig(ADJUST_TOKEN)
        config.eventAdImpression = "YOUR_ADJUST_EVENT_AD_IMPRESSION"
        config.eventNamePurchase = "YOUR_ADJUST_EVENT_PURCHASE"
        aperoAdConfig.adjustConfig = config

        aperoAdConfig.numberOfTimesReloadAds = 3
        // The resume ad unit is set only when nothing is purchased and the MY_PRE flag
        // remoteAppOpenResume is true. A missing flag defaults to true. For example, if no
        // purchase exists and the key is absent, the unit id is set. If a purchase exists, the
        // empty string is used.
        aperoAdConfig.idAdResume =
            if (!AppPurchase.getInstance().isPurchased(this) && sharedPreferences?.getBoolean(
                    "remoteAppOpenResume", true
                ) == true
            ) {
                "YOUR_AD_UNIT_ID_APP_RESUME"
            } else {
                ""
            }
        Admob.getInstance().setFan(true)
        Admob.getInstance().setAppLovin(true)
        // Runs after every config field above is assigned, so init receives the finished
        // configuration.
        AperoAd.getInstance().init(this, aperoAdConfig, false)

        // These Admob flags are set after AperoAd initialization.
        Admob.getInstance().isOpenActivityAfterShowInterAds = true
        Admob.getInstance().isDisableAdResumeWhenClickAds = true
    }
    private fun initBilling() {
        // Type 1 marks the lifetime in-app product and type 2 the subscriptions. The yearly item
        // also passes the "trial" value.
        val listIAP: MutableList<PurchaseItem> = ArrayList()
        //InApp
        listIAP.add(PurchaseItem(CommonAds.PRODUCT_LIFE_TIME, 1))
        //Subscription
        listIAP.add(PurchaseItem(CommonAds.PRODUCT_ID_MONTH, 2))
        listIAP.add(PurchaseItem(CommonAds.PRODUCT_ID_YEAR, "trial", 2))
        AppPurchase.getInstance().initBilling(this, listIAP)
    }


    private fun createChannelNotification() {
        // NotificationChannel exists only from API 26, so older devices skip channel creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                Constants.CHANNEL_ID,
                Constants.CHANNEL_NAME,
                NotificationManager.IMPORTANCE_LOW
            )
            // Clearing the sound makes notifications posted to this channel silent.
            channel.setSound(null, null)
            val notificationManager = getSystemService(
                NotificationManager::class.java
            )
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * Each of the three injectors gives its activity the same shared factory, dataManager and
     * scheduler built in onCreate.
     */
    fun requestInject(activity: BaseActivity<*, *>) {
        activity.inject(factory, dataManager, scheduler)
    }

    fun requestInjectV2(activity: BaseActivityV2<*, *>) {
        activity.inject(factory, dataManager, scheduler)
    }
    fun requestInjectV3(activity: BaseActivityV3<*, *>) {
        activity.inject(factory,dataManager,scheduler)
    }

    /**
     * The accessors are renamed to connectTV and playingTV, because the default names would clash
     * with the explicit getOnConnectTV/setOnConnectTV and getOnPlayingTV/setOnPlayingTV functions
     * below.
     */
    var onConnectTV: IConnectTV
        @JvmName("connectTV") get() = getOnConnectTV()
        @JvmName("connectTV") set(value) = setOnConnectTV(value)
    var onPlayingTV: IPlayingTV
        @JvmName("playingTV") get() = getOnPlayingTV()
        @JvmName("playingTV") set(value) = setOnPlayingTV(value)

    fun setOnConnectTV(iConnectTV: IConnectTV) {
        this.iConnectTV = iConnectTV
    }

    /**
     * Throws UninitializedPropertyAccessException if no callback has been set yet; the same holds
     * for getOnPlayingTV.
     */
    fun getOnConnectTV(): IConnectTV {
        return iConnectTV
    }

    fun setOnPlayingTV(iPlayingTV: IPlayingTV) {
        this.iPlayingTV = iPlayingTV
    }

    fun getOnPlayingTV(): IPlayingTV {
        return iPlayingTV
    }
}
