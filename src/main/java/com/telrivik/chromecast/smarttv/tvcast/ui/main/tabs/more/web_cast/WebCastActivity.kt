/*
 * Runs an in-app browser that collects video links from the current page and casts a chosen one to
 * a connected TV. initView sets up the WebView, loads the start URL from the intent and builds the
 * exit and connect dialogs. bindViewModel then wires the toolbar, popup menu, shortcut tiles,
 * search box and a WebViewClient. For each loaded resource, onLoadResource either hands it to a
 * PageLoadTask or, on a new page, clears listVideoWebModel and may start a YouTube or Vimeo
 * extraction. deviceListener reports the state of the shared Constants.mTV back through
 * app.onConnectTV, so onConnect, onDisconnect and onFail keep mediaPlayer and the cast icon in
 * step.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieSyncManager
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ads.control.billing.AppPurchase
import com.telrivik.chromecast.smarttv.tvcast.App
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.bottom_sheet.BottomSheetSelectResolutionWeb
import com.telrivik.chromecast.smarttv.tvcast.callback.IConnectTV
import com.telrivik.chromecast.smarttv.tvcast.connect_sdk_tv.DialogTelriVik
import com.telrivik.chromecast.smarttv.tvcast.data.model.BookmarksModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.VideoWebModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.WebHistoryModel
import com.telrivik.chromecast.smarttv.tvcast.database.AppDatabase
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityWebCastBinding
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogBlockerWebBrowserCast
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogDisconnectTV
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogExitBrowser
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogFeedback
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogSearchEngineBrowser
import com.telrivik.chromecast.smarttv.tvcast.popup_menu.PopupMenuMain
import com.telrivik.chromecast.smarttv.tvcast.service.ForegroundService
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_web_browser.CastWebBrowserActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.help.HelpActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.home.v1.HomeVOneActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.home.v2.HomeVTwoActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.bookmarks.BookmarksActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast.adapter.LastVisitedAdapter
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_history.WebHistoryActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main_new.MainNewActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.SubPremiumActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import com.telrivik.chromecast.smarttv.tvcast.utils.printLog
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import com.connectsdk.core.MediaInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.sessions.LaunchSession
import com.google.firebase.analytics.FirebaseAnalytics

import java.util.Calendar

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

import kotlin.reflect.KClass
import kotlin.text.Regex

import vimeoextractor.VimeoExtractor

/**
 * Browser screen that loads pages in a WebView, gathers the video links found on the current page
 * into listVideoWebModel and casts a chosen one to the TV held in the shared Constants.mTV.
 * Connection state is global, so this screen re-reads it on resume instead of keeping its own
 * copy.
 */
class WebCastActivity : BaseActivity<WebCastViewModel, ActivityWebCastBinding>(), IConnectTV {
    private val TAG: String = "WebCastActivity"
    var qualityList: Array<String> = arrayOf(" ", "240p", "360p", "720p", "1080p")
    private lateinit var popupMenuWeb: PopupMenuMain
    /**
     * Videos found on the current page. onLoadResource clears it whenever it sees a new page URL.
     * It is handed to the resolution bottom sheet when the cast button is tapped, so the sheet
     * lists whatever it holds at that moment.
     */
    var listVideoWebModel: MutableList<VideoWebModel> = mutableListOf()
    var thumbList = arrayOf("640", "940", "1280", "base")
    lateinit var dialogSearchEngineBrowser: DialogSearchEngineBrowser
    lateinit var dialogBlockerWebBrowserCast: DialogBlockerWebBrowserCast
    private lateinit var lastVisitedAdapter: LastVisitedAdapter
    /**
     * Chooses where the exit dialog goes. It is read only in the exit dialog's confirm branch.
     */
    private var callingScreen = ""
    /**
     * Set just before a reload so that the next onLoadResource treats the same URL as a new page:
     * found videos are cleared and extraction runs again. That branch resets it to false.
     */
    private var pageReload = false
    private lateinit var mInputMethodManager: InputMethodManager
    lateinit var appDatabase: AppDatabase
    /**
     * Start URL taken from the intent. Back, when there is no history, and Home both load it
     * again.
     */
    private var homeUrl = ""
    lateinit var defaultSSLSF: SSLSocketFactory
    private lateinit var bottomSheetSelectResolutionWeb: BottomSheetSelectResolutionWeb
    /**
     * Media capability of the connected TV. Null means a cast pick opens the connect dialog
     * instead of playing. onConnect and showOrHideIconCast set it; onDisconnect, onFail and
     * showOrHideIconCast clear it.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Holds the session of the latest successful playMedia call. Each new cast replaces it.
     */
    private var launchSession: LaunchSession? = null
    /**
     * Assigned only in setDialogCast. hConnectToggle and the cast pick both need it to exist
     * first.
     */
    lateinit var dialogTelriVik: DialogTelriVik
    lateinit var dialogFeedback: DialogFeedback
    private lateinit var dialogDisconnectTv: DialogDisconnectTV
    private lateinit var app: App
    /**
     * Shown by both the toolbar close button and onBackPressed. Its confirm lambda picks the next
     * screen from callingScreen.
     */
    private lateinit var dialogExitBrowser: DialogExitBrowser


    override fun getContentView(): Int = R.layout.activity_web_cast

    override fun createViewModel(): Class<WebCastViewModel> =
        WebCastViewModel::class.java


    /**
     * No-op. Fragment callbacks from BaseActivity are ignored on this screen.
     */
    override fun onFragmentResumed(fragment: BaseFragment<*, *>) {
    }

    /**
     * No-op. Fragment switching requests are ignored here.
     */
    override fun switchFragment(
        fragment: KClass<*>,
        bundle: Bundle?,
        addToBackStack: Boolean
    ) {
    }

    /**
     * Assigns appDatabase, lastVisitedAdapter, mInputMethodManager, dialogExitBrowser and
     * dialogTelriVik. These are lateinit and set only here, yet bindViewModel and its handlers
     * read them, so this has to run before bindViewModel.
     */
    override fun initView() {
        FirebaseAnalytics.getInstance(this).logEvent("Cast_web_2", Bundle())
        mDataBinding.webView.settings.javaScriptEnabled = true
        // Lets page scripts open windows on their own. Form data is not saved, and pages loaded
        // from file URLs cannot reach other origins or files.
        mDataBinding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        mDataBinding.webView.settings.domStorageEnabled = true
        mDataBinding.webView.settings.saveFormData = false
        mDataBinding.webView.settings.allowUniversalAccessFromFileURLs = false
        mDataBinding.webView.settings.allowFileAccessFromFileURLs = false
        defaultSSLSF = HttpsURLConnection.getDefaultSSLSocketFactory()

        try {
            // When an extra is absent, toString() on null gives the text "null". callingScreen
            // then falls through to the default exit target, and homeUrl is loaded as the URL
            // "null".
            callingScreen = intent?.getStringExtra("key_screen").toString()
            homeUrl = intent?.getStringExtra("key_home_web").toString()
            mDataBinding.webView.loadUrl(homeUrl)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        CookieSyncManager.createInstance(this)
        // Starts cookie syncing. onPageFinished forces a sync after each page.
        CookieSyncManager.getInstance().startSync()

        // If getInstance returns null, this throws and initView stops before the adapter and
        // dialogs are built.
        appDatabase = AppDatabase.getInstance(this)!!

        mInputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        val rclLastVisited = mDataBinding.contentMain.findViewById<RecyclerView>(R.id.rcl_last_visited)
        rclLastVisited.setHasFixedSize(true)
        rclLastVisited.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Tapping a last-visited row loads its link and swaps the start panel for the WebView. The
        // list starts empty; the liveLastVisited observer in loadDataLastVisited fills it.
        lastVisitedAdapter = LastVisitedAdapter(this,{ item ->
            mDataBinding.webView.loadUrl(item.link)
            // isShown also checks ancestors, so the swap happens only while the start panel is
            // actually on screen.
            if (mDataBinding.contentMain.isShown) {
                showOrHideMain(View.VISIBLE, View.GONE)
            }
        }, mutableListOf())

        rclLastVisited.adapter = lastVisitedAdapter

        // On confirm, "key_home_one" and "key_home_two" open their home screens. Any other value
        // opens MainNewActivity, including the text "null" left by a missing extra. Every path
        // finishes this activity.
        dialogExitBrowser = DialogExitBrowser(this, true, {
            when (callingScreen) {
                "key_home_one" -> {
                    showActivity(HomeVOneActivity::class.java)
                    finish()
                }

                "key_home_two" -> {
                    showActivity(HomeVTwoActivity::class.java)
                    finish()
                }

                else -> {
                    showActivity(MainNewActivity::class.java, null)
                    finish()
                }
            }
        }, {
            // The cancel lambda only closes the dialog.
            if (dialogExitBrowser.isShowing) dialogExitBrowser.dismiss()
        })

        // app is a new App object used here only to hold onConnectTV. deviceListener and the
        // disconnect dialog reach onConnect, onDisconnect and onFail through it.
        app = App()
        app.onConnectTV = this
        setDialogCast()
        // Sets the cast icon and mediaPlayer from whatever device Constants.mTV already holds.
        showOrHideIconCast()
        showHidePremium()
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun bindViewModel() {

        tap(mDataBinding.toolbarWebCast.findViewById<ImageView>(R.id.img_close_web)) {
            try {
                // If show throws, the exception is only printed and the tap has no visible effect.
                dialogExitBrowser.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        tap(mDataBinding.toolbarWebCast.findViewById<ImageView>(R.id.img_help)) {
            showActivity(HelpActivity::class.java, null)
        }

        tap(mDataBinding.toolbarWebCast.findViewById<ImageView>(R.id.img_cast)) {
            // Opens either the disconnect dialog or the connect dialog, depending on the shared
            // device.
            hConnectToggle()
        }

        tap(mDataBinding.toolbarWebCast.findViewById<ImageView>(R.id.iv_menu_cast_photo)) {
            // A new popup is built on every tap. Ids not handled in this when fall through to
            // WebCastPopupMenuListener.
            popupMenuWeb = PopupMenuMain(this,
                R.layout.dot_menu_browser,
                onSelected = { itemID ->
                    when (itemID) {
                        R.id.menu_bookmark_web -> {
                            // Bookmarks open only while a page is shown; from the start panel a
                            // toast appears instead. The result comes back in onActivityResult
                            // under Constants.REQUEST_BOOKMARKS.
                            if (mDataBinding.webView.isShown) {
                                startActivityForResult(
                                    Intent(
                                        this,
                                        BookmarksActivity::class.java
                                    ).putExtra(
                                        Constants.KEY_SHOW_BOOKMARKS,
                                        true
                                    ), Constants.REQUEST_BOOKMARKS
                                )
                                overridePendingTransition(
                                    R.anim.slide_in_right, R.anim.slide_out_left
                                )
                            } else {
                                toastNormal(getString(R.string.no_bookmarks))
                            }
                        }

                        R.id.menu_history_web_cast -> {
                            if (mDataBinding.webView.isShown) {
                                // History uses the same request code as bookmarks. Its result is
                                // therefore read by the bookmark branch of onActivityResult, which
                                // expects a "history model" extra.
                                startActivityForResult(
                                    Intent(
                                        this,
                                        WebHistoryActivity::class.java
                                    ), Constants.REQUEST_BOOKMARKS
                                )
                                overridePendingTransition(
                                    R.anim.slide_in_right, R.anim.slide_out_left
                                )
                            } else {
                                toastNormal(getString(R.string.nothing_in_history))
                            }
                        }

                        R.id.menu_search_engine_web_cast -> {
                            // The dialog reports four flags, and exactly one false flag picks that
                            // engine. For example, (true, true, false, true) stores the DuckDuckGo
                            // URL and index. Any other mix stores nothing and leaves the dialog
                            // open.
                            dialogSearchEngineBrowser = DialogSearchEngineBrowser(this,
                                dataManager.keySearchEngine,
                                false,
                                { yahoo, bing, duckduckgo, google ->

                                    if (!yahoo && bing && duckduckgo && google) {
                                        // Searches use keySearchEngine as a prefix, so the new
                                        // engine applies from the next query on.
                                        App.instanceApp.dataManager.apply {
                                            keySearchEngine = Constants.GET_URL_YAHOO
                                            immediateIndexSearchEngine = Constants.GET_INDEX_YAHOO
                                        }
                                        if (dialogSearchEngineBrowser.isShowing) dialogSearchEngineBrowser.dismiss()
                                    } else if (yahoo && bing && duckduckgo && !google) {
                                        App.instanceApp.dataManager.apply {
                                            keySearchEngine = Constants.GET_URL_GOOGLE
                                            immediateIndexSearchEngine = Constants.GET_INDEX_GOOGLE
                                        }
                                        if (dialogSearchEngineBrowser.isShowing) dialogSearchEngineBrowser.dismiss()
                                    } else if (yahoo && !bing && duckduckgo && google) {
                                        App.instanceApp.dataManager.apply {
                                            keySearchEngine = Constants.GET_URL_BING
                                            immediateIndexSearchEngine = Constants.GET_INDEX_BING
                                        }
                                        if (dialogSearchEngineBrowser.isShowing) dialogSearchEngineBrowser.dismiss()
                                    } else if (yahoo && bing && !duckduckgo && google) {
                                        App.instanceApp.dataManager.apply {
                                            keySearchEngine = Constants.GET_URL_DUCKDUCKGO
                                            immediateIndexSearchEngine = Constants.GET_INDEX_DUCKDUCKGO
                                        }
                                        if (dialogSearchEngineBrowser.isShowing) dialogSearchEngineBrowser.dismiss()
                                    }

                                },
                                { if (dialogSearchEngineBrowser.isShowing) dialogSearchEngineBrowser.dismiss() })
                            dialogSearchEngineBrowser.show()
                        }

                        R.id.menu_block_add_web_cast -> {
                            // Both switch states are stored. The dialog closes in every case.
                            dialogBlockerWebBrowserCast = DialogBlockerWebBrowserCast(this,
                                dataManager.adBlock,
                                dataManager.imageBlock,
                                false,
                                { adBlock, imageBlock ->
                                    if (adBlock && imageBlock) {
                                        App.instanceApp.dataManager.adBlock = true
                                        App.instanceApp.dataManager.imageBlock = true
                                    } else if (adBlock && !imageBlock) {
                                        App.instanceApp.dataManager.adBlock = true
                                        App.instanceApp.dataManager.imageBlock = false
                                    } else {
                                        App.instanceApp.dataManager.adBlock = false
                                        App.instanceApp.dataManager.imageBlock = imageBlock
                                    }

                                    if (dialogBlockerWebBrowserCast.isShowing) dialogBlockerWebBrowserCast.dismiss()
                                },
                                {
                                    if (dialogBlockerWebBrowserCast.isShowing) dialogBlockerWebBrowserCast.dismiss()
                                }
                            )

                            dialogBlockerWebBrowserCast.show()
                        }

                        R.id.menu_favorite_web_cast -> {
                            // Saves element 0 of liveLastVisited, not the WebView's current URL.
                            // It needs the page visible and the list non-empty. value!! throws if
                            // the LiveData has never been set.
                            if (mDataBinding.webView.isShown && mViewModel!!.liveLastVisited.value!!.size > 0) {
                                mViewModel!!.insertWebHistory(
                                    appDatabase,
                                    mViewModel!!.liveLastVisited.value!![0]
                                )
                            }
                        }

                        R.id.menu_refresh_web_cast -> {
                            // pageReload makes the next onLoadResource treat the reloaded page as
                            // new.
                            pageReload = true
                            mDataBinding.webView.reload()
                        }

                        R.id.menu_info_web_cast -> {

                            // Shows the WebView's default text encoding and its zoom percent in a
                            // long toast.
                            toastLong("PAGE ENCODING: " + mDataBinding.webView.settings.defaultTextEncodingName + " / " + "PAGE ZOOM: " + mDataBinding.webView.zoomPercentOnPage)

                        }
                        else -> WebCastPopupMenuListener(this).onClick(itemID)
                    }

                }
            )
            // The popup is anchored to the toolbar background view.
            popupMenuWeb.show(mDataBinding.toolbarWebCast.findViewById<RelativeLayout>(R.id.rl_background))
        }

        tap(
            mDataBinding.bottomNavWeb.findViewById<LinearLayout>(R.id.linear_back)
        ) {
            backDisplay()
        }

        tap(
            mDataBinding.bottomNavWeb.findViewById<LinearLayout>(R.id.linear_forward)
        ) {
            forwardDisplay()
        }

        tap(
            mDataBinding.bottomNavWeb.findViewById<LinearLayout>(R.id.linear_home)
        ) {
            homeDisplay()
        }

        mDataBinding.toolbarWebCast.findViewById<SearchView>(R.id.search_view)
            .setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Text that passes URLUtil.isValidUrl is loaded as typed; anything else is
                // appended to the engine prefix. For example, "cats" becomes keySearchEngine +
                // "cats". A bare host without a scheme is searched, not opened.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    try {
                        val bool = URLUtil.isValidUrl(query)
                        printLog("bool: $bool")
                        if (bool) {
                            query?.let { mDataBinding.webView.loadUrl(it) }
                        } else {
                            query?.let { mDataBinding.webView.loadUrl(dataManager.keySearchEngine + it) }
                        }
                        // After a submit, the WebView replaces the start panel, Back, Refresh and
                        // Home are enabled, and the keyboard closes.
                        showOrHideMain(View.VISIBLE, View.GONE)
                        showBack()
                        showRefresh()
                        showHome()
                        mInputMethodManager.hideSoftInputFromWindow(
                            mDataBinding.webView.windowToken,
                            0
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Returning true marks the query as handled, so SearchView runs no default
                    // action of its own.
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Typing alone does nothing; only submit loads.
                    return true
                }
            })

        // Same as the popup's refresh item: the flag is set before the reload so that video
        // gathering restarts.
        mDataBinding.bottomNavWeb.findViewById<RelativeLayout>(R.id.relay_refresh)
            .setOnClickListener {
                this.pageReload = true
                mDataBinding.webView.reload()
            }

        loadDataLastVisited()

        tap(
            mDataBinding.contentMain.findViewById<LinearLayout>(R.id.linear_youtube)
        ) {
            // Each shortcut tile searches a fixed keyword with the current engine instead of
            // opening a site directly.
            mDataBinding.webView.loadUrl(dataManager.keySearchEngine + "youtube")
            showOrHideMain(View.VISIBLE, View.GONE)
        }

        tap(
            mDataBinding.contentMain.findViewById<LinearLayout>(R.id.linear_vimeo)
        ) {
            mDataBinding.webView.loadUrl(dataManager.keySearchEngine + "vimeo")
            showOrHideMain(View.VISIBLE, View.GONE)

        }

        tap(
            mDataBinding.contentMain.findViewById<LinearLayout>(R.id.linear_buzz_video)
        ) {
            mDataBinding.webView.loadUrl(dataManager.keySearchEngine + "buzzvideo")
            showOrHideMain(View.VISIBLE, View.GONE)

        }

        tap(
            mDataBinding.contentMain.findViewById<LinearLayout>(R.id.linear_google)
        ) {
            mDataBinding.webView.loadUrl(dataManager.keySearchEngine + "google")
            showOrHideMain(View.VISIBLE, View.GONE)
        }

        tap(
            mDataBinding.contentMain.findViewById<LinearLayout>(R.id.linear_sound_cloud)
        ) {
            mDataBinding.webView.loadUrl(dataManager.keySearchEngine + "soundcloud")
            showOrHideMain(View.VISIBLE, View.GONE)
        }

        tap(
            mDataBinding.contentMain.findViewById<LinearLayout>(R.id.linear_yahoo)
        ) {
            mDataBinding.webView.loadUrl(dataManager.keySearchEngine + "yahoo")
            showOrHideMain(View.VISIBLE, View.GONE)
        }

        tap(
            mDataBinding.contentMain.findViewById<LinearLayout>(R.id.linear_imdb)
        ) {
            mDataBinding.webView.loadUrl(dataManager.keySearchEngine + "imdb")
            showOrHideMain(View.VISIBLE, View.GONE)

        }

        tap(
            mDataBinding.contentMain.findViewById<LinearLayout>(R.id.linear_twitch)
        ) {
            mDataBinding.webView.loadUrl(dataManager.keySearchEngine + "twitch")
            showOrHideMain(View.VISIBLE, View.GONE)

        }

        tap(
            mDataBinding.contentMain.findViewById<LinearLayout>(R.id.linear_fox)
        ) {
            mDataBinding.webView.loadUrl(dataManager.keySearchEngine + "fox")
            showOrHideMain(View.VISIBLE, View.GONE)

        }

        tap(
            mDataBinding.contentMain.findViewById<LinearLayout>(R.id.linear_livestream)
        ) {
            mDataBinding.webView.loadUrl(dataManager.keySearchEngine + "livestream")
            showOrHideMain(View.VISIBLE, View.GONE)

        }

        tap(
            mDataBinding.contentMain.findViewById<LinearLayout>(R.id.linear_espn)
        ) {
            mDataBinding.webView.loadUrl(dataManager.keySearchEngine + "espn")
            showOrHideMain(View.VISIBLE, View.GONE)

        }

        tap(
            mDataBinding.contentMain.findViewById<LinearLayout>(R.id.linear_ytb_gaming)
        ) {
            mDataBinding.webView.loadUrl(dataManager.keySearchEngine + "ytbgaming")
            showOrHideMain(View.VISIBLE, View.GONE)

        }

        tap(
            mDataBinding.bottomNavWeb.findViewById<ImageView>(R.id.iv_show_cast)
        ) {
            // Without a purchase, the cast button opens SubPremiumActivity with request code 5555.
            // onActivityResult matches that code on RESULT_OK.
            if (!AppPurchase.getInstance().isPurchased(this)) {
                val bundle = Bundle()
                val intent = Intent(this, SubPremiumActivity::class.java)
                bundle.putString("key_screen", "key_web_cast")
                intent.putExtras(bundle)
                startActivityForResult(intent, 5555)
            } else {
                // A new sheet is built on every tap from the list as it stands at that moment.
                bottomSheetSelectResolutionWeb =
                    BottomSheetSelectResolutionWeb(this@WebCastActivity,
                        listVideoWebModel,
                        onItemClick = { item ->
                            // Cast the selected video through the connected TV
                            if (mediaPlayer == null) {
                                // No media capability means no TV is ready, so the connect dialog
                                // opens instead of casting.
                                dialogTelriVik.show()
                            } else {
                                // Every pick is sent with the type video/mp4 and the video's name
                                // as title. The false argument to playMedia turns looping off.
                                val mediaInfo = MediaInfo.Builder(item.link, "video/mp4")
                                    .setTitle(item.name)
                                    .build()
                                mediaPlayer?.playMedia(mediaInfo, false, object : MediaPlayer.LaunchListener {
                                    override fun onSuccess(mediaLaunchObject: MediaPlayer.MediaLaunchObject) {
                                        launchSession = mediaLaunchObject.launchSession
                                    }

                                    override fun onError(error: ServiceCommandError) {
                                        // A failed launch shows only a toast, and launchSession
                                        // keeps the previous value.
                                        Toast.makeText(this@WebCastActivity, getString(R.string.failed), Toast.LENGTH_SHORT).show()
                                    }
                                })
                            }
                        })
                    bottomSheetSelectResolutionWeb.show(
                        supportFragmentManager,
                        "BottomSheetSelectResolutionWeb"
                    )
            }
        }

        mDataBinding.webView.webViewClient = object : WebViewClient() {

            // The page whose videos are being gathered. onLoadResource compares each resource's
            // page URL with it, and a different value marks a new page.
            var currentPage: String? = mDataBinding.webView.url

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                // Every request passes through unchanged.
                return super.shouldInterceptRequest(view, request)
            }


            override fun shouldOverrideUrlLoading(
                webView: WebView?,
                url: String
            ): Boolean {
                // Any URL that starts with the text "intent" is swallowed. Returning true stops
                // the WebView from loading it, and nothing else is done with it.
                return if (url.startsWith("intent")) {
                    true
                } else {
                    super.shouldOverrideUrlLoading(webView, url)
                }
            }

            override fun shouldOverrideUrlLoading(
                webView: WebView?,
                webResourceRequest: WebResourceRequest?
            ): Boolean {
                // Same rule for the request-based overload. A null request turns into the text
                // "null", which goes to the default handling.
                return if (webResourceRequest?.url.toString().startsWith("intent")) {
                    true
                } else {
                    super.shouldOverrideUrlLoading(webView, webResourceRequest)
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                mDataBinding.toolbarWebCast.findViewById<ProgressBar>(R.id.progress_load_page).visibility =
                    View.VISIBLE

                // The posted block runs after this callback returns. It then reads the WebView's
                // title and url at that moment rather than the url argument.
                Handler(Looper.getMainLooper()).post {
                    // A blank page means the start panel: the WebView is hidden, navigation
                    // buttons are greyed, and the search box is cleared and unfocused.
                    if (url.equals("about:blank", true)) {
                        showOrHideMain(View.GONE, View.VISIBLE)
                        hideBack()
                        hideForward()
                        hideHome()
                        hideRefresh()
                        mDataBinding.toolbarWebCast.findViewById<SearchView>(R.id.search_view)
                            .onActionViewExpanded()
                        mDataBinding.toolbarWebCast.findViewById<SearchView>(R.id.search_view)
                            .setQuery("", false)
                        mDataBinding.toolbarWebCast.findViewById<SearchView>(R.id.search_view)
                            .clearFocus()
                        mInputMethodManager.hideSoftInputFromWindow(
                            mDataBinding.webView.windowToken,
                            0
                        )
                    } else {
                        // Each other page start writes a history row with an empty second field,
                        // the title, the URL and the time as Date.toString text. A null database
                        // or DAO skips the write.
                        AppDatabase.getInstance(this@WebCastActivity)?.webHistoryDAO()?.insertHistoryModel(
                            WebHistoryModel(
                                0,
                                "",
                                mDataBinding.webView.title.toString(),
                                mDataBinding.webView.url.toString(),
                                Calendar.getInstance().time.toString()
                            )
                        )
                    }
                }
            }

            // When a page finishes, the progress bar hides, cookies sync, and Back, Home and
            // Refresh are enabled even on the first page.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                mDataBinding.toolbarWebCast.findViewById<ProgressBar>(R.id.progress_load_page).visibility =
                    View.GONE

                CookieSyncManager.getInstance().sync()
                showBack()
                // Forward is only greyed here, never enabled. showForward runs from backDisplay.
                if (!mDataBinding.webView.canGoForward()) {
                    hideForward()
                }
                showHome()
                showRefresh()

                // Repeats the blank-page reset so the start panel is right even when the load ends
                // on about:blank.
                if (url.equals("about:blank", true)) {
                    showOrHideMain(View.GONE, View.VISIBLE)
                    mDataBinding.toolbarWebCast.findViewById<SearchView>(R.id.search_view)
                        .onActionViewExpanded()
                    mDataBinding.toolbarWebCast.findViewById<SearchView>(R.id.search_view)
                        .setQuery("", false)
                    mDataBinding.toolbarWebCast.findViewById<SearchView>(R.id.search_view)
                        .clearFocus()
                    mInputMethodManager.hideSoftInputFromWindow(
                        mDataBinding.webView.windowToken,
                        0
                    )
                }
            }

            // Only the progress bar reacts to a load error; the page area keeps whatever the
            // WebView shows.
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                mDataBinding.toolbarWebCast.findViewById<ProgressBar>(R.id.progress_load_page).visibility =
                    View.GONE
            }

            // Runs for every resource the page requests. While the page URL equals currentPage, or
            // contains "#searching", and no reload is pending, the resource URL goes to a
            // PageLoadTask along with the page URL and title. Otherwise the page counts as new.
            // The resource that triggers the new-page branch is not handed to a PageLoadTask.
            override fun onLoadResource(view: WebView?, url: String?) {
                val newCurrentPage = view?.url.toString()
                val titleCurrentPage = view?.title
                if ((newCurrentPage == currentPage || newCurrentPage.contains("#searching")) && !pageReload) {
                    // One task is started for each matching resource, so a page with many
                    // resources starts many tasks.
                    PageLoadTask(
                        this@WebCastActivity,
                        newCurrentPage,
                        url.toString(),
                        titleCurrentPage.toString()
                    ).start()
                } else {
                    currentPage = newCurrentPage
                    pageReload = false
                    listVideoWebModel.clear()
                    // On a new page, the cast button goes back to its hidden state until videos
                    // are found again.
                    showOrHideCast(View.GONE, View.VISIBLE)
                    // Everything after the mobile watch prefix becomes videoId. An id followed by
                    // "&t=10", for example, keeps the "&t=10" part in the extraction URL.
                    if (currentPage?.contains("https://m.youtube.com/watch?v=") == true) {
                        val videoId = newCurrentPage.replace("https://m.youtube.com/watch?v=", "")
                        val extractor = WebCastYouTubeExtractor(this@WebCastActivity)
                        extractor.extract("http://youtube.com/watch?v=$videoId", true, true)
                    } else if (currentPage?.contains("https://vimeo.com/") == true) {
                        // Only numeric Vimeo video ids are extracted
                        listVideoWebModel.clear()
                        // Regex.matches needs the whole string to be digits. A numeric path is
                        // fetched; a path such as "channels/staffpicks" fetches nothing.
                        val videoId = newCurrentPage.replace("https://vimeo.com/", "")
                        val pattern = Regex("\\d+")
                        if (pattern.matches(videoId)) {
                            VimeoExtractor.getInstance()
                                .fetchVideoWithIdentifier(videoId,
                                    null,
                                    WebCastVimeoListener(this@WebCastActivity)
                                )
                        }
                    }
                }
            }
        }
    }

    // region ---------------------------------connect SDK-----------------------------------------
    private fun hConnectToggle() {
        // When connected, the disconnect dialog opens with the text "Connect to " plus the
        // device's friendly name. Otherwise the connect dialog opens.
        if (Constants.mTV != null && Constants.mTV?.isConnected == true) {
            setDialogDisconnectTV("Connect to " + Constants.mTV?.friendlyName)
        } else {
            dialogTelriVik.show()
        }
    }

    private fun setDialogDisconnectTV(message: String) {
        // On confirm, the device is disconnected, deviceListener is detached and the shared slot
        // is cleared. onDisconnect is then posted directly, since the detached listener may not
        // report it.
        dialogDisconnectTv = DialogDisconnectTV(this, false, message, {
            if (Constants.mTV != null) {
                if (Constants.mTV?.isConnected!!) {
                    Constants.mTV?.disconnect()
                }
                Constants.mTV?.removeListener(deviceListener)
                Constants.mTV = null
                Looper.getMainLooper()?.let {
                    Handler(it).post {
                        // onConnectTV points to this activity, so this reaches onDisconnect, which
                        // also stops ForegroundService if it is running.
                        app.onConnectTV.onDisconnect()
                    }
                }
            }

            if (dialogDisconnectTv.isShowing) dialogDisconnectTv.dismiss()
        })
        dialogDisconnectTv.show()
    }

    /**
     * A single listener instance, so every removeListener call here detaches exactly what
     * setDialogCast added. Each UI update is posted to the main looper, so it runs on the UI
     * thread whatever thread reports the event.
     */
    private val deviceListener = object : ConnectableDeviceListener {
        // Logs the success event, updates the icon and mediaPlayer through onConnect, and closes
        // the connect dialog.
        override fun onDeviceReady(device: ConnectableDevice) {
            FirebaseAnalytics.getInstance(this@WebCastActivity)
                .logEvent("User_Connect_Success", Bundle())
            Handler(Looper.getMainLooper() ?: return).post {
                app.onConnectTV.onConnect()
                if (dialogTelriVik.isShowing) dialogTelriVik.dismiss()
            }
        }

        override fun onDeviceDisconnected(device: ConnectableDevice) {
            Log.d(TAG, "onDeviceReady: c")
            // Clears the shared slot before the UI update is posted.
            connectEnded(Constants.mTV)
            Handler(Looper.getMainLooper() ?: return).post {
                app.onConnectTV.onDisconnect()
            }
        }

        override fun onPairingRequired(
            device: ConnectableDevice,
            service: DeviceService,
            pairingType: DeviceService.PairingType
        ) {
            // Every pairing type falls into an empty branch, so no pairing UI is shown from here.
            when (pairingType) {
                DeviceService.PairingType.FIRST_SCREEN -> {
                }

                DeviceService.PairingType.PIN_CODE -> {
                }

                DeviceService.PairingType.NONE -> {
                }

                else -> {
                }
            }
        }

        override fun onCapabilityUpdated(
            device: ConnectableDevice,
            added: List<String>,
            removed: List<String>
        ) {
        }

        // Disconnects and clears the shared device, then posts onFail to reset the icon and show a
        // toast.
        override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError) {
            this@WebCastActivity.connectFailed(Constants.mTV)
            Handler(Looper.getMainLooper() ?: return).post {
                app.onConnectTV.onFail()
            }
        }
    }

    /**
     * Builds the connect dialog. The lambdas, in order, handle help, casting from the web browser,
     * feedback, closing the dialog, and picking a device.
     */
    private fun setDialogCast() {
        dialogTelriVik = DialogTelriVik(this,
            true,
            { showActivity(HelpActivity::class.java) },
            { showActivity(CastWebBrowserActivity::class.java, null) },
            {
                // Feedback closes the connect dialog and opens a feedback form. Sending goes to
                // WebCastSendMailAction, and the other action goes to WebCastFeedbackAction.
                dialogFeedback = DialogFeedback(this, false, { device, help -> WebCastSendMailAction(this).invoke(device, help)
                    if (dialogFeedback.isShowing) dialogFeedback.dismiss()
                }, {
                    WebCastFeedbackAction(this).invoke()
                })
                dialogTelriVik.dismiss()
                dialogFeedback.show()
            },
            { if (dialogTelriVik.isShowing) dialogTelriVik.dismiss() },
            { connectableDevice ->

                if (Constants.mTV != null) {
                    // Only one device is held at a time. The previous one is let go of (so its
                    // late disconnect report cannot clear the new one) and disconnected before
                    // the new one takes the slot.
                    Constants.mTV?.removeListener(deviceListener)
                    Constants.mTV?.disconnect()
                    Constants.mTV = null
                }
                Constants.mTV = connectableDevice
                // The listener is added before connect() so that the ready or failure report
                // reaches deviceListener.
                Constants.mTV?.addListener(deviceListener)
                Constants.mTV?.connect()

            })
    }


    /**
     * getCapability can give null when the TV lacks media playback. Cast picks then still open the
     * connect dialog.
     */
    override fun onConnect() {
        mDataBinding.toolbarWebCast.findViewById<ImageView>(R.id.img_cast)
            .setImageResource(R.drawable.ic_cast_connect)
        mediaPlayer = Constants.mTV?.getCapability(MediaPlayer::class.java)
        Toast.makeText(this, getString(R.string.connected), Toast.LENGTH_SHORT).show()
    }

    /**
     * Resets the icon and mediaPlayer, and sends ACTION_STOP to ForegroundService only when that
     * service is already running.
     */
    override fun onDisconnect() {
        mDataBinding.toolbarWebCast.findViewById<ImageView>(R.id.img_cast)
            .setImageResource(R.drawable.ic_cast_disconnect)
        mediaPlayer = null
        if (Constants.isMyServiceRunning(this, ForegroundService::class.java)) {
            sendActionToService(ForegroundService.ACTION_STOP)
        }
    }

    /**
     * Android O and later use startForegroundService, which expects the service to call
     * startForeground soon after starting. Older versions use startService. The action travels as
     * the "action_service" int extra.
     */
    private fun sendActionToService(action: Int) {
        val intent = Intent(this, ForegroundService::class.java)
        intent.putExtra("action_service", action)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
    }

    override fun onFail() {
        mDataBinding.toolbarWebCast.findViewById<ImageView>(R.id.img_cast)
            .setImageResource(R.drawable.ic_cast_disconnect)
        mediaPlayer = null
        Toast.makeText(this, getString(R.string.failed), Toast.LENGTH_SHORT).show()
    }

    /**
     * Logs the failing device's IP address, then detaches, disconnects and clears the shared
     * device if one is held.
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
     * Only the listener is detached. The device stays connected in Constants.mTV for other
     * screens, and showOrHideIconCast picks it up again.
     */
    override fun onDestroy() {
        super.onDestroy()
        Constants.mTV?.removeListener(deviceListener)
    }

    /**
     * Detaches the listener and clears Constants.mTV without calling disconnect. The device
     * argument is not read.
     */
    fun connectEnded(device: ConnectableDevice?) {
        Constants.mTV?.removeListener(deviceListener)
        Constants.mTV = null
    }
    // endregion

    internal fun updateFoundVideosBar() {
        if (listVideoWebModel.size > 0 && !listVideoWebModel.isEmpty()) {
            runOnUiThread {
                showOrHideCast(View.VISIBLE, View.GONE)
                val showAnimation: Animation = AnimationUtils.loadAnimation(
                    applicationContext,
                    R.anim.expand_in
                )
                mDataBinding.bottomNavWeb.findViewById<ImageView>(R.id.iv_show_cast)
                    .startAnimation(showAnimation)
            }
        } else {
            runOnUiThread {
                showOrHideCast(View.GONE, View.VISIBLE)
            }
        }
    }

    /**
     * The view model runs the query with the given progress bar. Each emission of liveLastVisited
     * is passed to the adapter's addList.
     */
    private fun loadDataLastVisited() {
        mViewModel!!.getDataLastVisited(
            this,
            appDatabase,
            mDataBinding.contentMain.findViewById<ProgressBar>(R.id.progress_bar)
        )

        mViewModel!!.liveLastVisited.observe(this) { list ->
            lastVisitedAdapter.addList(list)
        }
    }

    /**
     * With history, Back goes back, enables Forward if possible and shows the WebView. Without
     * history while a page is visible, it reloads homeUrl and hides the cast button. The last
     * check runs on its own: whenever the WebView is not shown, history and cache are wiped and
     * the buttons are greyed.
     */
    private fun backDisplay() {
        try {
            if (mDataBinding.webView.canGoBack()) {
                mDataBinding.webView.goBack()
                if (mDataBinding.webView.canGoForward()) {
                    showForward()
                }
                if (mDataBinding.webView.isShown) {
                    showOrHideMain(View.VISIBLE, View.GONE)
                }
            } else if (mDataBinding.webView.isShown) {
                hideBack()
                mDataBinding.webView.loadUrl(homeUrl)
                showOrHideCast(View.GONE, View.VISIBLE)
                if (mDataBinding.webView.canGoForward()) {
                    showForward()
                }
            }
            if (!mDataBinding.webView.isShown) {
                mDataBinding.webView.clearHistory()
                mDataBinding.webView.clearView()
                // The true argument also removes cached disk files, not only the memory cache.
                mDataBinding.webView.clearCache(true)
                hideBack()
                hideRefresh()
                hideForward()
                hideHome()
                showOrHideCast(View.GONE, View.VISIBLE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun forwardDisplay() {
        // isEnabled is set on iv_forward, but taps are caught by linear_forward. This canGoForward
        // check is what actually guards the action.
        if (mDataBinding.webView.canGoForward()) {
            try {
                // The page gone forward to is read from the history first: the navigation runs
                // on its own, so the WebView's url still names the page being left.
                val history = mDataBinding.webView.copyBackForwardList()
                mDataBinding.webView.goForward()
                showBack()
                showRefresh()
                showHome()
                mDataBinding.toolbarWebCast.findViewById<SearchView>(R.id.search_view)
                    .onActionViewExpanded()
                mDataBinding.toolbarWebCast.findViewById<SearchView>(R.id.search_view)
                    .setQuery(history.getItemAtIndex(history.currentIndex + 1)?.url, false)
                mDataBinding.toolbarWebCast.findViewById<SearchView>(R.id.search_view)
                    .clearFocus()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Home is enabled even when there was nothing to go forward to.
        showHome()
    }

    /**
     * Reloads homeUrl only while a page is visible. In every case it greys all buttons, clears the
     * search box, empties the back list and queries the last-visited list again.
     */
    private fun homeDisplay() {
        if (mDataBinding.webView.isShown) {
            mDataBinding.webView.loadUrl(homeUrl)
            showOrHideCast(View.GONE, View.VISIBLE)
        }
        hideHome()
        hideBack()
        hideForward()
        hideRefresh()
        mDataBinding.toolbarWebCast.findViewById<SearchView>(R.id.search_view)
            .onActionViewExpanded()
        mDataBinding.toolbarWebCast.findViewById<SearchView>(R.id.search_view)
            .setQuery("", false)
        mDataBinding.toolbarWebCast.findViewById<SearchView>(R.id.search_view)
            .clearFocus()
        // clearHistory comes after loadUrl, so the back list is emptied while home is loading.
        mDataBinding.webView.clearHistory()
        mDataBinding.webView.clearView()
        loadDataLastVisited()
    }

    /**
     * Back is only recoloured, never disabled, so its taps always reach backDisplay.
     */
    private fun showBack() {
        mDataBinding.bottomNavWeb.findViewById<ImageView>(R.id.iv_back)
            .setImageResource(R.drawable.ic_back_web_cast_02)
        mDataBinding.bottomNavWeb.findViewById<TextView>(R.id.tv_back)
            .setTextColor(getColor(R.color.color_1C1D1E_web_cast))
    }

    private fun hideBack() {
        mDataBinding.bottomNavWeb.findViewById<ImageView>(R.id.iv_back)
            .setImageResource(R.drawable.ic_back_web_cast_01)
        mDataBinding.bottomNavWeb.findViewById<TextView>(R.id.tv_back)
            .setTextColor(getColor(R.color.color_1C1D1E_40_web_cast))
    }

    private fun showForward() {
        mDataBinding.bottomNavWeb.findViewById<ImageView>(R.id.iv_forward).isEnabled = true
        mDataBinding.bottomNavWeb.findViewById<ImageView>(R.id.iv_forward)
            .setImageResource(R.drawable.ic_forward_web_cast_02)
        mDataBinding.bottomNavWeb.findViewById<TextView>(R.id.tv_forward)
            .setTextColor(getColor(R.color.color_1C1D1E_web_cast))
    }

    /**
     * Greys the icon and text and disables the icon view. The tap area is linear_forward, not this
     * icon.
     */
    private fun hideForward() {
        mDataBinding.bottomNavWeb.findViewById<ImageView>(R.id.iv_forward).isEnabled = false
        mDataBinding.bottomNavWeb.findViewById<ImageView>(R.id.iv_forward)
            .setImageResource(R.drawable.ic_forward_web_cast_01)
        mDataBinding.bottomNavWeb.findViewById<TextView>(R.id.tv_forward)
            .setTextColor(getColor(R.color.color_1C1D1E_40_web_cast))
    }

    private fun showHome() {
        mDataBinding.bottomNavWeb.findViewById<ImageView>(R.id.iv_home).isEnabled = true
        mDataBinding.bottomNavWeb.findViewById<ImageView>(R.id.iv_home)
            .setImageResource(R.drawable.ic_home_web_cast_02)
        mDataBinding.bottomNavWeb.findViewById<TextView>(R.id.tv_home)
            .setTextColor(getColor(R.color.color_1C1D1E_web_cast))
    }

    private fun hideHome() {
        mDataBinding.bottomNavWeb.findViewById<ImageView>(R.id.iv_home).isEnabled = false
        mDataBinding.bottomNavWeb.findViewById<ImageView>(R.id.iv_home)
            .setImageResource(R.drawable.ic_home_web_cast_01)
        mDataBinding.bottomNavWeb.findViewById<TextView>(R.id.tv_home)
            .setTextColor(getColor(R.color.color_1C1D1E_40_web_cast))
    }

    private fun showRefresh() {
        mDataBinding.bottomNavWeb.findViewById<ImageView>(R.id.iv_refresh).isEnabled = true
        mDataBinding.bottomNavWeb.findViewById<ImageView>(R.id.iv_refresh)
            .setImageResource(R.drawable.ic_reload_cast_to_02)
        mDataBinding.bottomNavWeb.findViewById<TextView>(R.id.tv_refresh)
            .setTextColor(getColor(R.color.color_1C1D1E_web_cast))
    }

    private fun hideRefresh() {
        mDataBinding.bottomNavWeb.findViewById<ImageView>(R.id.iv_refresh).isEnabled = false
        mDataBinding.bottomNavWeb.findViewById<ImageView>(R.id.iv_refresh)
            .setImageResource(R.drawable.ic_reload_cast_to_01)
        mDataBinding.bottomNavWeb.findViewById<TextView>(R.id.tv_refresh)
            .setTextColor(getColor(R.color.color_1C1D1E_40_web_cast))
    }

    /**
     * The first argument sets the WebView's visibility and the second sets the start panel's.
     * Callers pass VISIBLE and GONE in opposite order to swap the two.
     */
    private fun showOrHideMain(web: Int, main: Int) {
        mDataBinding.webView.visibility = web
        mDataBinding.contentMain.visibility = main
    }

    /**
     * iv_show_cast is the tappable button that opens the resolution sheet. iv_hide_cast takes its
     * place while no videos are found.
     */
    private fun showOrHideCast(show: Int, hide: Int) {
        mDataBinding.bottomNavWeb.findViewById<ImageView>(R.id.iv_show_cast).visibility = show
        mDataBinding.bottomNavWeb.findViewById<ImageView>(R.id.iv_hide_cast).visibility = hide
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Bookmarks and history both return here under Constants.REQUEST_BOOKMARKS. A model with a
        // link loads it and shows the WebView.
        if (requestCode == Constants.REQUEST_BOOKMARKS && resultCode == Activity.RESULT_OK && data != null) {
            val historyModel: BookmarksModel? = data.getParcelableExtra(
                "history model"
            )
            if (historyModel != null) {
                mDataBinding.webView.loadUrl(historyModel.link)
                showOrHideMain(View.VISIBLE, View.GONE)
            } else {
                mDataBinding.webView.loadUrl("")
            }
        }
        // 5555 is the request code used when the premium screen is opened from the cast button.
        if (requestCode == 5555 && resultCode == RESULT_OK) {
            showHidePremium()
        }
    }

    /**
     * super is never called, so Back always goes through the exit dialog instead of closing the
     * screen.
     */
    override fun onBackPressed() {
        try {
            dialogExitBrowser.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Re-reads the shared device, since it may have been connected or disconnected on another
     * screen while this one was paused.
     */
    override fun onResume() {
        super.onResume()
        showOrHideIconCast()
    }

    /**
     * This also refreshes mediaPlayer, so a device connected elsewhere can be cast to without
     * reconnecting here, and one disconnected elsewhere sends a cast tap to the connect dialog.
     */
    private fun showOrHideIconCast() {
        if (Constants.mTV != null && Constants.mTV?.isConnected == true) {
            mediaPlayer = Constants.mTV?.getCapability(MediaPlayer::class.java)
            mDataBinding.toolbarWebCast.findViewById<ImageView>(R.id.img_cast).setImageResource(
                R.drawable.ic_cast_connect
            )
        } else {
            mediaPlayer = null
            mDataBinding.toolbarWebCast.findViewById<ImageView>(R.id.img_cast).setImageResource(
                R.drawable.ic_cast_disconnect
            )
        }
    }

    private fun showHidePremium() {}

}
