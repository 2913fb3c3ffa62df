/*
 * Shows the videos of one folder, passed in through the intent, as a list or a three-column grid,
 * and lets the user cast, play on the phone, add to a playlist, search or delete each item.
 * bindViewModel reads the folder's items, and getVideoDetails fills in their name, size, duration
 * and extension off the main thread before initAdapter builds the adapter whose callbacks carry
 * the per-item actions. Casting depends on the device held in Constants.mTV, which other screens
 * share. deviceListener is attached when a device is picked, and its connection events come back
 * to this activity's IConnectTV methods on the main thread through app.onConnectTV. Deleting goes
 * straight through MediaStore below Android 11; from Android 11 it asks the system for consent,
 * and onActivityResult finishes the removal.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video.videos

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ads.control.billing.AppPurchase
import com.ads.control.helper.adnative.NativeAdConfig
import com.ads.control.helper.adnative.NativeAdHelper
import com.ads.control.helper.adnative.params.NativeAdParam
import com.telrivik.chromecast.smarttv.tvcast.App
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.bottom_sheet.BottomSheetAddToPlaylist
import com.telrivik.chromecast.smarttv.tvcast.callback.IConnectTV
import com.telrivik.chromecast.smarttv.tvcast.connect_sdk_tv.DialogTelriVik
import com.telrivik.chromecast.smarttv.tvcast.data.model.FolderModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.FolderPlaylistModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.RecentFolderModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.RecentModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.database.AppDatabase
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityVideosBinding
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogDisconnectTV
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogFeedback
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogPlaylistName
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogRemoveMain
import com.telrivik.chromecast.smarttv.tvcast.elonen.WebServer
import com.telrivik.chromecast.smarttv.tvcast.service.ForegroundService
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_video_audio.CastVideoAudioActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_web_browser.CastWebBrowserActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.help.HelpActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video.adapter.VideoAdapter
import com.telrivik.chromecast.smarttv.tvcast.ui.play_on_phone.PlayOnPhoneActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.CheckInternet
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import com.telrivik.chromecast.smarttv.tvcast.utils.DateUtils
import com.telrivik.chromecast.smarttv.tvcast.utils.printLog
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.executeAsync
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.haveNetworkConnection
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.sessions.LaunchSession
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.reflect.KClass

class ListVideoActivity : BaseActivity<ListVideoViewModel, ActivityVideosBinding>(), IConnectTV {
    /**
     * Nullable handle used for the cleanup deletes of playlist and recent rows; db below is the
     * non-null handle used for reads and inserts.
     */
    var appDatabase: AppDatabase? = null
    /**
     * Loaded once in initView and handed to the add-to-playlist bottom sheet, so playlists created
     * later on this screen are not in it.
     */
    internal lateinit var listFolderPlaylist: List<FolderPlaylistModel>
    private lateinit var dialogDisconnectTv: DialogDisconnectTV
    private lateinit var app: App
    /**
     * Items of the open folder; getVideoDetails fills their details in place, and initAdapter adds
     * a sample entry when the list is empty.
     */
    lateinit var listVideo: ArrayList<TypeModel>
    lateinit var videoAdapter: VideoAdapter
    /**
     * Counts taps on the display-type button; an odd count means grid and an even count means
     * list.
     */
    private var checkDisPlayType: Int = 0
    var folderPlaylistModel: FolderPlaylistModel? = null
    private lateinit var bottomSheetAddToPlaylist: BottomSheetAddToPlaylist
    var uris = ArrayList<Uri>()
    /**
     * Item whose deletion is waiting for the system consent dialog, read again in
     * onActivityResult.
     */
    private var typeModel: TypeModel? = null
    lateinit var dialogRemoveMain: DialogRemoveMain
    lateinit var db: AppDatabase
    lateinit var dialogTelriVik: DialogTelriVik
    /**
     * Media capability of the connected device, set in onConnect and in initView when a device is
     * already connected, and cleared on disconnect or failure.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Session returned by a successful playMedia in playVideo, closed when a launch reports an
     * error.
     */
    private var launchSession: LaunchSession? = null
    /**
     * Single MIME type sent with every cast, whatever the item's extension.
     */
    private val mimeType = "video/mp4"
    private var server: WebServer? = null
    lateinit var dialogFeedback: DialogFeedback
    lateinit var dialogPlaylistName: DialogPlaylistName

    /**
     * Receives connection events for the device in Constants.mTV. Only one device at a time
     * carries this listener, because onClickDevice removes it from the old device before adding it
     * to the new one.
     */
    private val deviceListener: ConnectableDeviceListener = object : ConnectableDeviceListener {
        override fun onPairingRequired(device: ConnectableDevice, service: DeviceService, pairingType: DeviceService.PairingType) {
            when (pairingType) {
                DeviceService.PairingType.FIRST_SCREEN -> {}
                DeviceService.PairingType.PIN_CODE -> {}
                DeviceService.PairingType.NONE -> {}
                else -> {}
            }
        }

        // Clears the shared device first, so the toolbar and later taps see no device, then
        // reports the failure on the main thread so onFail can touch views.
        override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError) {
            connectFailed(Constants.mTV)
            val mainLooper = Looper.getMainLooper()
            mainLooper?.let { it ->
                Handler(it).post {
                    app.onConnectTV.onFail()
                }
            }
        }

        // Records the device as the shared one, then on the main thread runs onConnect and closes
        // the device picker if it is still open.
        override fun onDeviceReady(device: ConnectableDevice) {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this@ListVideoActivity)
            val bundle = Bundle()
            mFirebaseAnalytics.logEvent("User_Connect_Success", bundle)
            Constants.mTV = device
            val mainLooper = Looper.getMainLooper()
            mainLooper?.let {
                Handler(it).post {
                    app.onConnectTV.onConnect()
                    if (dialogTelriVik.isShowing) {
                        dialogTelriVik.dismiss()
                    }
                }
            }

        }

        // Drops the shared device without calling disconnect, since the link is already gone, then
        // runs onDisconnect on the main thread.
        override fun onDeviceDisconnected(device: ConnectableDevice) {
            connectEnded(Constants.mTV)
            val mainLooper = Looper.getMainLooper()
            mainLooper?.let {
                Handler(it).post {
                    app.onConnectTV.onDisconnect()
                }
            }
        }

        override fun onCapabilityUpdated(device: ConnectableDevice, added: List<String>, removed: List<String>) {
        }
    }

    /**
     * Sets up the toolbar, the database handles, the cast dialog and the cast icon state, then
     * loads the native ad.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initView() {
        appDatabase = AppDatabase.getInstance(this@ListVideoActivity)
        findViewById<TextView>(R.id.tv_toolbar).text = getString(R.string.videos)
        findViewById<ImageView>(R.id.img_search).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_cast).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_display_type).visibility = View.VISIBLE
        listVideo = ArrayList()
        db = AppDatabase.getInstance(this)!!
        listFolderPlaylist = getListFolderPlaylist()
        app = App()
        // Routes the IConnectTV calls that deviceListener and the disconnect dialog make through
        // app back to this activity.
        app.onConnectTV = this
        //Cast
        setDialogCast()
        // The icon reflects the shared device, which may already have connected on another screen.
        if (Constants.mTV == null || !Constants.mTV!!.isConnected) {
            findViewById<ImageView>(R.id.img_cast).setImageResource(R.drawable.ic_cast_disconnect)
        } else {
            mediaPlayer = Constants.mTV?.getCapability(MediaPlayer::class.java)
            findViewById<ImageView>(R.id.img_cast).setImageResource(R.drawable.ic_cast_connect)
        }
        loadNativeVideo()

    }

    /**
     * Hides the ad slot for buyers, or when the "remoteNativeAdd" preference is false (it defaults
     * to true); otherwise it requests a large collapsible native ad into frAds.
     */
    private fun loadNativeVideo() {
        val isPurcheased = AppPurchase.getInstance().isPurchased(this)
        val isShowAd = getSharedPreferences("MY_PRE", MODE_PRIVATE).getBoolean("remoteNativeAdd", true)
        if (isPurcheased || !isShowAd) {
            mDataBinding.frAds.visibility = View.GONE
        } else {
            mDataBinding.frAds.visibility = View.VISIBLE
            // If building or requesting the ad throws, the slot is emptied so no half-built view
            // stays on screen.
            try {
                NativeAdHelper(
                    this@ListVideoActivity,
                    this@ListVideoActivity,
                    NativeAdConfig(
                        "YOUR_NATIVE_AD_UNIT_ID",
                        true,
                        isCollapsible = true,
                        R.layout.layout_native_large
                    )
                )
                    .apply {
                        setNativeContentView(mDataBinding.frAds)
                        setShimmerLayoutView(findViewById<ShimmerFrameLayout>(R.id.shimmer_large))
                        this.requestAds(NativeAdParam.Request.create())
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                mDataBinding.frAds.removeAllViews()
            }
            // With no network the slot is emptied as well.
            if (!this@ListVideoActivity.haveNetworkConnection()) {
                mDataBinding.frAds.removeAllViews()
            }
        }
    }

    /**
     * Reads every saved playlist folder from the database; this runs on the calling thread.
     */
    fun getListFolderPlaylist(): List<FolderPlaylistModel> {
        return db.folderPlaylistDao().getFolderPlaylist()
    }

    /**
     * Counts playlist rows that have this path under this playlist name; a value above zero means
     * the video is already in that playlist.
     */
    private fun countPlaylistByNameFolder(path: String, nameFolder: String): Int {
        return db.typePlaylistDao().countPlaylistByNameFolder(path, nameFolder)
    }

    /**
     * Fills in each item's details on a background task while the progress bar is shown, then
     * builds the list adapter. Duration reading can be slow, which is why it runs off the main
     * thread.
     */
    private fun getVideoDetails(context: Context, progress: ProgressBar) {
        (context as LifecycleOwner).lifecycleScope.executeAsync(
            onStart = {
                progress.visibility = View.VISIBLE
            },
            backgroundTask = {
                for (i in listVideo.indices) {
                    // Every field is derived from the file at the item's path; a missing file
                    // yields a length of 0.
                    val file = File(listVideo[i].path)
                    val uri = Uri.fromFile(file)
                    listVideo[i].image = uri.toString()
                    listVideo[i].name = file.name

                    // DateUtils.convertByteToMB turns the byte length into the size text shown in
                    // the list.
                    listVideo[i].size = DateUtils.convertByteToMB(file.length()).toString()
                    //duration
                    val uriString = Uri.parse(file.path).toString()
                    listVideo[i].duration = DateUtils.getDurationBase(context, uriString)
                    //dataType
                    val dataType = file.name.substring(file.name.lastIndexOf(".") + 1, file.name.length)
                    listVideo[i].dataType = dataType
                }
            },
            onComplete = {
                progress.visibility = View.GONE
                initAdapter(0)
                findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
                    LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.recycler_view).adapter = videoAdapter
            })
    }

    /**
     * Loads the folder's items, starts filling their details and wires the toolbar buttons, the
     * search box and the cast button.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun bindViewModel() {
        // The folder model's folderPath carries the list of video items; this cast fails if the
        // extra or the list is absent.
        listVideo = (intent.getParcelableExtra("videoFolderModel") as FolderModel?)?.folderPath as ArrayList<TypeModel>
        getVideoDetails(this@ListVideoActivity, findViewById(R.id.progress_bar))
        findViewById<ImageView>(R.id.img_display_type).tap {
            // Each tap rebuilds the adapter: tap 1 makes the count 1 (odd), which gives a
            // three-column grid; tap 2 makes it 2 (even), which goes back to the list.
            this.checkDisPlayType++
            if (this.checkDisPlayType % 2 != 0) {
                initAdapter(1)
                findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
                    GridLayoutManager(this, 3)
                findViewById<ImageView>(R.id.img_display_type).setImageDrawable(
                    this.getDrawable(R.drawable.ic_grid_video)
                )
            } else {
                initAdapter(0)
                findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
                    LinearLayoutManager(this)
                findViewById<ImageView>(R.id.img_display_type).setImageDrawable(
                    this.getDrawable(R.drawable.ic_not_grid_video)
                )
            }
            findViewById<RecyclerView>(R.id.recycler_view).adapter = videoAdapter
        }

        //Click Back
        findViewById<ImageView>(R.id.img_back).tap {
            onBackPressed()
        }
        // Swaps the toolbar and the option row for the search bar.
        findViewById<ImageView>(R.id.img_search).tap {
            findViewById<LinearLayout>(R.id.ll_toolbar).visibility = View.GONE
            findViewById<LinearLayout>(R.id.linear_option).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_search).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.img_search_drawable_left).visibility = View.VISIBLE
        }
        // Closing search restores the toolbar and clears the query; the empty text runs
        // onTextChanged, which resets the adapter filter.
        findViewById<ImageView>(R.id.img_close_drawable_right).tap {
            findViewById<LinearLayout>(R.id.ll_toolbar).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.linear_option).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_search).visibility = View.GONE
            findViewById<EditText>(R.id.edt_search_video).setText("")
        }
        findViewById<EditText>(R.id.edt_search_video).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Filters the adapter by the trimmed query and shows the search icon only while the
            // box is empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    printLog("CharSequence $s")
                    videoAdapter.getFilter()?.filter(s?.trim().toString())
                    if (findViewById<EditText>(R.id.edt_search_video).text.trim().toString() != "") {
                        findViewById<ImageView>(R.id.img_search_drawable_left).visibility = View.GONE
                    } else {
                        findViewById<ImageView>(R.id.img_search_drawable_left).visibility = View.VISIBLE
                    }
                    // After 50 ms the filter result is read back; a non-empty result shows the
                    // list and hides the no-data view.
                    Handler().postDelayed({
                        Log.d("TAG", "onTextChanged 1: ${videoAdapter.getSizeList()}")
                        videoAdapter.getSizeList()
                        if (videoAdapter.getSizeList() > 0) {
                            mDataBinding.linearNoData.visibility = View.GONE
                            mDataBinding.recyclerView.visibility = View.VISIBLE
                        }
                    }, 50)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        // The cast button opens either the disconnect dialog or the device picker, depending on
        // the connection state.
        findViewById<ImageView>(R.id.img_cast).tap {
            hConnectToggle()
        }
    }

    /**
     * A connected shared device gets a disconnect dialog that names it; any other state opens the
     * device picker.
     */
    private fun hConnectToggle() {
        if (Constants.mTV != null && Constants.mTV!!.isConnected) {
            setDialogDisconnectTV("Connect to ${Constants.mTV?.friendlyName}")
        } else {
            dialogTelriVik.show()
        }
    }

    /**
     * Builds the device picker once; its callbacks open help, web casting, feedback or connect to
     * the device the user picked.
     */
    private fun setDialogCast() {
        dialogTelriVik = DialogTelriVik(
            this@ListVideoActivity, true,
            onHelp = {
                showActivity(HelpActivity::class.java)
            }, onWebBrowserCast = {
                showActivity(CastWebBrowserActivity::class.java, null)
            },
            onFeedback = {
                dialogFeedback = DialogFeedback(this@ListVideoActivity, false, ListVideoActivitySendEmail(this@ListVideoActivity),
                    ListVideoActivityShowCastDialog(this@ListVideoActivity))
                dialogTelriVik.dismiss()
                dialogFeedback.show()
            },
            onCancel = {
                if (dialogTelriVik.isShowing) {
                    dialogTelriVik.dismiss()
                }
            },
            onClickDevice = {
                if (Constants.mTV != null) {
                    // The old device loses this listener and is disconnected before the switch, so
                    // its late events cannot change the new state.
                    Constants.mTV?.removeListener(deviceListener)
                    Constants.mTV?.disconnect()
                    Constants.mTV = null
                }
                Constants.mTV = it
                Constants.mTV?.addListener(deviceListener)
                Constants.mTV?.connect()
            })
    }

    /**
     * Reapplies the saved language (English by default) and refreshes the cast icon, since the
     * connection may have changed while another screen was open.
     */
    override fun onResume() {
        super.onResume()
        val shared = this.getSharedPreferences("MY_PRE", MODE_PRIVATE)
        val language = shared.getString("KEY_LANGUAGE", "en")
        Constants.setLanguage(this, language.toString())
        if (Constants.mTV == null || !Constants.mTV!!.isConnected) {
            mDataBinding.toolbar.findViewById<ImageView>(R.id.img_cast).setImageResource(R.drawable.ic_cast_disconnect)
        } else {
            mDataBinding.toolbar.findViewById<ImageView>(R.id.img_cast).setImageResource(R.drawable.ic_cast_connect)
        }
    }

    /**
     * Shows a confirm dialog whose action disconnects the shared device, removes this listener,
     * clears Constants.mTV and runs onDisconnect on the main thread.
     */
    private fun setDialogDisconnectTV(message: String) {
        val activity = this@ListVideoActivity
        dialogDisconnectTv = DialogDisconnectTV(activity, false, message, onDisconnect = {
            if (Constants.mTV != null) {
                // A device that is already disconnected skips disconnect but is still detached and
                // cleared.
                if (Constants.mTV!!.isConnected) {
                    Constants.mTV?.disconnect()
                }
                Constants.mTV?.removeListener(deviceListener)
                Constants.mTV = null
                val mainLooper = Looper.getMainLooper()
                mainLooper?.let {
                    Handler(it).post {
                        app.onConnectTV.onDisconnect()
                    }
                }
            }
            if (dialogDisconnectTv.isShowing) {
                dialogDisconnectTv.dismiss()
            }
        })
        dialogDisconnectTv.show()
    }

    /**
     * Runs on the main thread after a device becomes ready, and takes its media capability for
     * casting.
     */
    override fun onConnect() {
        findViewById<ImageView>(R.id.img_cast).setImageResource(R.drawable.ic_cast_connect)
        mediaPlayer = Constants.mTV?.getCapability(MediaPlayer::class.java)
        Toast.makeText(this@ListVideoActivity, getString(R.string.connected), Toast.LENGTH_SHORT).show()
    }

    /**
     * Besides resetting the icon and capability, it stops the foreground service if one is
     * running, so nothing keeps going for a device that is gone.
     */
    override fun onDisconnect() {
        findViewById<ImageView>(R.id.img_cast).setImageResource(R.drawable.ic_cast_disconnect)
        mediaPlayer = null
        if (Constants.isMyServiceRunning(this, ForegroundService::class.java)) {
            sendActionToService(ForegroundService.ACTION_STOP)
        }

    }

    /**
     * Sends an action code to ForegroundService through the "action_service" extra.
     */
    private fun sendActionToService(action: Int) {
        val intent = Intent(this, ForegroundService::class.java)
        intent.putExtra("action_service", action)
        // From Android 8 a service started from here has to go through startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    override fun onFail() {
        findViewById<ImageView>(R.id.img_cast).setImageResource(R.drawable.ic_cast_disconnect)
        mediaPlayer = null
        Toast.makeText(this@ListVideoActivity, getString(R.string.failed), Toast.LENGTH_SHORT).show()
    }

    /**
     * Logs the failing device's address when one is given, then detaches, disconnects and clears
     * the shared device.
     */
    fun connectFailed(device: ConnectableDevice?) {
        if (device != null)
            Log.d("2ndScreenAPP", "Failed to connect to " + device.ipAddress)
        if (Constants.mTV != null) {
            Constants.mTV?.removeListener(deviceListener)
            Constants.mTV?.disconnect()
            Constants.mTV = null
        }
    }

    /**
     * Only detaches and clears; the device argument is not used.
     */
    fun connectEnded(device: ConnectableDevice?) {
        Constants.mTV?.removeListener(deviceListener)
        Constants.mTV = null
    }

    /**
     * Closes this screen directly instead of the default back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Removes the listener from the shared device, which outlives this activity, so its events
     * stop reaching a destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        Constants.mTV?.removeListener(deviceListener)
    }

    /**
     * Builds a new VideoAdapter over listVideo in the given mode (0 list, 1 grid) and binds the
     * item actions. The caller sets the layout manager and attaches the adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun initAdapter(typeDisPlay: Int) {
        // An empty folder gets one sample entry with id -1 and the name "Sample.mp4", which
        // onClickRlItem recognises by that name.
        if (listVideo.size == 0) {
            listVideo.add(
                TypeModel(
                    -1,
                    Constants.sampleVideoPath,
                    Constants.sampleVideoPath,
                    "Sample.mp4",
                    "",
                    "",
                    "",
                    "",
                    "",
                    false
                )
            )
        }
        videoAdapter = VideoAdapter(this@ListVideoActivity, listVideo, typeDisPlay,
            onClickCastTo = {
                try {
                    // A duration of "00:00" is used as the sign that the file cannot be played, so
                    // such items get an error toast instead of being cast.
                    val uri = Uri.parse(it.path).toString()
                    // With a connected device the cast screen gets the whole list, the chosen
                    // item's image and path and the fixed MIME type; without one the device picker
                    // opens.
                    if (DateUtils.getDurationBase(this@ListVideoActivity, uri) != "00:00") {
                        val intent = Intent(this@ListVideoActivity, CastVideoAudioActivity::class.java)
                        printLog(it.dataType)
                        if (Constants.mTV != null && Constants.mTV!!.isConnected) {
                            val bundle = Bundle()
                            bundle.putParcelableArrayList("intent list video", listVideo)
                            bundle.putString("intent bundle video select", it.image)
                            bundle.putString(" intent bundle video path", it.path)
                            bundle.putString("intent bundle mime", mimeType)
                            bundle.putString("intent bundle activity", "not cast web")
                            intent.putExtra("intent bundle video", bundle)
                            startActivity(intent)
                        } else {
                            dialogTelriVik.show()
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show()
                }

            },
            onClickPlayOnPhone = {
                val uri = Uri.parse(it.path).toString()
                if (DateUtils.getDurationBase(this@ListVideoActivity, uri) != "00:00") {
                    // A playable item is saved as a recent entry, stamped with today's date,
                    // before the phone player opens.
                    val recent = RecentModel()
                    recent.path = it.path
                    recent.image = it.image
                    recent.name = it.name
                    recent.size = it.size
                    recent.duration = it.duration
                    recent.dataType = it.dataType
                    recent.dateCreated = it.dateCreated
                    val today = Calendar.getInstance().time
                    // The "dd-MM-yyyy" day, such as 05-03-2024, also keys the recent folder row,
                    // so every item played on one day shares one folder.
                    val dateRecent: String = SimpleDateFormat("dd-MM-yyyy").format(today)
                    recent.dateRecent = dateRecent
                    db.recentDAO().insertRecentModel(recent)

                    val recentFolderModel = RecentFolderModel(recent.dateRecent)
                    db.recentFolderDAO().insertRecentFolderModel(recentFolderModel)

                    // The player gets the whole list plus the chosen item.
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("bundle list video play on phone", listVideo)
                    bundle.putParcelable("bundle video play on phone", it)
                    showActivity(PlayOnPhoneActivity::class.java, bundle)
                } else {
                    Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show()
                }
            },
            onClickAddToPlaylist = {
                val uri = Uri.parse(it.path).toString()
                if (DateUtils.getDurationBase(this, uri) != "00:00") {
                    // Only playable items can open the playlist sheet.
                    initBottomSheetPlaylist(it)
                } else {
                    Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show()
                }

            }, onClickDelete = {
                if (it.image == "") {
                    // Items with an empty image field are refused.
                    Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show()
                } else {
                    // The item is kept in typeModel because on Android 11 and later the deletion
                    // finishes in onActivityResult.
                    typeModel = it
                    val title = resources.getString(R.string.file_will_be_deleted_permanently)
                    val model = it
                    dialogRemoveMain = DialogRemoveMain(this, title, true) {
                        val file = File(model.path)
                        // From Android 11 the file is turned into a MediaStore id and the system
                        // is asked to delete it; the list is only updated if that request
                        // succeeds.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // Android 11+ needs the user's consent to delete media of other apps
                            uris.clear()
                            // uris is cleared first, so each request carries only this one file.
                            uris.add(
                                ContentUris.withAppendedId(
                                    MediaStore.Files.getContentUri("external"),
                                    getFilePathToMediaID(file.absolutePath, this)
                                )
                            )
                            requestDeletePermission(uris)
                        } else {
                            // Below Android 11 the file is deleted directly; the list, playlist
                            // rows and recent rows change only when the file is gone afterwards.
                            if (deleteFileVideo(this, file)) {
                                videoAdapter.removeVideo(model)
                                appDatabase?.typePlaylistDao()?.deleteItem(model.name)
                                appDatabase?.recentDAO()?.deleteRecentModel(model.name)
                                videoAdapter.notifyDataSetChanged()
                                Toast.makeText(this, resources.getString(R.string.Deleted), Toast.LENGTH_LONG).show()
                            }
                            // The dialog closes whether the deletion worked or not.
                            dialogRemoveMain.dismiss()
                        }
                    }
                    dialogRemoveMain.show()
                }
            }, onClickRlItem = {
                val sample = it.name == "Sample.mp4"
                if (sample) {
                    // The sample entry plays on the phone and needs a network connection.
                    val mCheckInternet = CheckInternet(this)
                    if (mCheckInternet.haveNetworkConnection()) {
                        val bundle = Bundle()
                        bundle.putParcelableArrayList("bundle list video play on phone", listVideo)
                        bundle.putParcelable("bundle video play on phone", it)
                        showActivity(PlayOnPhoneActivity::class.java, bundle)
                    } else {
                        Toast.makeText(this, resources.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // Other items are checked for playability, and then cast when a device is
                    // connected; otherwise the picker opens.
                    val uri = Uri.parse(it.path).toString()
                    if (DateUtils.getDurationBase(this, uri) != "00:00") {

                        val intent = Intent(this, CastVideoAudioActivity::class.java)
                        if (Constants.mTV != null && Constants.mTV!!.isConnected) {
                            if (listVideo.size > 0) {
                                val bundle = Bundle()
                                bundle.putParcelableArrayList("intent list video", listVideo)
                                bundle.putString("intent bundle video select", it.image)
                                bundle.putString(" intent bundle video path", it.path)
                                bundle.putString("intent bundle mime", mimeType)
                                bundle.putString("intent bundle activity", "not cast web")
                                intent.putExtra("intent bundle video", bundle)
                                startActivity(intent)


                                // CastVideoAudioActivity starts ForegroundService with the chosen
                                // item itself. onDisconnect stops the service when it is running.
                                val intentTo = Intent(this, ForegroundService::class.java)
                                intentTo.putExtra("typeModelToForeGroundService", it)
                                intentTo.putExtra("listTypeModelToForeGroundService", listVideo)
                                intentTo.putExtra("typeMediaToForeGroundService", "video/audio")
                            }
                        } else {
                            dialogTelriVik.show()
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    /**
     * Finishes an Android 11+ deletion once the system consent dialog returns.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 3012 is the request code passed in requestDeletePermission. Any result other than
        // RESULT_CANCELED is taken as the user approving the system delete prompt, so cancelling
        // leaves the list and database untouched.
        if (requestCode == 3012) {
            if (resultCode != RESULT_CANCELED) {
                // typeModel is the item saved when the delete was confirmed; if it is null the
                // list and database are left as they are.
                if (typeModel != null) {
                    videoAdapter.removeVideo(typeModel!!)
                    appDatabase?.typePlaylistDao()?.deleteItem(typeModel!!.name)
                    appDatabase?.recentDAO()?.deleteRecentModel(typeModel!!.name)
                }
                // Removing the last video brings back the sample entry, matching what initAdapter
                // does for an empty folder.
                if (listVideo.size == 0) {
                    listVideo.add(
                        TypeModel(
                            -1,
                            Constants.sampleVideoPath,
                            Constants.sampleVideoPath,
                            "Sample.mp4",
                            "",
                            "",
                            "",
                            "",
                            "",
                            false
                        )
                    )
                }
                videoAdapter.notifyDataSetChanged()
                Toast.makeText(this, resources.getString(R.string.Deleted), Toast.LENGTH_LONG).show()
                dialogRemoveMain.dismiss()
            }
        }
    }

    /**
     * Looks up the MediaStore row whose data path equals the given path and returns its _ID.
     */
    fun getFilePathToMediaID(songPath: String?, context: Context): Long {
        // Stays 0 when there is no matching row or the query returns no cursor.
        var id: Long = 0
        val cr = context.contentResolver
        val uri = MediaStore.Files.getContentUri("external")
        val selection = MediaStore.Images.Media.DATA
        val selectionArgs = arrayOf(songPath)
        val projection = arrayOf(MediaStore.Images.ImageColumns._ID)
        val cursor = cr.query(uri, projection, "$selection=?", selectionArgs, null)
        if (cursor != null) {
            // When several rows match, the id of the last one is kept.
            while (cursor.moveToNext()) {
                id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID)).toLong()
            }
            cursor.close()
        }
        return id
    }

    /**
     * Asks the system to let the user approve deleting these media URIs. The answer arrives in
     * onActivityResult with request code 3012, and nothing happens below Android 11.
     */
    fun requestDeletePermission(uris: ArrayList<Uri>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val pi = MediaStore.createDeleteRequest(contentResolver, uris)
            try {
                startIntentSenderForResult(
                    pi.intentSender,
                    3012,
                    null,
                    0,
                    0,
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            } catch (e: IntentSender.SendIntentException) {
            }
        }
    }

    /**
     * Shows the playlist sheet for one item; one callback creates a new playlist through a name
     * dialog, the other adds the item to an existing playlist.
     */
    fun initBottomSheetPlaylist(typeModel: TypeModel) {
        bottomSheetAddToPlaylist =
            BottomSheetAddToPlaylist(this, {
                // The new-playlist path creates the playlist (a duplicate name is refused) and
                // puts the item in it.
                bottomSheetAddToPlaylist.dismiss()
                dialogPlaylistName = DialogPlaylistName(this, true, ListVideoActivityCreatePlaylist(this, typeModel),
                    ListVideoActivityDismissPlaylist(this))
                dialogPlaylistName.show()

            }, {
                // The same path under the same playlist name counts as a duplicate and is not
                // inserted again.
                if (countPlaylistByNameFolder(typeModel.path, it.namePlaylist) > 0) {
                    Toast.makeText(
                        this@ListVideoActivity,
                        resources.getString(R.string.this_video_already_exists_in_this_playlist),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // The passed model object itself is labelled with the playlist and the current
                    // time, then inserted as a playlist row.
                    typeModel.folderPlaylist = it.namePlaylist
                    typeModel.dateCreated = Calendar.getInstance().time.toString()
                    db.typePlaylistDao().insertTypePlaylist(typeModel)
                    Toast.makeText(
                        this@ListVideoActivity, resources.getString(R.string.added_to) + " " + it.namePlaylist + " " + resources.getString(R.string.successful),
                        Toast.LENGTH_SHORT
                    ).show()
                    bottomSheetAddToPlaylist.dismiss()
                }

            }, listFolderPlaylist)
        bottomSheetAddToPlaylist.show(supportFragmentManager, "BottomSheetAddToPlaylist")
    }

    /**
     * Sends a URL to the connected device's media player; nothing is sent when no capability is
     * held.
     */
    private fun playVideo(mediaUrl: String, mimeType: String, title: String, description: String, iconUrl: String? = null) {
        mediaPlayer?.playMedia(mediaUrl, mimeType, title, description, "https://commondatastorage.googleapis.com/gtv-videos-bucket/CastVideos/images/480x270/DesigningForGoogleCast2-480x270.jpg", false, object : MediaPlayer.LaunchListener {
            override fun onSuccess(`object`: MediaPlayer.MediaLaunchObject) {
                // The session is kept so a later launch error can close it.
                launchSession = `object`.launchSession
            }

            override fun onError(error: ServiceCommandError) {
                if (launchSession != null) launchSession?.close(null)
            }
        })
    }

    /**
     * Deletes the file's MediaStore row by its absolute path and tries once more if the file still
     * exists. The result is true only when the file is gone afterwards.
     */
    fun deleteFileVideo(context: Context, file: File): Boolean {
        val where = MediaStore.MediaColumns.DATA + "=?"
        val selectionArgs = arrayOf(file.absolutePath)
        val contentResolver: ContentResolver = context.contentResolver
        val filesUri = MediaStore.Files.getContentUri("external")
        contentResolver.delete(filesUri, where, selectionArgs)
        if (file.exists()) {
            contentResolver.delete(filesUri, where, selectionArgs)
        }
        return !file.exists()
    }

    /**
     * Tells the base activity which ViewModel class to create.
     */
    override fun createViewModel(): Class<ListVideoViewModel> {
        return ListVideoViewModel::class.java
    }

    /**
     * Layout inflated for this screen, read through mDataBinding and findViewById.
     */
    override fun getContentView(): Int {
        return R.layout.activity_videos
    }

    /**
     * Nothing to do when a fragment resumes, since this screen hosts none.
     */
    override fun onFragmentResumed(fragment: BaseFragment<*, *>) {

    }

    /**
     * Fragment switching does nothing here.
     */
    override fun switchFragment(fragment: KClass<*>, bundle: Bundle?, addToBackStack: Boolean) {

    }

}
