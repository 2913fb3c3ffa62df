/*
 * Plays a local video or audio item full screen on the phone with ExoPlayer, lets the user switch
 * between items of a list, and can hand the current item over to a TV found through Connect SDK.
 * initView reads the item and list from the starting intent, marks the selected entry, restores
 * the seek step, builds the device picker and sets up the banner. bindViewModel then starts
 * playback and wires the overlay buttons. The chosen TV is kept in the shared Constants.mTV, and
 * deviceListener posts its connect, failure and disconnect events to the main thread, where
 * onConnect, onDisconnect and onFail update the cast icon. Every item change goes through
 * setUpExoPlayer, which replaces the player, and its end-of-item listener picks what plays next
 * from Constants.MODE_PLAY_LIST.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.play_on_phone

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider

import com.ads.control.admob.AppOpenManager
import com.ads.control.billing.AppPurchase
import com.ads.control.helper.banner.BannerAdConfig
import com.ads.control.helper.banner.BannerAdHelper
import com.ads.control.helper.banner.params.BannerAdParam
import com.telrivik.chromecast.smarttv.tvcast.App
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.bottom_sheet.BottomSheetPlaylist
import com.telrivik.chromecast.smarttv.tvcast.callback.IConnectTV
import com.telrivik.chromecast.smarttv.tvcast.connect_sdk_tv.DialogTelriVik
import com.telrivik.chromecast.smarttv.tvcast.data.local.SharePrefUtils
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityPlayOnPhoneBinding
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogDisconnectTV
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogFeedback
import com.telrivik.chromecast.smarttv.tvcast.service.ForegroundService
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_video_audio.CastVideoAudioActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_web_browser.CastWebBrowserActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.help.HelpActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.DeviceService.PairingType
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.command.ServiceCommandError
import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.firebase.analytics.FirebaseAnalytics

import java.io.File
import java.util.Random

import kotlin.reflect.KClass

/**
 * getContentView and createViewModel give BaseActivity its layout and view model class.
 * IConnectTV's onConnect, onDisconnect and onFail are where connection results reach this screen's
 * cast button.
 */
class PlayOnPhoneActivity : BaseActivity<PlayOnPhoneViewModel, ActivityPlayOnPhoneBinding>(), IConnectTV {

    override fun getContentView(): Int {
        return R.layout.activity_play_on_phone
    }

    override fun createViewModel(): Class<PlayOnPhoneViewModel> {
        return PlayOnPhoneViewModel::class.java
    }

    override fun onFragmentResumed(fragment: BaseFragment<*, *>?) {

    }

    override fun switchFragment(fragment: KClass<*>?, bundle: Bundle?, addToBackStack: Boolean) {

    }

    private lateinit var app: App
    private val TAG = "PlayOnPhoneActivity"
    /**
     * Set from typeModel in bindViewModel and read by the share button.
     */
    private var uri = ""
    private var fileUri = ""
    private lateinit var typeModel: TypeModel
    var listVideo: MutableList<TypeModel> = ArrayList()
    /**
     * Volume recorded by checkVolume when muting; unmuting sets it to 1f.
     */
    private var currentVolume = 0f
    /**
     * Tap count of the mute button, read by parity: odd means muted and even means full volume, so
     * three taps leave playback muted.
     */
    private var checkMute: Int = 0
    private lateinit var preferences: SharedPreferences
    /**
     * Seek step in milliseconds for the player's rewind and fast-forward buttons. It is 15 000
     * unless "timeForwardRewind" in the "MY_PRE" preferences holds another value.
     */
    private var timeForwardRewind: Int = 15 * 1000
    /**
     * Set by the share button so that onResume turns app-resume handling for this activity back
     * on.
     */
    private var isResume: Boolean = false

    @JvmField
    var playPosition = 0
    /**
     * Counts the auto-rotate taps that took effect; odd requests sensor rotation and even locks
     * the orientation.
     */
    private var checkAutoRotate: Int = 0
    /**
     * Tap count of the lock button; while it is odd, the auto-rotate button does nothing.
     */
    private var checkLockScreen: Int = 0
    private lateinit var bottomSheetPlaylist: BottomSheetPlaylist
    /**
     * Becomes true once the playlist sheet has been created. The end-of-item listener checks it
     * before calling refreshList, because bottomSheetPlaylist is lateinit and reading it earlier
     * would throw.
     */
    private var checkInitBottomSheetPlaylist = false

    lateinit var dialogTelriVik: DialogTelriVik
    lateinit var dialogFeedback: DialogFeedback

    private lateinit var dialogDisconnectTv: DialogDisconnectTV

    /**
     * Player for the current item; setUpExoPlayer builds a new one for each item and releases the
     * previous one.
     */
    lateinit var simpleExoPlayer: ExoPlayer
    /**
     * Builds the device picker. Its callbacks, in order, open help, open the web browser caster,
     * swap to a feedback dialog, close the picker, and connect the device the user picked.
     * initView calls this before any button can show dialogTelriVik.
     */
    private fun setDialogCast() {
        dialogTelriVik = DialogTelriVik(this, true, {
            showActivity(HelpActivity::class.java)
        }, {
            showActivity(CastWebBrowserActivity::class.java, null)
        }, {
            // A fresh feedback dialog is built each time; its first callback mails the two answers
            // and its second goes back to the picker.
            dialogFeedback = DialogFeedback(
                this,
                false,
                { device, help ->
                    val intent = Intent(Intent.ACTION_SEND)
                    // The rfc822 type steers the chooser toward apps that handle mail messages.
                    intent.type = "message/rfc822"
                    intent.putExtra(
                        Intent.EXTRA_EMAIL, arrayOf(
                            SharePrefUtils.email1
                        )
                    )
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Subject")
                    // The body joins both answers, so a device "Living room" and the text "no
                    // sound" give "Living room: no sound".
                    intent.putExtra(Intent.EXTRA_TEXT, "$device: $help")

                    try {
                        startActivity(
                            Intent.createChooser(
                                intent,
                                "Send mail..."
                            )
                        )
                    } catch (ex: ActivityNotFoundException) {
                        // Thrown when no activity can take the chooser intent; the user gets a
                        // toast instead of a crash.
                        Toast.makeText(
                            this,
                            getString(R.string.there_are_no_email),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                },
                {
                    // Only while the feedback dialog is on screen does its back action close it
                    // and reopen the picker.
                    if (dialogFeedback.isShowing) {
                        dialogFeedback.dismiss()
                        dialogTelriVik.show()
                    }
                }
            )

            // The picker is closed first so that only one dialog is visible at a time.
            dialogTelriVik.dismiss()
            dialogFeedback.show()
        }, {
            if (dialogTelriVik.isShowing) dialogTelriVik.dismiss()
        }, {
            // Any previous device is let go of and disconnected before the new one replaces it in
            // the shared Constants.mTV, so only one device holds a connection and the old one's
            // late disconnect report cannot clear the new one.
            if (Constants.mTV != null) {
                Constants.mTV?.removeListener(deviceListener)
                if (Constants.mTV != null) Constants.mTV!!.disconnect()
                Constants.mTV = null
            }
            // The listener is attached before connect() so that onDeviceReady or
            // onConnectionFailed for this device reaches deviceListener.
            Constants.mTV = it
            if (Constants.mTV != null) {
                Constants.mTV!!.addListener(deviceListener)
            }
            if (Constants.mTV != null) Constants.mTV!!.connect()
        })
    }

    /**
     * Called when the device reports a disconnect. It removes the listener and clears the shared
     * device without calling disconnect, because the link is already down. It works on
     * Constants.mTV and ignores its argument.
     */
    fun connectEnded(device: ConnectableDevice?) {
        if (Constants.mTV != null) {
            Constants.mTV!!.removeListener(deviceListener)
        }
        Constants.mTV = null
    }

    /**
     * Unlike connectEnded, this also calls disconnect before clearing Constants.mTV. The argument
     * is used only for the log line.
     */
    fun connectFailed(device: ConnectableDevice?) {
        if (device != null) {
            Log.d("2ndScreenAPP", "Failed to connect to " + device.ipAddress)
        }
        if(Constants.mTV != null){
            Constants.mTV!!.removeListener(deviceListener)
            Constants.mTV!!.disconnect()
            Constants.mTV = null
        }
    }

    /**
     * When a device is connected, the current item goes to CastVideoAudioActivity, which starts
     * ForegroundService with it, and this screen finishes. With no device or no connection, the
     * device picker opens instead.
     */
    private fun hConnectToggle() {
        if (Constants.mTV != null) {
            if (Constants.mTV != null && Constants.mTV!!.isConnected) {
                // The current item goes as the Parcelable extra "typeModelPlayOnPhone", the same
                // TypeModel that initView read from its own intent.
                val intent = Intent(this, CastVideoAudioActivity::class.java)
                intent.putExtra("typeModelPlayOnPhone", typeModel)
                startActivity(intent)

                //CastVideoAudioActivity starts foregroundService
                val intentService = Intent(this, ForegroundService::class.java)
                intentService.putExtra("typeModelToForeGroundService", typeModel)
                intentService.putExtra("typeMediaToForeGroundService", "video/audio")
                // Finishing means back from the cast screen does not return here, and onDestroy
                // releases the local player.
                finish()
            } else {
                dialogTelriVik.show()
            }
        } else {
            dialogTelriVik.show()
        }
    }

    /**
     * Shows a confirm dialog for the device called name. Confirming disconnects the device if it
     * is still connected, removes the listener and clears Constants.mTV. It then posts
     * onDisconnect itself, because the listener is already removed and cannot report the change.
     */
    private fun setDialogDisconnectTV(name: String) {
        dialogDisconnectTv = DialogDisconnectTV(this, false, name) {
            if (Constants.mTV != null) {
                if (Constants.mTV!!.isConnected) {
                    Constants.mTV!!.disconnect()
                }
                Constants.mTV!!.removeListener(deviceListener)
                Constants.mTV = null
                val handler = Looper.getMainLooper()?.let { Handler(it) }
                handler?.post { app.getOnConnectTV().onDisconnect() }
            }

            if (dialogDisconnectTv.isShowing) dialogDisconnectTv.dismiss()
        }
        dialogDisconnectTv.show()
    }

    /**
     * Listener attached to whichever device the picker connects. Each UI-facing result is posted
     * to a main-looper Handler, so the callbacks on app.getOnConnectTV() run on the main thread
     * whichever thread Connect SDK reports from.
     */
    private val deviceListener: ConnectableDeviceListener = object : ConnectableDeviceListener {
        override fun onPairingRequired(
            device: ConnectableDevice,
            service: DeviceService,
            pairingType: PairingType
        ) {
            when (pairingType) {
                PairingType.FIRST_SCREEN -> {
                }
                PairingType.PIN_CODE -> {
                }
                PairingType.NONE -> {

                }
                else -> {
                }

            }
        }

        // connectFailed is given Constants.mTV, the device this listener was attached to, rather
        // than the callback's argument.
        override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError) {
            connectFailed(Constants.mTV)
            val handler = Looper.getMainLooper()?.let { Handler(it) }
            handler?.post { app.getOnConnectTV().onFail() }
        }

        @SuppressLint("UnsafeOptInUsageError")
        override fun onDeviceReady(device: ConnectableDevice) {
            // Records a connection success event in Firebase Analytics with no parameters.
            FirebaseAnalytics.getInstance(this@PlayOnPhoneActivity)
                .logEvent("User_Connect_Success", Bundle())
            val handler = Looper.getMainLooper()?.let { Handler(it) }
            handler?.post {
                app.getOnConnectTV().onConnect()
                // The picker closes once the device is ready for commands.
                if (dialogTelriVik.isShowing) {
                    dialogTelriVik.dismiss()
                }
            }
        }

        @SuppressLint("UnsafeOptInUsageError")
        override fun onDeviceDisconnected(device: ConnectableDevice) {
            Log.d(TAG, "onDeviceReady: c")
            // Clears the shared device and its listener before the UI hears of the disconnect.
            connectEnded(Constants.mTV)
            val handler = Looper.getMainLooper()?.let { Handler(it) }
            handler?.post { app.getOnConnectTV().onDisconnect() }
        }

        override fun onCapabilityUpdated(
            device: ConnectableDevice,
            added: List<String>,
            removed: List<String>
        ) {
        }

    }
    /**
     * Capabilities of the connected device, null while none is connected. onConnect refreshes
     * mediaPlayer, and onDisconnect and onFail clear it.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var mediaControl: MediaControl? = null
    private var volumeControl: VolumeControl? = null
    /**
     * The starting intent must carry both "bundle video play on phone" and "bundle list video play
     * on phone". A missing key makes the !! throw, and with no extras at all typeModel stays unset
     * and the loop below throws.
     */
    override fun initView() {
        //receive intent video
        val extras: Bundle? = intent.extras
        if (extras != null) {
            typeModel = extras.getParcelable<TypeModel>("bundle video play on phone")!!
            listVideo = extras.getParcelableArrayList<TypeModel>("bundle list video play on phone")!!
        }

        //set default check select video
        for (i in listVideo.indices) {
            if (listVideo[i].path == typeModel.path) {
                listVideo[i].isSelect = true
            }
        }


        val tv = findViewById<TextView>(R.id.tv_title)
        tv.setText(typeModel.name)


        preferences = getSharedPreferences("MY_PRE", MODE_PRIVATE)
        timeForwardRewind = preferences.getInt("timeForwardRewind", 15 * 1000)

        // app is built here and given this activity through setOnConnectTV. deviceListener
        // delivers its events through app.getOnConnectTV().
        app = App()
        app.setOnConnectTV(this)
        setDialogCast()
        // The cast icon shows connected only when a shared device exists and reports isConnected,
        // and the three capabilities are read only in that case.
        if (Constants.mTV != null) {
            if (Constants.mTV != null && Constants.mTV!!.isConnected) {
                mediaPlayer = Constants.mTV!!.getCapability(MediaPlayer::class.java)
                mediaControl = Constants.mTV!!.getCapability(MediaControl::class.java)
                volumeControl = Constants.mTV!!.getCapability(VolumeControl::class.java)

                val imgCast: ImageView = findViewById<PlayerView>(R.id.player_view)
                    .findViewById(R.id.btn_cast)
                imgCast.setImageResource(R.drawable.ic_cast_connect)
            } else {
                val imgCast: ImageView = findViewById<PlayerView>(R.id.player_view)
                    .findViewById(R.id.btn_cast)
                imgCast.setImageResource(R.drawable.ic_cast_disconnect)
            }
        } else {
            val imgCast: ImageView = findViewById<PlayerView>(R.id.player_view)
                .findViewById(R.id.btn_cast)
            imgCast.setImageResource(R.drawable.ic_cast_disconnect)

        }

        // banner ad
        val sharedPreferences = getSharedPreferences("MY_PRE", MODE_PRIVATE)
        // The banner shows only when the app is not purchased and "remoteBanner" is not false; a
        // missing key counts as true.
        val remoteBanner = sharedPreferences.getBoolean("remoteBanner", true)
        if (!AppPurchase.getInstance().isPurchased(this) && remoteBanner) {
            mDataBinding!!.llBanner.visibility = View.VISIBLE
            val config = BannerAdConfig("ca-app-pub-0000000000000000/0000000000",
                true, true)

            val bannerAdHelper = BannerAdHelper(this, this, config)
            bannerAdHelper.setBannerContentView(mDataBinding!!.llBanner)
            bannerAdHelper.requestAds(BannerAdParam.Request.create())

        } else {
            mDataBinding!!.llBanner.visibility = View.GONE
        }

    }

    /**
     * Removing the listener stops the shared device, which outlives this screen in Constants.mTV,
     * from calling back into a destroyed activity. simpleExoPlayer has been set by bindViewModel
     * through setUpExoPlayer.
     */
    override fun onDestroy() {
        super.onDestroy()

        simpleExoPlayer.stop()
        simpleExoPlayer.release()
        Constants.mTV?.removeListener(deviceListener)
    }

    @SuppressLint("UnsafeOptInUsageError", "SourceLockedOrientationActivity")
    override fun bindViewModel() {
        // Uses the typeModel that initView read from the intent.
        uri = typeModel.path
        //to fullscreen
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        //play video
        setUpExoPlayer(uri)

        val btnBack: ImageView =
            findViewById<PlayerView>(R.id.player_view).findViewById(R.id.btn_back)
        btnBack.tap {
            finish()
        }
        // Rotation works only while the lock count is even. With a lock count of 0, the first tap
        // makes checkAutoRotate 1 and requests sensor rotation, and the second tap makes it 2 and
        // locks the orientation. With a lock count of 1, taps change nothing.
        val btnAutoRotate: LinearLayout = findViewById(R.id.btn_auto_rotate)
        btnAutoRotate.tap {
            if (checkLockScreen % 2 == 0) {
                checkAutoRotate += 1
                if (checkAutoRotate % 2 != 0) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR

                    val img: ImageView = findViewById(R.id.img_auto_rotate)
                    img.setImageResource(R.drawable.ic_rotate_play_on_phone)

                    val tv: TextView = findViewById(R.id.tv_auto_rotate)
                    tv.text = resources.getString(R.string.auto_rotate_off)
                } else {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
                    val img: ImageView = findViewById(R.id.img_auto_rotate)
                    img.setImageResource(R.drawable.ic_no_rotate_play_on_phone)

                    val tv: TextView = findViewById(R.id.tv_auto_rotate)
                    tv.text = resources.getString(R.string.auto_rotate_on)
                }
            }
        }
        val btnLockScreen: ImageView = findViewById(R.id.btn_lock_screen)
        btnLockScreen.tap {
            // An odd count locks the orientation. An even count only swaps the icon and leaves
            // requestedOrientation as it is, so the orientation changes again only through the
            // auto-rotate button.
            checkLockScreen += 1
            if (checkLockScreen % 2 != 0) {
                //lock the current orientation
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
                val imgLock: ImageView = findViewById(R.id.btn_lock_screen)
                imgLock.setImageResource(R.drawable.ic_lock_play_on_phone)

                //set auto rotate
                val img: ImageView = findViewById(R.id.img_auto_rotate)
                img.setImageResource(R.drawable.ic_rotate_play_on_phone)
            } else {
                val imgLock: ImageView = findViewById(R.id.btn_lock_screen)
                imgLock.setImageResource(R.drawable.ic_unlock_play_on_phone)
            }
        }
        val btnMute: LinearLayout = findViewById(R.id.btn_mute)
        btnMute.tap {
            // checkVolume reads the new parity and applies it to the current player.
            checkMute += 1
            checkVolume()
        }
        val btnPlayList: ImageView = findViewById(R.id.btn_play_list)
        btnPlayList.tap {
            // A new sheet is built on each tap. Its first callback gets the tapped position,
            // replaces the player, sets the title, and calls checkVolume so the mute state carries
            // over to the new player, which starts at full volume.
            bottomSheetPlaylist = BottomSheetPlaylist(this, listVideo, {pos, typeModel ->
                playPosition = pos
                simpleExoPlayer.stop()
                setUpExoPlayer(listVideo.get(playPosition).path)
                findViewById<TextView>(R.id.tv_title).setText(listVideo.get(playPosition).name)
                checkVolume()
            }, { }, "play")
            checkInitBottomSheetPlaylist = true
            bottomSheetPlaylist.show(supportFragmentManager, "bottomSheetPlaylist")
        }
        val btnShare: ImageView = findViewById(R.id.btn_share)
        btnShare.tap{
            isResume = true
            // App-resume handling is turned off for this activity while the share chooser is open;
            // onResume turns it back on once isResume is set.
            AppOpenManager.getInstance().disableAppResumeWithActivity(PlayOnPhoneActivity::class.java)
            shareFileVideo(uri)
        }

        val btnCast: ImageView = findViewById(R.id.btn_cast)
        btnCast.tap{
            hConnectToggle()
        }

    }

    /**
     * Applies the mute counter to the current player. When the count is odd, it records the
     * volume, sets 0 and shows the "unmute" label. When it is even, it sets 1f and shows "mute".
     * It runs after every player replacement, so an item that starts while muted is silenced at
     * once.
     */
    fun checkVolume() {
        if (checkMute % 2 != 0) {
            currentVolume = simpleExoPlayer.volume
            simpleExoPlayer.setVolume(0f)

            val img: ImageView = findViewById(R.id.img_mute)
            img.setImageResource(R.drawable.ic_mute_play_on_phone)
            val tvMute: TextView = findViewById(R.id.tv_mute)
            tvMute.text = resources.getString(R.string.unmute)
        } else {
            currentVolume = 1f
            simpleExoPlayer.setVolume(currentVolume)

            val img: ImageView = findViewById(R.id.img_mute)
            img.setImageResource(R.drawable.ic_unmute_play_on_phone)
            val tvMute: TextView = findViewById(R.id.tv_mute)
            tvMute.text = resources.getString(R.string.mute)
        }
    }

    /**
     * Clearing playWhenReady keeps the position and pauses, and playback continues only when
     * playWhenReady is set true again.
     */
    private fun pausePlayer() {
        simpleExoPlayer.playWhenReady = false
        simpleExoPlayer.playbackState
    }

    private fun startPlayer() {
        simpleExoPlayer.playWhenReady = true
        simpleExoPlayer.playbackState
    }

    override fun onPause() {
        super.onPause()
        // Stops sound while the screen is hidden; the player is released only in onDestroy.
        pausePlayer()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // The connection may have changed while another screen was in front, so the cast icon is
        // refreshed on every resume.
        if (Constants.mTV != null) {
            if (Constants.mTV!!.isConnected) {
                findViewById<PlayerView>(R.id.player_view)
                    .findViewById<ImageView>(R.id.btn_cast)
                    .setImageResource(R.drawable.ic_cast_connect)
            } else {
                findViewById<PlayerView>(R.id.player_view)
                    .findViewById<ImageView>(R.id.btn_cast)
                    .setImageResource(R.drawable.ic_cast_disconnect)
            }
        } else {
            findViewById<PlayerView>(R.id.player_view)
                .findViewById<ImageView>(R.id.btn_cast)
                .setImageResource(R.drawable.ic_cast_disconnect)

        }

        if(isResume){
            AppOpenManager.getInstance().enableAppResumeWithActivity(PlayOnPhoneActivity::class.java)
        }
    }


    fun setUpExoPlayer(path: String) {
        val loadControl: LoadControl = DefaultLoadControl()
        val bandwidthMeter: BandwidthMeter = DefaultBandwidthMeter()
        val trackSelector: TrackSelector = DefaultTrackSelector(this)
        // The player of the item played before is released; only the new one plays.
        if (this::simpleExoPlayer.isInitialized) simpleExoPlayer.release()

        // A new player is built for each item, so the listener added below belongs to this item
        // only.
        simpleExoPlayer = SimpleExoPlayer.Builder(
            findViewById<PlayerView>(R.id.player_view).context)
            .build()
        // DefaultControlDispatcher takes the rewind and then the fast-forward increment in
        // milliseconds; a stored 10 000 gives 10-second jumps both ways.
        findViewById<PlayerView>(R.id.player_view).setControlDispatcher(
            DefaultControlDispatcher(timeForwardRewind.toLong(), timeForwardRewind.toLong()))

        val userAgent = Util.getUserAgent(
            findViewById<PlayerView>(R.id.player_view).context,
            findViewById<PlayerView>(R.id.player_view).context.getString(R.string.app_name))

        // A progressive source plays a single media file, and DefaultDataSourceFactory reads file,
        // content and http URIs parsed from path.
        val mediaSource = ProgressiveMediaSource.Factory(
            DefaultDataSourceFactory(
                findViewById<PlayerView>(R.id.player_view).context,
                userAgent
            ),
            DefaultExtractorsFactory()).createMediaSource(Uri.parse(path))

        findViewById<PlayerView>(R.id.player_view).player = simpleExoPlayer
        // keepScreenOn stops the display from sleeping while the player view is shown.
        findViewById<PlayerView>(R.id.player_view).keepScreenOn = true

        //play media
        simpleExoPlayer.prepare(mediaSource)
        // Playback begins as soon as enough media is buffered.
        simpleExoPlayer.playWhenReady = true
        // The listener captures this call's path, so on STATE_ENDED the lookups below find the
        // index of the item that just finished.
        simpleExoPlayer.addListener(object :Player.EventListener{
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_IDLE -> {
                    }
                    // The spinner is visible while buffering and hidden once the player is ready.
                    Player.STATE_BUFFERING -> findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
                    Player.STATE_READY -> { findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE }
                    Player.STATE_ENDED -> {
                        // Value 1 moves to the next item and wraps to the first, value 2 replays
                        // the same item, and value 3 picks a random one; any other value stops at
                        // the end.
                        when (Constants.MODE_PLAY_LIST) {
                            1 -> {
                                // If the path is no longer in the list, playPosition keeps its
                                // earlier value.
                                for (i in listVideo.indices) {
                                    if (listVideo[i].path == path) {
                                        playPosition = i
                                        break
                                    }
                                }

                                // With three items, the end of index 0 plays index 1 and leaves
                                // playPosition at 1. The end of index 2 fails this test and goes
                                // back to index 0.
                                if (playPosition < listVideo.size - 1) {
                                    setUpExoPlayer(listVideo[playPosition + 1].path)
                                    findViewById<TextView>(R.id.tv_title).text =
                                        listVideo[playPosition + 1].name

                                    //set check select video
                                    for (i in listVideo.indices) {
                                        // Exactly one entry, the new item, stays selected so the
                                        // sheet highlights it after refreshList.
                                        listVideo[i].isSelect = (i == playPosition + 1)
                                    }
                                    if (checkInitBottomSheetPlaylist) {
                                        bottomSheetPlaylist.refreshList()
                                    }
                                    // setUpExoPlayer only builds and starts the new player, so the
                                    // increment still runs and leaves playPosition on the new
                                    // index.
                                    playPosition++
                                } else {
                                    //set position to 0
                                    setUpExoPlayer(listVideo[0].path)
                                    findViewById<TextView>(R.id.tv_title).text =
                                        listVideo[0].name

                                    //set check select video
                                    for (i in listVideo.indices) {
                                        listVideo[i].isSelect = (i == 0)
                                    }
                                    if (checkInitBottomSheetPlaylist) {
                                        bottomSheetPlaylist.refreshList()
                                    }
                                }
                            }
                            2 -> {
                                for (i in listVideo.indices) {
                                    if (listVideo[i].path == path) {
                                        playPosition = i
                                        break
                                    }
                                }
                                // A new player for the same path restarts the item from the
                                // beginning.
                                setUpExoPlayer(listVideo[playPosition].path)
                                findViewById<TextView>(R.id.tv_title).text =
                                    listVideo[playPosition].name
                            }
                            3 -> {
                                // nextInt needs a positive bound, so this branch relies on
                                // listVideo holding at least one item. The pick can repeat the
                                // item that just ended.
                                val randomNumber = Random().nextInt(listVideo.size)
                                setUpExoPlayer(listVideo[randomNumber].path)
                                findViewById<TextView>(R.id.tv_title).text =
                                    listVideo[randomNumber].name

                                //set check select video
                                for (i in listVideo.indices) {
                                    listVideo[i].isSelect = (i == randomNumber)
                                }
                                    if (checkInitBottomSheetPlaylist) {
                                        bottomSheetPlaylist.refreshList()
                                    }
                            }
                        }

                        // Applies the mute state to the player just built.
                        checkVolume()

                    }
                }
            }
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Runs only for configuration changes this activity handles itself. Landscape is shown
        // full screen and portrait is not.
        super.onConfigurationChanged(newConfig)

        // fullscreen in landscape, regular window in portrait
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        val sharedPreferences = this.getSharedPreferences("MY_PRE", MODE_PRIVATE)
        val language: String? = sharedPreferences.getString("KEY_LANGUAGE", "en")
        // Reapplies the saved language, which is "en" when none is stored.
        Constants.setLanguage(this, language.toString())
    }

    private fun shareFileVideo(uri: String) {
        Log.d("TAG", "shareFileVideo: $uri")
        if (uri.contains("content://com.")) {
            val file: File = File(Uri.parse(uri).path!!)
            intentFile(file)
        } else if (uri.contains("content://")) {
            fileUri = uri
            fileUri = "file://$uri"
            val file: File = File(Uri.parse(fileUri).path!!)
            intentFile(file)
        } else {
            fileUri = "file://$uri"
            val file: File = File(Uri.parse(fileUri).path!!)
            intentFile(file)
        }
    }

    /**
     * A file that does not exist produces no share and no message.
     */
    private fun intentFile(file: File){
        if (file.exists()) {
            var contentUri: Uri? = null
            // FileProvider turns the file into a content URI. The authority, the package name plus
            // ".provider", must match a provider declared for the app.
            contentUri = FileProvider.getUriForFile(
                this,
                applicationContext.packageName + ".provider",
                file
            )
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "video/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
            // The grant flags let the receiving app open the content URI without storage
            // permission of its own.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(shareIntent, "Share File"))
        }
    }


    /**
     * Reached through app.getOnConnectTV() when onDeviceReady fires. It shows the connected icon
     * and reads the media player capability of the now-ready device.
     */
    override fun onConnect() {
        findViewById<PlayerView>(R.id.player_view)
            .findViewById<ImageView>(R.id.btn_cast)
            .setImageResource(R.drawable.ic_cast_connect)
        mediaPlayer = Constants.mTV?.getCapability(MediaPlayer::class.java)
        Toast.makeText(this, getString(R.string.connected), Toast.LENGTH_SHORT).show()
    }

    override fun onDisconnect() {
        findViewById<PlayerView>(R.id.player_view)
            .findViewById<ImageView>(R.id.btn_cast)
            .setImageResource(R.drawable.ic_cast_disconnect)
        mediaPlayer = null

        // Any running ForegroundService is stopped, because it depends on the TV that has just
        // gone away.
        if (Constants.isMyServiceRunning(this, ForegroundService::class.java)) {
            sendActionToService(ForegroundService.ACTION_STOP)
        }

    }

    /**
     * Sends a command code to ForegroundService as the extra "action_service". From Android O on,
     * startForegroundService is used, and the service is then expected to call startForeground
     * soon after it starts.
     */
    private fun sendActionToService(action: Int) {
        val intent = Intent(this, ForegroundService::class.java)
        intent.putExtra("action_service", action)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            startService(intent)
        } else {
            startForegroundService(intent)
        }
    }

    /**
     * Reached after connectFailed has cleared Constants.mTV. It resets the icon and the capability
     * and tells the user the connection failed.
     */
    override fun onFail() {
        findViewById<PlayerView>(R.id.player_view)
            .findViewById<ImageView>(R.id.btn_cast)
            .setImageResource(R.drawable.ic_cast_disconnect)
        mediaPlayer = null
        Toast.makeText(this, getString(R.string.failed), Toast.LENGTH_SHORT).show()
    }

}
