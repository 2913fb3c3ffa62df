/*
 * Casts a chosen video or audio item to the connected TV through ForegroundService, while a muted
 * ExoPlayer preview on the phone plays the same item. initView turns the intent extras into the
 * playlist listVideoOrAudio and creates the player, dialogs and bottom sheet. bindViewModel reads
 * that playlist and those objects, so it must run after initView. Item changes go to the service
 * through startToService, and play, pause and stop go through sendActionToService. The service's
 * replies arrive on a local broadcast and drive the preview, and when a preview clip ends,
 * Constants.MODE_PLAY_LIST picks the next item. The connected device is shared through
 * Constants.mTV and reaches this screen's UI through app.onConnectTV.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.cast_video_audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.ads.control.billing.AppPurchase
import com.ads.control.helper.adnative.NativeAdConfig
import com.ads.control.helper.adnative.NativeAdHelper
import com.ads.control.helper.adnative.params.NativeAdParam
import com.telrivik.chromecast.smarttv.tvcast.App
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.bottom_sheet.BottomSheetPlaylist
import com.telrivik.chromecast.smarttv.tvcast.callback.IConnectTV
import com.telrivik.chromecast.smarttv.tvcast.callback.IPlayingTV
import com.telrivik.chromecast.smarttv.tvcast.connect_sdk_tv.DialogTelriVik
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityCastVideoAudioBinding
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogDisconnectTV
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogDownloadSubtitles
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogFeedback
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogHelpPopup
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogOpenFrom
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogSubtitles
import com.telrivik.chromecast.smarttv.tvcast.elonen.WebServer
import com.telrivik.chromecast.smarttv.tvcast.popup_menu.PopupMenuMain
import com.telrivik.chromecast.smarttv.tvcast.service.ForegroundService
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_web_browser.CastWebBrowserActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.help.HelpActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.settings.SettingsActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants.mTV
import com.telrivik.chromecast.smarttv.tvcast.utils.printLog
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.haveNetworkConnection
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.sessions.LaunchSession
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.firebase.analytics.FirebaseAnalytics

import kotlin.random.Random
import kotlin.reflect.KClass

/**
 * Acts as its own IConnectTV, so connection events from deviceListener update this screen's cast
 * icon and capabilities.
 */
class CastVideoAudioActivity : BaseActivity<CastVideoAudioViewModel, ActivityCastVideoAudioBinding>(),
    IConnectTV, IPlayingTV {

    val TAG = "CastVideoAudioActivity"

    // List Data From the Caller Activity
    private lateinit var listVideo: ArrayList<TypeModel>

    // Choose from listVideo
    private lateinit var videoSelect: String
    /**
     * Path of the item the caller picked, used to find the matching TypeModel in listVideo.
     */
    private lateinit var pathSelect: String
    private lateinit var mimeType: String

    // Exo player position kept on pause
    private var currentPositionExo = 0L
    /**
     * Restored by ACTION_PLAY from the value saved on ACTION_PAUSE.
     */
    private var currentIndexExo = 0

    // Playlist of video/audio shown and cast
    private lateinit var listVideoOrAudio: MutableList<TypeModel>
    /**
     * Becomes true the first time the playlist sheet is opened; refreshList is only called after
     * that.
     */
    private var checkInitBottomSheetPlaylist = false
    /**
     * Tap counter for the mode button: 1 means repeat all, 2 repeat one and 3 shuffle, but the
     * counter is reset to 0 after 3 so the next tap lands on 1 again.
     */
    private var checkModePlayList = 1
    /**
     * Skip step in milliseconds, overwritten from preferences in initView.
     */
    private var timeForwardRewind = 15000

    private lateinit var preferences: SharedPreferences

    /** Check list play, next, back by user interaction */
    private var playPosition = 0
    /**
     * Holds only the onConnectTV callback used by deviceListener; initView sets it to this
     * activity.
     */
    private lateinit var app: App

    /** Connect SDK Lib Init */
    private var mediaPlayer: MediaPlayer? = null
    private var mediaControl: MediaControl? = null
    private var volumeControl: VolumeControl? = null

    private var launchSession: LaunchSession? = null


    /**
     * "cast web" means the caller sent web items. Any other value, including the empty default
     * when no bundle arrived, takes the local-file branches.
     */
    private var transferScreen = ""

    /** Currently cast items for local and web sources */
    private var typeModelCastLocal = TypeModel()
    /**
     * Start as empty TypeModel instances, which are what gets cast if no playlist entry matches
     * the selected path.
     */
    private var typeModelCastWeb = TypeModel()


    private var ranStart = 54612
    private var ranEnd = 61245

    private lateinit var popupMenuCast: PopupMenuMain

    lateinit var dialogTelriVik: DialogTelriVik
    lateinit var dialogFeedback: DialogFeedback
    private lateinit var dialogDisconnectTv: DialogDisconnectTV

    /**
     * Replaced on every volume tap, so it only refers to the listener of the most recent volume
     * command.
     */
    lateinit var responseListener: ResponseListener<Any>

    override fun createViewModel() = CastVideoAudioViewModel::class.java

    override fun getContentView() = R.layout.activity_cast_video_audio

    /**
     * Last item reported by the service's broadcast, and null when a broadcast carries none.
     */
    private var typeModel: TypeModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts each visit in repeat-all mode, in step with the initial checkModePlayList of 1.
        // onBackPressed resets it to the same value.
        Constants.MODE_PLAY_LIST = 1

        /** register broadcast to receive actions from the foreground service */
        LocalBroadcastManager.getInstance(this).registerReceiver(
            broadCastReceiver, IntentFilter("send_data_to_activity")
        )

    }

    override fun initView() {

        mDataBinding.linearHeader.findViewById<ImageView>(R.id.iv_menu_cast_photo).visibility = View.VISIBLE
        mDataBinding.linearHeader.findViewById<ImageView>(R.id.img_cast).visibility = View.VISIBLE
        mDataBinding.linearHeader.findViewById<RelativeLayout>(R.id.rl_background)
            .setBackgroundColor(this.getColor(R.color.color_1C1D1E_cast))

        // The help popup doubles as the loading indicator. It is shown before each item change and
        // dismissed when ACTION_START arrives.
        dialogHelpPopup = DialogHelpPopup(this, true) {
            startActivity(Intent(this, HelpActivity::class.java))
        }

        // A fresh App object is used here only to carry the callback, so events reach this
        // activity through app.onConnectTV.
        app = App()
        app.onConnectTV = this


        setDialogCast()


        // Connect SDK Setup
        mTV?.let {
            // Capabilities are only taken from an already connected device. Otherwise they stay
            // null and every volume call through ?. does nothing until onConnect fills them.
            if (it.isConnected) {
                mediaPlayer = mTV?.getCapability(MediaPlayer::class.java)
                mediaControl = mTV?.getCapability(MediaControl::class.java)
                volumeControl = mTV?.getCapability(VolumeControl::class.java)
                mDataBinding.linearHeader.findViewById<ImageView>(R.id.img_cast).setImageResource(R.drawable.ic_cast_connect)
            } else {
                mDataBinding.linearHeader.findViewById<ImageView>(R.id.img_cast).setImageResource(R.drawable.ic_cast_disconnect)
            }
        } ?: run {
            mDataBinding.linearHeader.findViewById<ImageView>(R.id.img_cast).setImageResource(R.drawable.ic_cast_disconnect)
        }


        /** Init Exo Player **/
        val loadControl = DefaultLoadControl()
        val bandwidthMeter = DefaultBandwidthMeter()
        // One player instance serves every preview clip. setUpExoPlayer prepares each new source
        // on it, and onDestroy releases it.
        simpleExoPlayer = SimpleExoPlayer.Builder(findViewById<PlayerView>(R.id.player_view).context)
            .build()

        // No repeat: the preview has to reach its end for the playlist to move on
        simpleExoPlayer.repeatMode = Player.REPEAT_MODE_OFF


        //Set Media Source
        val dataSourceFactory =
            DefaultDataSourceFactory(this, "exoplayer_video")
        val extractorsFactory: ExtractorsFactory = DefaultExtractorsFactory()

        //Bind Exo Player to View
        mDataBinding.playerView.player = simpleExoPlayer
        // The screen stays on for as long as the preview view is attached.
        mDataBinding.playerView.keepScreenOn = true

        //Init Play when have path
        simpleExoPlayer.playWhenReady = true

        // mute the phone preview
        simpleExoPlayer.volume = 0f

        // seek bar
        mDataBinding.playerView.findViewById<DefaultTimeBar>(R.id.exo_progress)
            .setOnTouchListener(View.OnTouchListener { _, _ -> true })


        // sharedPre
        preferences = getSharedPreferences("MY_PRE", Context.MODE_PRIVATE)

        // Falls back to 15000 ms when the preference was never written.
        timeForwardRewind = preferences.getInt("timeForwardRewind", 15000)


        // lists data video/audio to cast
        listVideoOrAudio = mutableListOf<TypeModel>()
        // Empty lists by default, so the playlist loop below adds nothing when the intent carried
        // no bundle.
        listVideo = arrayListOf<TypeModel>()


        // Get Data From Caller Activity
        intent?.getBundleExtra("intent bundle video")?.let {

            // Get Action from Caller Activity
            transferScreen = it.getString("intent bundle activity")!!

            // In the web branch the video path key also supplies videoSelect, no mime type is
            // read, and the service is not started here. The leading space in " intent bundle
            // video path" is part of the key, and the caller must use it exactly. Each !! throws
            // if the caller left out that extra.
            if (transferScreen == "cast web") {

                // Get List video from Caller Activity
                listVideo = it.getParcelableArrayList<TypeModel>("intent list video")!!
                pathSelect = it.getString(" intent bundle video path")!!
                videoSelect = it.getString(" intent bundle video path")!!

                // If several entries share the path, the last one wins. If none matches,
                // typeModelCastWeb stays empty.
                listVideo.forEach {
                    if (it.path == pathSelect) {
                        typeModelCastWeb = it
                    }
                }

            } else {
                // Get List video from Caller Activity
                listVideo = it.getParcelableArrayList<TypeModel>("intent list video")!!
                videoSelect = it.getString("intent bundle video select")!!
                pathSelect = it.getString(" intent bundle video path")!!
                mimeType = it.getString("intent bundle mime")!!

                listVideo.forEach {
                    if (it.path == pathSelect) {
                        typeModelCastLocal = it
                    }
                }

                // The local branch starts casting at once with the matched item, or with an empty
                // TypeModel when no path matched.
                startToService(typeModelCastLocal, "video/audio")
            }
        }
            ?: kotlin.run {
                // With no bundle, a single item arrives as "typeModelPlayOnPhone" and becomes the
                // whole playlist. The !! throws if it is missing too.
                typeModelCastLocal = intent.getParcelableExtra<TypeModel>("typeModelPlayOnPhone")!!
                listVideoOrAudio.add(typeModelCastLocal)
                startToService(typeModelCastLocal, "video/audio")
            }

        // Copies each incoming item into a new TypeModel with id 0 and isSelect set only for the
        // selected one. Because the entries are copies, later isSelect changes leave listVideo
        // untouched. The web branch matches the selection by path and the local branch compares
        // videoSelect with the image field.
        try {

            // Build the playlist, marking the selected item
            if (transferScreen == "cast web") {
                if (listVideo.size > 0) {
                    for (dex in 0 until listVideo.size) {
                        if (videoSelect == listVideo[dex].path) {
                            listVideoOrAudio.add(
                                TypeModel(
                                    0,
                                    listVideo[dex].path,
                                    listVideo[dex].image,
                                    listVideo[dex].name,
                                    listVideo[dex].size,
                                    listVideo[dex].duration,
                                    listVideo[dex].dataType,
                                    listVideo[dex].dateCreated,
                                    "",
                                    true
                                )
                            )
                        } else {
                            listVideoOrAudio.add(
                                TypeModel(
                                    0,
                                    listVideo[dex].path,
                                    listVideo[dex].image,
                                    listVideo[dex].name,
                                    listVideo[dex].size,
                                    listVideo[dex].duration,
                                    listVideo[dex].dataType,
                                    listVideo[dex].dateCreated,
                                    "",
                                    false
                                )
                            )
                        }
                    }
                }

            } else {
                if (listVideo.size > 0) {
                    for (dex in 0 until listVideo.size) {
                        if (videoSelect == listVideo[dex].image) {
                            listVideoOrAudio.add(
                                TypeModel(
                                    0,
                                    listVideo[dex].path,
                                    listVideo[dex].image,
                                    listVideo[dex].name,
                                    listVideo[dex].size,
                                    listVideo[dex].duration,
                                    listVideo[dex].dataType,
                                    listVideo[dex].dateCreated,
                                    "",
                                    true
                                )
                            )
                        } else {
                            listVideoOrAudio.add(
                                TypeModel(
                                    0,
                                    listVideo[dex].path,
                                    listVideo[dex].image,
                                    listVideo[dex].name,
                                    listVideo[dex].size,
                                    listVideo[dex].duration,
                                    listVideo[dex].dataType,
                                    listVideo[dex].dateCreated,
                                    "",
                                    false
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A failure part-way keeps whatever entries were already added.
            e.printStackTrace()
        }



        // Init Dialog
        dialogOpenFrom = DialogOpenFrom(this, "url folder", true, {
            try {
                dialogSubtitles.show()
                dialogOpenFrom.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

        // Both callbacks just close the download dialog.
        dialogDownloadSubtitle = DialogDownloadSubtitles(this, true, {
            dialogDownloadSubtitle.dismiss()
        }, {
            dialogDownloadSubtitle.dismiss()
        })

        // Playlist bottom sheet

        bottomSheetPlayList = BottomSheetPlaylist(this,
            listVideoOrAudio,
            { position, typeModel ->
                dialogHelpPopup.show()

                // Either branch records the tapped position and sends listVideoOrAudio[position]
                // to the service. The field given the tapped TypeModel depends on transferScreen.
                if (transferScreen == "cast web") {
                    typeModelCastLocal = typeModel
                    playPosition = position
                    startToService(listVideoOrAudio[position], "video/audio")
                } else {
                    typeModelCastWeb = typeModel
                    playPosition = position
                    startToService(listVideoOrAudio[position], "video/audio")
                }

                // The title follows the tapped item straight away, before the service answers.
                mDataBinding.linearHeader.findViewById<TextView>(R.id.tv_toolbar).text =
                    listVideoOrAudio[position].name
                bottomSheetPlayList.dismiss()
            },
            {
                // Keeps this icon and the mode counter in step with a mode picked in the sheet.
                // Choosing 3 resets the counter to 0 so the next mode tap gives 1.
                when (it) {
                    1 -> {
                        mDataBinding.controlCast.findViewById<ImageView>(R.id.iv_mode)
                            .setImageResource(R.drawable.ic_repeat_all_play_on_phone)
                        checkModePlayList = 1
                    }
                    2 -> {
                        mDataBinding.controlCast.findViewById<ImageView>(R.id.iv_mode)
                            .setImageResource(R.drawable.ic_repeat_one_play_list)
                        checkModePlayList = 2
                    }
                    3 -> {
                        mDataBinding.controlCast.findViewById<ImageView>(R.id.iv_mode)
                            .setImageResource(R.drawable.ic_shuffle_play_list)
                        checkModePlayList = 0
                    }
                }

            }, "cast")

        // The first callback opens the download dialog and the second opens the source picker,
        // each replacing this dialog on screen.
        dialogSubtitles = DialogSubtitles(this, true, {

            dialogDownloadSubtitle.show()
            dialogSubtitles.dismiss()

        }, {
            dialogOpenFrom.show()
            dialogSubtitles.dismiss()
        })


        // Init Popup Menu Cast
        popupMenuCast =
            PopupMenuMain(this, R.layout.dot_menu_cast_video_audio, object : PopupMenuMain.PopupMenuCustomOnClickListener {
                // Help opens HelpActivity directly. Settings goes through showActivity with an
                // empty bundle.
                override fun onClick(menuItemId: Int) {
                    when (menuItemId) {
                        R.id.tv_help -> {
                            val intent = Intent(this@CastVideoAudioActivity, HelpActivity::class.java)
                            startActivity(intent)
                        }

                        R.id.tv_settings -> {
                            val bundle = Bundle()
                            showActivity(SettingsActivity::class.java, bundle)
                        }
                    }
                }
            })


        // The native ad shows only when nothing was purchased and the "remoteNativeVideoAudio"
        // flag, true by default, allows it. Otherwise the ad frame is hidden.
        if (!AppPurchase.getInstance().isPurchased(this) &&
            getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).getBoolean("remoteNativeVideoAudio", true)
        ) {
            loadNativeVideoAudio()
            mDataBinding.frAds.visibility = View.VISIBLE
        } else {
            mDataBinding.frAds.visibility = View.GONE
        }
    }

    /**
     * Requests a native ad into frAds with a shimmer placeholder. If building the request throws,
     * or there is no network after the request is made, the frame is emptied.
     */
    private fun loadNativeVideoAudio() {
        try {
            val nativeAdHelper = NativeAdHelper(
                this,
                this,
                NativeAdConfig(
                    "ca-app-pub-0000000000000000/0000000000",
                    true,
                    true,
                    R.layout.layout_native_cast
                )
            )
            nativeAdHelper.setNativeContentView(mDataBinding.frAds)
            nativeAdHelper.setShimmerLayoutView(findViewById<ShimmerFrameLayout>(R.id.shimmer_native_cast))
            nativeAdHelper.requestAds(NativeAdParam.Request.create())
        } catch (e: Exception) {
            e.printStackTrace()
            mDataBinding.frAds.removeAllViews()
        }
        if (!this.haveNetworkConnection()) {
            mDataBinding.frAds.removeAllViews()
        }
    }

    override fun onFragmentResumed(fragment: BaseFragment<*, *>) {}

    override fun switchFragment(fragment: KClass<*>, bundle: Bundle?, addToBackStack: Boolean) {}

    /**
     * Requires the playlist, dialogs and player from initView. The loop takes the title and
     * playPosition from the entry flagged isSelect; if several are flagged the last wins, and if
     * none is, playPosition keeps 0 and the title is unchanged.
     */
    override fun bindViewModel() {

        (0 until listVideoOrAudio.size).forEach() { index ->
            if (listVideoOrAudio[index].isSelect) {
                mDataBinding.linearHeader.findViewById<TextView>(R.id.tv_toolbar).text =
                    listVideoOrAudio[index].name
                playPosition = index
            }
        }

        try {
            // Shown until the service's first ACTION_START dismisses it.
            dialogHelpPopup.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mDataBinding.linearHeader.findViewById<ImageView>(R.id.iv_menu_cast_photo).tap {
            popupMenuCast.show(mDataBinding.linearHeader)
        }

        // Only asks the service to stop. This screen closes when ACTION_STOP comes back on the
        // broadcast.
        mDataBinding.controlCast.findViewById<LinearLayout>(R.id.linear_stop).tap {
            sendActionToService(ForegroundService.ACTION_STOP)
        }

        mDataBinding.controlCast.findViewById<LinearLayout>(R.id.linear_subtitle).tap {
            dialogSubtitles.show()
        }

        // The flag is set before showing, so later mode changes and auto-advance refresh the open
        // list.
        mDataBinding.controlCast.findViewById<LinearLayout>(R.id.linear_queue).tap {
            checkInitBottomSheetPlaylist = true
            bottomSheetPlayList.show(supportFragmentManager, "bottomSheetCastVideo")
        }

        // The counter is incremented before the switch. Starting from 1, taps give 2 (repeat one),
        // 3 (shuffle, then reset to 0), and 1 (repeat all). Each step mirrors the mode into the
        // sheet and into Constants.MODE_PLAY_LIST, which the end-of-clip handler reads.
        mDataBinding.controlCast.findViewById<LinearLayout>(R.id.linear_mode).tap {
            checkModePlayList += 1
            when (checkModePlayList) {
                1 -> {
                    mDataBinding.controlCast.findViewById<ImageView>(R.id.iv_mode)
                        .setImageResource(R.drawable.ic_repeat_all_play_on_phone)
                    bottomSheetPlayList.setNumberSelectMode(checkModePlayList)
                    Constants.MODE_PLAY_LIST = 1
                    if (checkInitBottomSheetPlaylist) {
                        bottomSheetPlayList.refreshList()
                    }
                }
                2 -> {
                    mDataBinding.controlCast.findViewById<ImageView>(R.id.iv_mode)
                        .setImageResource(R.drawable.ic_repeat_one_play_list)
                    bottomSheetPlayList.setNumberSelectMode(checkModePlayList)
                    Constants.MODE_PLAY_LIST = 2
                }
                3 -> {
                    mDataBinding.controlCast.findViewById<ImageView>(R.id.iv_mode)
                        .setImageResource(R.drawable.ic_shuffle_play_list)
                    bottomSheetPlayList.setNumberSelectMode(checkModePlayList)
                    checkModePlayList = 0
                    Constants.MODE_PLAY_LIST = 3
                    if (checkInitBottomSheetPlaylist) {
                        bottomSheetPlayList.refreshList()
                    }
                }
            }
        }

        // Connect SDK Setup
        mTV?.let {
            // The volume is only read or subscribed when the device reports the capability. Both
            // calls share volumeListener, whose callbacks do nothing.
            if (it.hasCapability("VolumeControl.Get")) {
                volumeControl?.getVolume(volumeListener)
            }
            if (it.hasCapability("VolumeControl.Subscribe")) {
                volumeControl?.subscribeVolume(volumeListener)
            }

        }

        mDataBinding.controlCast.findViewById<LinearLayout>(R.id.linear_volume_plus).setOnClickListener {
            // When the connected device's friendly name contains the checked brand string, the
            // button only shows a not-supported toast. Otherwise volumeUp goes through
            // volumeControl and does nothing while volumeControl is null. The same rule holds for
            // the minus button below.
            if (mTV?.friendlyName?.uppercase()?.contains("SAMSUNG") == true && mTV != null && mTV!!.isConnected) {
                Toast.makeText(this, this.getString(R.string.this_device_is_not_supported), Toast.LENGTH_SHORT)
                    .show()
            } else {
                responseListener = object : ResponseListener<Any> {
                    override fun onSuccess(response: Any?) {
                        Log.d("Able", "onSuccess Plus Volume")
                    }

                    override fun onError(error: ServiceCommandError?) {
                        Log.d("Able", "onError Plus Volume")
                    }
                }
                volumeControl?.volumeUp(responseListener)
            }
        }

        mDataBinding.controlCast.findViewById<LinearLayout>(R.id.linear_volume_minus).setOnClickListener {
            if (mTV?.friendlyName?.uppercase()?.contains("SAMSUNG") == true && mTV != null && mTV!!.isConnected) {
                Toast.makeText(this, this.getString(R.string.this_device_is_not_supported), Toast.LENGTH_SHORT)
                    .show()
            } else {
                responseListener = object : ResponseListener<Any> {
                    override fun onSuccess(response: Any?) {
                        Log.d("Able", "onSuccess Minus Volume")
                    }

                    override fun onError(error: ServiceCommandError?) {
                        Log.d("Able", "onError Minus Volume")
                    }
                }
                volumeControl?.volumeDown(responseListener)
            }
        }

        // Stops the preview and sends ACTION_START to the service before picking the previous
        // item. Shuffle picks any index, the current one included. The other modes step back one
        // and stay at 0. For example, playPosition 0 replays item 0, and playPosition 2 becomes 1.
        mDataBinding.playerView.findViewById<LinearLayout>(R.id.linear_back_cast_video_audio).tap {
            simpleExoPlayer.stop()
            sendActionToService(ForegroundService.ACTION_START)
            when (Constants.MODE_PLAY_LIST) {
                2 -> {
                    if (playPosition <= 0) {
                        nextOrBackVideoAudio(0)
                        dialogHelpPopup.show()
                    } else {
                        playPosition -= 1
                        nextOrBackVideoAudio(playPosition)
                        dialogHelpPopup.show()
                    }
                }
                3 -> {
                    // Random.nextInt throws on an empty playlist, since its bound must be
                    // positive.
                    val number = Random.nextInt(listVideoOrAudio.size)
                    nextOrBackVideoAudio(number)
                    dialogHelpPopup.show()
                }
                else -> {
                    if (playPosition <= 0) {
                        nextOrBackVideoAudio(0)
                        dialogHelpPopup.show()
                    } else {
                        playPosition -= 1
                        nextOrBackVideoAudio(playPosition)
                        dialogHelpPopup.show()
                    }
                }
            }
        }

        // Unlike the end-of-clip handler, this button does not wrap. At the last index it replays
        // that item, so with 4 items playPosition 3 stays 3, and playPosition 1 moves to 2.
        // Shuffle again picks any index.
        mDataBinding.playerView.findViewById<LinearLayout>(R.id.linear_next_cast_video_audio).tap {
            simpleExoPlayer.stop()
            when (Constants.MODE_PLAY_LIST) {
                2 -> {
                    if (playPosition == listVideoOrAudio.size - 1) {
                        nextOrBackVideoAudio(playPosition)
                        dialogHelpPopup.show()
                    } else {
                        playPosition += 1
                        nextOrBackVideoAudio(playPosition)
                        dialogHelpPopup.show()
                    }
                }

                3 -> {
                    val number = Random.nextInt(listVideoOrAudio.size)
                    nextOrBackVideoAudio(number)
                    dialogHelpPopup.show()
                }

                else -> {
                    if (playPosition == listVideoOrAudio.size - 1) {
                        nextOrBackVideoAudio(playPosition)
                        dialogHelpPopup.show()
                    } else {
                        playPosition += 1
                        nextOrBackVideoAudio(playPosition)
                        dialogHelpPopup.show()
                    }
                }
            }
        }

        mDataBinding.linearHeader.findViewById<ImageView>(R.id.img_cast).tap {
            // Opens the device picker when nothing is connected, and the disconnect dialog
            // otherwise.
            hConnectToggle()
        }
        mDataBinding.linearHeader.findViewById<ImageView>(R.id.img_back).tap {
            onBackPressed()
        }
        // Play and pause are only forwarded to the service. The preview itself changes when the
        // matching action comes back to broadCastReceiver.
        mDataBinding.playerView.findViewById<ImageView>(R.id.exo_play).tap {
            sendActionToService(ForegroundService.ACTION_PLAY)
        }
        mDataBinding.playerView.findViewById<ImageView>(R.id.exo_pause).tap {
            sendActionToService(ForegroundService.ACTION_PAUSE)
        }
    }

    // Dialogs and playlist
    private lateinit var bottomSheetPlayList: BottomSheetPlaylist
    private lateinit var dialogOpenFrom: DialogOpenFrom
    private lateinit var dialogDownloadSubtitle: DialogDownloadSubtitles
    private lateinit var dialogSubtitles: DialogSubtitles
    private lateinit var dialogHelpPopup: DialogHelpPopup


    /**
     * Muted preview player, shared by initView, setUpExoPlayer, the receiver and onDestroy.
     */
    private lateinit var simpleExoPlayer: ExoPlayer

    /**
     * Resets the playlist mode, closes the loading popup and pauses the preview before finishing.
     * The service is not told to stop here.
     */
    override fun onBackPressed() {
        Constants.MODE_PLAY_LIST = 1
        if (dialogHelpPopup.isShowing) {
            dialogHelpPopup.dismiss()
        }
        pausePlayer()

        finish()
    }

    /**
     * Casts the item at position and updates the sheet and the title. A one-item playlist always
     * uses index 0. playPosition is not changed here: the stepping callers set it first, and the
     * shuffle callers leave it as it was. isSelect flags are left to the sheet through
     * setNextOrBackVideoAudio.
     */
    private fun nextOrBackVideoAudio(position: Int) {
        if (listVideoOrAudio.size == 1) {
            Toast.makeText(this, listVideoOrAudio[0].path, Toast.LENGTH_SHORT).show()
            bottomSheetPlayList.setNextOrBackVideoAudio(0)
            if (transferScreen == "cast web") {
                typeModelCastWeb = listVideoOrAudio[0]
                startToService(typeModelCastWeb, "video/audio")
            } else {
                typeModelCastLocal = listVideoOrAudio[0]
                startToService(typeModelCastLocal, "video/audio")
            }

        } else {
            // The toast shows the item's path before casting starts.
            Toast.makeText(this, listVideoOrAudio[position].path, Toast.LENGTH_SHORT).show()
            bottomSheetPlayList.setNextOrBackVideoAudio(position)
            if (transferScreen == "cast web") {
                typeModelCastWeb = listVideoOrAudio[position]
                startToService(typeModelCastWeb, "video/audio")
            } else {
                typeModelCastLocal = listVideoOrAudio[position]
                startToService(typeModelCastLocal, "video/audio")
            }
        }
        mDataBinding.linearHeader.findViewById<TextView>(R.id.tv_toolbar).text = listVideoOrAudio[position].name
    }

    /**
     * Connection events update the shared mTV and Constants.serviceId. Interface callbacks are
     * posted to the main looper so the receiving screen touches its views on the UI thread.
     */
    private val deviceListener: ConnectableDeviceListener = object : ConnectableDeviceListener {
        override fun onPairingRequired(
            device: ConnectableDevice,
            service: DeviceService,
            pairingType: DeviceService.PairingType
        ) {
            // Every pairing type is accepted without any action or prompt.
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

        override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError) {
            // Detaches and drops the shared device before the failure is reported, so onFail sees
            // mTV as null.
            connectFailed(Constants.mTV)
            Constants.serviceId = ""
            Looper.getMainLooper()?.let {
                android.os.Handler(it).post {
                    app.onConnectTV.onFail()
                }
            }
        }

        override fun onDeviceReady(device: ConnectableDevice) {
            // The device's service id is stored for other screens, and a success event is logged
            // to Firebase Analytics with an empty bundle.
            Constants.serviceId = device.serviceId

            val firebaseAnalytics = FirebaseAnalytics.getInstance(this@CastVideoAudioActivity)
            val bundle = Bundle()
            firebaseAnalytics.logEvent("User_Connect_Success", bundle)

            Looper.getMainLooper()?.let {
                android.os.Handler(it).post {
                    // onConnect runs on the main thread before the picker dialog is closed.
                    app.onConnectTV.onConnect()
                    if (dialogTelriVik.isShowing) {
                        dialogTelriVik.dismiss()
                    }
                }
            }
        }

        override fun onDeviceDisconnected(device: ConnectableDevice) {
            Log.d(TAG, "onDeviceReady: " + device.friendlyName)
            Constants.serviceId = ""

            // Clears the shared device without calling disconnect again, since it is already
            // disconnected.
            connectEnded(Constants.mTV)
            Looper.getMainLooper()?.let {
                android.os.Handler(it).post {
                    app.onConnectTV.onDisconnect()
                }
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
     * The listener is removed before disconnect(), so this disconnect never reaches
     * onDeviceDisconnected here. mTV is then cleared for every screen that reads it.
     */
    fun connectFailed(device: ConnectableDevice?) {
        // A null device only skips the log. mTV is handled on its own below.
        if (device != null) {
            Log.d("2ndScreenAPP", "Failed to connect to " + device.ipAddress)
        }
        if (mTV != null) {
            mTV?.removeListener(deviceListener)
            mTV?.disconnect()
            mTV = null
        }
    }

    /**
     * Detaches this screen's listener and clears the shared device without sending a disconnect.
     */
    fun connectEnded(device: ConnectableDevice?) {

        mTV?.removeListener(deviceListener)
        mTV = null
    }


    /**
     * Passed to getVolume and subscribeVolume in bindViewModel.
     */
    private var volumeListener: VolumeControl.VolumeListener =
        object : VolumeControl.VolumeListener {
            override fun onSuccess(volume: Float?) {
            }

            override fun onError(error: ServiceCommandError?) {
            }
        }

    override fun onPause() {
        super.onPause()
    }


    /**
     * Pauses without stopping, so the preview keeps its loaded source and position.
     */
    private fun pausePlayer() {
        simpleExoPlayer.playWhenReady = false
        simpleExoPlayer.playbackState
    }


    /** The end-of-clip listener of the clip the preview plays; each new clip replaces it. */
    private var previewListener: Player.EventListener? = null

    /**
     * Parses path as a Uri, so it can be a local file path or a web address, and prepares a
     * progressive source from it on the shared player. The previous end listener is removed before
     * the new one is added, so exactly one end handler is active, and it is bound to this path.
     */
    private fun setUpExoPlayer(path: String) {
        val userAgent = Util.getUserAgent(
            findViewById<PlayerView>(R.id.player_view).context,
            findViewById<PlayerView>(R.id.player_view).context.getString(R.string.app_name)
        )

        // Produces DataSource instances through which media data is loaded.
        val dataSourceFactory = DefaultDataSourceFactory(findViewById<PlayerView>(R.id.player_view).context, userAgent)

        // This is the MediaSource representing the media to be played.
        val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
            .createMediaSource(Uri.parse(path))

        // Prepare the player with the source.
        simpleExoPlayer.prepare(videoSource)
        previewListener?.let { simpleExoPlayer.removeListener(it) }
        simpleExoPlayer.addListener(object : Player.EventListener {
            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                super.onTimelineChanged(timeline, reason)
            }


            override fun onPositionDiscontinuity(reason: Int) {

            }

            override fun onTracksChanged(
                trackGroups: TrackGroupArray,
                trackSelections: TrackSelectionArray
            ) {
                super.onTracksChanged(trackGroups, trackSelections)

            }

            override fun onLoadingChanged(isLoading: Boolean) {


            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // Only the ended state moves the playlist on, which is why repeatMode is off.
                if (playbackState == Player.STATE_ENDED) {

                    try {

                        if (Constants.MODE_PLAY_LIST == 1) {

                            // Finds the finished clip by path. If it is not found, playPosition
                            // keeps its earlier value.
                            for (index in 0 until listVideoOrAudio.size) {
                                if (listVideoOrAudio[index].path == path) {
                                    playPosition = index
                                    break
                                }
                            }
                            // Repeat all advances and wraps. With 3 items, ending index 1 casts
                            // index 2, and ending index 2 casts index 0.
                            if (playPosition < listVideoOrAudio.size - 1) {
                                dialogHelpPopup.show()
                                if (transferScreen == "cast web") {
                                    typeModelCastWeb = listVideoOrAudio[playPosition + 1]
                                    startToService(typeModelCastWeb, "video/audio")
                                } else {
                                    typeModelCastLocal = listVideoOrAudio[playPosition + 1]
                                    startToService(typeModelCastLocal, "video/audio")
                                }

                                mDataBinding.linearHeader.findViewById<TextView>(R.id.tv_toolbar).text =
                                    listVideoOrAudio[playPosition + 1].name

                                // Only the newly cast entry stays flagged, so the sheet highlights
                                // it after refreshList.
                                for (dex in 0 until listVideoOrAudio.size) {
                                    listVideoOrAudio[dex].isSelect = dex == playPosition + 1
                                }

                                if (checkInitBottomSheetPlaylist) {
                                    bottomSheetPlayList.refreshList()
                                }
                                // Incremented last, because the lines above still index with
                                // playPosition + 1.
                                playPosition += 1

                            } else {

                                dialogHelpPopup.show()

                                if (transferScreen == "cast web") {
                                    typeModelCastWeb = listVideoOrAudio[0]
                                    startToService(typeModelCastWeb, "video/audio")
                                } else {
                                    typeModelCastLocal = listVideoOrAudio[0]
                                    startToService(typeModelCastLocal, "video/audio")
                                }

                                playPosition = 0
                                mDataBinding.linearHeader.findViewById<TextView>(R.id.tv_toolbar).text =
                                    listVideoOrAudio[0].name
                                for (dex in 0 until listVideoOrAudio.size) {
                                    listVideoOrAudio[dex].isSelect = dex == 0
                                }

                                if (checkInitBottomSheetPlaylist) {
                                    bottomSheetPlayList.refreshList()
                                }
                            }

                        } else if (Constants.MODE_PLAY_LIST == 2) {
                            // Repeat one casts the same entry again. playPosition is set to it,
                            // and the flags and sheet are left as they were.
                            for (index in 0 until listVideoOrAudio.size) {
                                if (listVideoOrAudio[index].path == path) {
                                    playPosition = index
                                    break
                                }
                            }


                            dialogHelpPopup.show()
                            if (transferScreen == "cast web") {
                                typeModelCastWeb = listVideoOrAudio[playPosition]
                                startToService(typeModelCastWeb, "video/audio")
                            } else {
                                typeModelCastLocal = listVideoOrAudio[playPosition]
                                startToService(typeModelCastLocal, "video/audio")
                            }

                            mDataBinding.linearHeader.findViewById<TextView>(R.id.tv_toolbar).text =
                                listVideoOrAudio[playPosition].name


                        } else if (Constants.MODE_PLAY_LIST == 3) {
                            // Shuffle can pick the clip that just ended. On an empty list nextInt
                            // throws, and the catch below swallows it.
                            val random = java.util.Random()
                            val selectRandom = 0 + random.nextInt(listVideoOrAudio.size)

                            dialogHelpPopup.show()
                            if (transferScreen == "cast web") {
                                typeModelCastWeb = listVideoOrAudio[selectRandom]
                                startToService(typeModelCastWeb, "video/audio")
                            } else {
                                typeModelCastLocal = listVideoOrAudio[selectRandom]
                                startToService(typeModelCastLocal, "video/audio")
                            }

                            playPosition = selectRandom
                            mDataBinding.linearHeader.findViewById<TextView>(R.id.tv_toolbar).text =
                                listVideoOrAudio[selectRandom].name

                            for (dex in 0 until listVideoOrAudio.size) {
                                listVideoOrAudio[dex].isSelect = dex == selectRandom
                            }

                            if (checkInitBottomSheetPlaylist) {
                                bottomSheetPlayList.refreshList()
                            }
                        }

                    } catch (e: Exception) {
                        // Any failure here ends auto-advance for this clip without closing the
                        // screen.
                        e.printStackTrace()
                    }
                }

            }


            override fun onPlayerError(error: ExoPlaybackException) {
                super.onPlayerError(error)

            }

            override fun onSeekProcessed() {

            }

            override fun onRepeatModeChanged(repeatMode: Int) {

            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
                super.onPlaybackParametersChanged(playbackParameters)

            }
        }.also { previewListener = it })
    }


    /**
     * Passes the item and media type as extras to ForegroundService. From Android O on it starts
     * as a foreground service, which must then call startForeground within the platform's time
     * limit.
     */
    private fun startToService(data: TypeModel, typeMedia: String) {

        val serviceIntent = Intent(this, ForegroundService::class.java)
        serviceIntent.putExtra("typeModelToForeGroundService", data)
        serviceIntent.putExtra("typeMediaToForeGroundService", typeMedia)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(serviceIntent)
        } else {
            startService(serviceIntent)
        }
    }

    /**
     * typeModel is also overwritten by every broadcast, so a value set here only lasts until the
     * next one.
     */
    fun getTypeModel(): TypeModel? {
        return typeModel
    }

    fun setTypeModel(typeModel: TypeModel?) {
        this.typeModel = typeModel
    }

    /**
     * Refreshes the cast icon on every return, since the shared device may have connected or
     * disconnected while another screen was shown.
     */
    override fun onResume() {
        super.onResume()

        if (mTV != null && mTV!!.isConnected) {
            mDataBinding.linearHeader.findViewById<ImageView>(R.id.img_cast)
                .setImageResource(R.drawable.ic_cast_connect)
        } else {
            mDataBinding.linearHeader.findViewById<ImageView>(R.id.img_cast)
                .setImageResource(R.drawable.ic_cast_disconnect)
        }
    }


    private var server: WebServer? = null


    /** Sends a playback action to the running foreground service */
    private fun sendActionToService(action: Int) {
        // Delivers the action as the "action_service" int extra to the service's onStartCommand,
        // without the foreground-start path used by startToService.
        val intent = Intent(this, ForegroundService::class.java)
        intent.putExtra("action_service", action)
        startService(intent)
    }

    private fun setDialogDisconnectTV(message: String) {
        // The service is told to stop only if the device was still connected and the service is
        // running. The shared mTV is cleared either way once it was non-null.
        dialogDisconnectTv = DialogDisconnectTV(this, false, message) {
            if (mTV != null) {
                if (mTV?.isConnected!!) {
                    mTV?.disconnect()

                    // ACTION_STOP is sent only when the service is found running.
                    if (Constants.isMyServiceRunning(this, ForegroundService::class.java)) {
                        printLog("sendActionToService")
                        sendActionToService(ForegroundService.ACTION_STOP)
                    }
                }
                mTV?.removeListener(deviceListener)
                Constants.mTV = null
                Looper.getMainLooper()?.let {
                    Handler(it).post {
                        app.onConnectTV.onDisconnect()
                    }
                }
            }
            if (dialogDisconnectTv.isShowing) {
                dialogDisconnectTv.dismiss()
            }
        }

        // A new dialog is built on every call, replacing the previous one in dialogDisconnectTv.
        dialogDisconnectTv.show()
    }

    /**
     * Builds the device picker with five callbacks in order: help, web browser, feedback, plain
     * dismiss, and device chosen.
     */
    private fun setDialogCast() {
        dialogTelriVik = DialogTelriVik(this, true, {
            showActivity(HelpActivity::class.java)
        }, {
            showActivity(CastWebBrowserActivity::class.java, null)
        }, {
            // A new feedback dialog is created on each tap, so dialogFeedback is only set once
            // feedback has been chosen.
            dialogFeedback = DialogFeedback(this,
                false,
                SendEmailAction(this), ShowCastDialogAction(this))
            dialogTelriVik.dismiss()
            dialogFeedback.show()
        }, {
            if (dialogTelriVik.isShowing) {
                dialogTelriVik.dismiss()
            }
        }, {
            // Any earlier device is let go of (so its late disconnect report cannot clear the
            // picked one), disconnected and dropped before the new one is stored in the shared
            // mTV. The listener is attached before connect() so onDeviceReady cannot fire
            // unobserved.
            if (mTV != null) {
                mTV?.removeListener(deviceListener)
                mTV?.disconnect()
                mTV = null
            }
            mTV = it

            mTV?.addListener(deviceListener)
            mTV?.connect()
        })
    }

    /**
     * The cast icon switches to connected and the media player and volume capabilities are taken
     * from the shared device.
     */
    override fun onConnect() {
        mDataBinding.linearHeader.findViewById<ImageView>(R.id.img_cast).setImageResource(R.drawable.ic_cast_connect)
        // Capabilities are re-read from the shared device, so calls made after reconnecting reach
        // the new device. mediaControl is not updated here.
        mediaPlayer = mTV?.getCapability(MediaPlayer::class.java)
        volumeControl = mTV?.getCapability(VolumeControl::class.java)

        // The toast appears only if the device still reports a connection when this runs on the
        // main thread.
        if (mTV != null && mTV!!.isConnected) {
            Toast.makeText(this, this.getString(R.string.connected), Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Sets the icon to disconnected and drops mediaPlayer. A failure is caught because the binding
     * may no longer be usable when the posted callback runs.
     */
    override fun onDisconnect() {
        try {
            mDataBinding.linearHeader.findViewById<ImageView>(R.id.img_cast).setImageResource(R.drawable.ic_cast_disconnect)
            mediaPlayer = null

        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Reached from onConnectionFailed after mTV has already been cleared.
     */
    override fun onFail() {
        mDataBinding.linearHeader.findViewById<ImageView>(R.id.img_cast).setImageResource(R.drawable.ic_cast_disconnect)
        mediaPlayer = null
        Toast.makeText(this, this.getString(R.string.failed), Toast.LENGTH_SHORT).show()
    }

    override fun onPlaying() {

    }

    /**
     * Connect to and disconnect from device
     */
    private fun hConnectToggle() {
        // A device that is present but not connected is treated the same as no device.
        if (mTV == null || !mTV!!.isConnected) {
            dialogTelriVik.show()
        } else {
            setDialogDisconnectTV("Connect to ${mTV?.friendlyName}")
        }
    }

    /** Receives playback actions from the foreground service */
    private val broadCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Read before the action, so even a broadcast without the extra sets typeModel to
            // null.
            typeModel = intent?.getParcelableExtra("typeModel")

            when (intent?.getIntExtra("action", 0)) {
                ForegroundService.ACTION_PLAY -> {
                    // Resumes the preview at the position saved by the last ACTION_PAUSE, or 0 if
                    // there was none.
                    simpleExoPlayer.playWhenReady = true
                    simpleExoPlayer.seekTo(currentPositionExo)
                }

                ForegroundService.ACTION_PAUSE -> {
                    // The position is saved before pausing, so a later ACTION_PLAY can restore it.
                    currentPositionExo = simpleExoPlayer.currentPosition
                    simpleExoPlayer.playWhenReady = false
                }

                ForegroundService.ACTION_STOP -> {
                    finish()
                }

                // Closes the loading popup and prepares the preview for the reported item. With no
                // item or path the player is left as it was.
                ForegroundService.ACTION_START -> {
                    try {
                        if (dialogHelpPopup.isShowing) {
                            dialogHelpPopup.dismiss()
                        }
                        typeModel?.path?.let {
                            simpleExoPlayer.playWhenReady = true
                            setUpExoPlayer(it)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                ForegroundService.ACTION_PREPARE -> {
                    // Shows the loading popup while the service prepares the next item.
                    dialogHelpPopup.show()
                }

                ForegroundService.ACTION_NEXT_BACK -> {
                    // The old clip is stopped before the new source is prepared, so the old clip
                    // cannot reach its end state and trigger auto-advance.
                    simpleExoPlayer.stop()

                    simpleExoPlayer.playWhenReady = true

                    typeModel?.path?.let {
                        setUpExoPlayer(it)
                    }
                }

            }
        }
    }

    /**
     * Pairs with the registration in onCreate so the receiver does not outlive the activity. The
     * preview player is released too, and this screen's listener comes off the shared TV.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadCastReceiver)
        // Releases the preview player, so no player call may run after this point.
        simpleExoPlayer.release()
        mTV?.removeListener(deviceListener)
    }

    override fun onError() {

    }
}
