/*
 * Shows the recently played videos, grouped under folder names read from the local database, and
 * lets the user pick, connect or disconnect a cast device from the toolbar. setUpList reads the
 * folder names through the DAO and builds a RecentAdapter. A tap on a video opens
 * PlayOnPhoneActivity with that video and its siblings, and both delete-all and the adapter's
 * removal callback call setUpList again. Cast state lives in the shared Constants.mTV: the device
 * picker stores a device there and attaches deviceListener, whose callbacks post UI updates to the
 * main thread through app.onConnectTV, which initView points at this activity. initView assigns
 * db, app and the dialogs that the other methods read, so it has to run first.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.recent_videos

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ads.control.billing.AppPurchase
import com.ads.control.helper.banner.BannerAdConfig
import com.ads.control.helper.banner.BannerAdHelper
import com.ads.control.helper.banner.params.BannerAdParam
import com.telrivik.chromecast.smarttv.tvcast.App
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.callback.IConnectTV
import com.telrivik.chromecast.smarttv.tvcast.connect_sdk_tv.DialogTelriVik
import com.telrivik.chromecast.smarttv.tvcast.data.local.SharePrefUtils
import com.telrivik.chromecast.smarttv.tvcast.data.model.RecentFolderModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.database.AppDatabase
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityRecentVideosBinding
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogDisconnectTV
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogFeedback
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogRemoveMain
import com.telrivik.chromecast.smarttv.tvcast.service.ForegroundService
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_web_browser.CastWebBrowserActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.help.HelpActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.recent_videos.adapter.RecentAdapter
import com.telrivik.chromecast.smarttv.tvcast.ui.play_on_phone.PlayOnPhoneActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import com.telrivik.chromecast.smarttv.tvcast.utils.printLog
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.command.ServiceCommandError
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.reflect.KClass

class RecentVideosActivity : BaseActivity<RecentVideosModel, ActivityRecentVideosBinding>(),
    IConnectTV {
    /**
     * Room-style database handle; it is assigned in initView before setUpList first reads it.
     */
    lateinit var db: AppDatabase
    private lateinit var app: App
    /**
     * Recreated on every tap of the delete icon; its confirm callback dismisses it through this
     * field.
     */
    lateinit var dialogRemoveMain: DialogRemoveMain
    override fun bindViewModel() {}

    override fun initView() {
        findViewById<TextView>(R.id.tv_toolbar).text = resources.getString(R.string.recent_videos)
        findViewById<ImageView>(R.id.img_cast).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_back).tap {
            finish()
        }
        // Assigned before setUpList on the next line, because setUpList queries the DAOs through
        // db.
        db = AppDatabase.getInstance(this)!!
        setUpList()

        //delete all item
        findViewById<ImageView>(R.id.iv_delete).tap {
            dialogRemoveMain = DialogRemoveMain(
                this,
                resources.getString(R.string.remove_all_items),
                true,
            ) {
                // setUpList always leaves at least one row, so index 0 always exists. When the
                // database is empty, that row is the sample folder with id -1, and there is
                // nothing real to delete.
                if (listRecentFolder[0].id == -1){
                    Toast.makeText(
                        this,
                        getString(R.string.Cannot_delete_sample_file),
                        Toast.LENGTH_SHORT
                    ).show()
                    dialogRemoveMain.dismiss()
                }else{
                    // Both tables are cleared, the video rows and the folder names. setUpList then
                    // rereads the now-empty folder list, so the sample row comes back.
                    db.recentDAO().deleteAllRecentModel()
                    db.recentFolderDAO().deleteAllRecentFolderModel()
                    setUpList()
                    dialogRemoveMain.dismiss()
                }

            }
            dialogRemoveMain.show()
        }

        //connect device
        app = App()
        // From here on, app.onConnectTV.onConnect(), onDisconnect() and onFail() in the listener
        // callbacks call this activity's overrides below.
        app.onConnectTV = this
        // Builds dialogTelriVik, which hConnectToggle shows, so it must come before the cast
        // icon's tap handler can fire.
        setDialogCast()

        // Shows the connected icon only when a device is held and reports isConnected; a held but
        // unconnected device gets the disconnected icon.
        if (Constants.mTV != null) {
            if (Constants.mTV?.isConnected == true) {
                findViewById<ImageView>(R.id.img_cast).setImageResource(R.drawable.ic_cast_connect)
            } else {
                findViewById<ImageView>(R.id.img_cast).setImageResource(R.drawable.ic_cast_disconnect)
            }
        } else {
            findViewById<ImageView>(R.id.img_cast).setImageResource(R.drawable.ic_cast_disconnect)
        }

        findViewById<ImageView>(R.id.img_cast).tap {
            hConnectToggle()
        }

        //banner
        if (!AppPurchase.getInstance().isPurchased(this) &&
            getSharedPreferences("MY_PRE", MODE_PRIVATE).getBoolean("remoteBanner", true)
        ) {
            mDataBinding.llBanner.visibility = View.VISIBLE
            val config =
                BannerAdConfig("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", true, true)
            val bannerRemote = BannerAdHelper(this, this, config)
            bannerRemote.setBannerContentView(mDataBinding.llBanner)
            bannerRemote.requestAds(BannerAdParam.Request.create())
        } else {
            mDataBinding.llBanner.visibility = View.GONE
        }
    }

    /**
     * With a device held, this offers to disconnect it. With none held, it opens the device
     * picker, whose onClickDevice connects the chosen device.
     */
    private fun hConnectToggle() {
        if (Constants.mTV != null) {
            setDialogDisconnectTV("Connect to " + Constants.mTV?.friendlyName)
        } else {
            dialogTelriVik.show()
        }
    }

    lateinit var dialogTelriVik: DialogTelriVik
    lateinit var dialogFeedback: DialogFeedback
    /**
     * Builds the device picker once; its callbacks reuse the same dialog instance, reopening it
     * from feedback and dismissing it on cancel or on a successful connection.
     */
    private fun setDialogCast() {
        dialogTelriVik = DialogTelriVik(
            activity = this,
            canAble = true,
            onHelp = {
                showActivity(HelpActivity::class.java)

            },
            onWebBrowserCast = {
                showActivity(CastWebBrowserActivity::class.java, null)
            },
            onFeedback = {
                dialogFeedback = DialogFeedback(
                    activity = this,
                    canAble = false,
                    onSubmit = { device, help ->
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "message/rfc822"

                        intent.putExtra(
                            Intent.EXTRA_EMAIL, arrayOf(SharePrefUtils.email1)
                        )
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject")
                        intent.putExtra(Intent.EXTRA_TEXT, device + ": " + help)
                        try {
                            // The chooser lists the mail apps that handle message/rfc822. If none
                            // can take it, the catch below shows a toast instead of letting the
                            // exception reach the user.
                            startActivity(Intent.createChooser(intent, "Send mail..."))
                        } catch (ex: ActivityNotFoundException) {
                            Toast.makeText(
                                this,
                                getString(R.string.there_are_no_email),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    },
                    onNotNow = {
                        if (dialogFeedback.isShowing) {
                            // Leaving feedback without sending goes back to the device picker
                            // rather than closing the whole flow.
                            dialogFeedback.dismiss()
                            dialogTelriVik.show()
                        }
                    }
                )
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
                    // The previous device is let go of (so its late disconnect report cannot
                    // clear the new one), disconnected and released before the new one is
                    // stored, so Constants.mTV only ever holds one device.
                    Constants.mTV?.removeListener(deviceListener)
                    Constants.mTV?.disconnect()
                    Constants.mTV = null
                }
                Constants.mTV = it
                Constants.mTV?.addListener(deviceListener)
                Constants.mTV?.connect()
            }
        )
    }

    private lateinit var dialogDisconnectTv: DialogDisconnectTV
    /**
     * The name is the message shown in the dialog; hConnectToggle passes "Connect to " followed by
     * the device's friendly name.
     */
    private fun setDialogDisconnectTV(name: String) {
        dialogDisconnectTv = DialogDisconnectTV(
            activity = this,
            canAble = false,
            message = name,
            onDisconnect = {
                if (Constants.mTV != null) {
                    if (Constants.mTV?.isConnected!!) {
                        // disconnect() is sent only to a device that says it is connected, but the
                        // listener is removed and the shared reference cleared in either case.
                        Constants.mTV?.disconnect()
                    }
                    Constants.mTV?.removeListener(deviceListener)
                    Constants.mTV = null
                    val mainHandler = android.os.Handler(Looper.getMainLooper())
                    val myRunnable = Runnable {
                        // The icon reset and the stop of ForegroundService come from this posted
                        // onDisconnect call, not from a device callback.
                        app.onConnectTV.onDisconnect()
                    }
                    mainHandler.post(myRunnable)
                }
                if (dialogDisconnectTv.isShowing) {
                    dialogDisconnectTv.dismiss()
                }
            }
        )
        dialogDisconnectTv.show()
    }

    override fun onConnect() {
        findViewById<ImageView>(R.id.img_cast).setImageResource(R.drawable.ic_cast_connect)
        Toast.makeText(
            this,
            getString(R.string.connected), Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Besides resetting the icon, this stops ForegroundService, but only when it is running, so a
     * disconnect with no service active sends no intent.
     */
    override fun onDisconnect() {
        findViewById<ImageView>(R.id.img_cast).setImageResource(R.drawable.ic_cast_disconnect)
        if (Constants.isMyServiceRunning(this, ForegroundService::class.java)) {
            sendActionToService(ForegroundService.ACTION_STOP)
        }
    }

    /**
     * The int action travels in the "action_service" extra. On API 26 and later,
     * startForegroundService is used, since plain startService is restricted there for services
     * started from the background.
     */
    private fun sendActionToService(action: Int) {
        val startIntent = Intent(this, ForegroundService::class.java)
        startIntent.putExtra("action_service", action)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.startForegroundService(startIntent)
        } else {
            this.startService(startIntent)
        }
    }

    override fun onFail() {
        findViewById<ImageView>(R.id.img_cast).setImageResource(R.drawable.ic_cast_disconnect)
        Toast.makeText(
            this,
            getString(R.string.failed), Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * The listener's callbacks can arrive off the main thread, so each one that touches views
     * posts its work to a Handler on the main looper.
     */
    private val deviceListener: ConnectableDeviceListener = object : ConnectableDeviceListener {
        override fun onDeviceReady(device: ConnectableDevice) {
            // The analytics event "User_Connect_Success" is logged once for each device-ready
            // report, before the UI update is posted.
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this@RecentVideosActivity)
            mFirebaseAnalytics.logEvent("User_Connect_Success", Bundle())
            val mainHandler = android.os.Handler(Looper.getMainLooper())
            val myRunnable = Runnable {
                app.onConnectTV.onConnect()
                if (dialogTelriVik.isShowing) dialogTelriVik.dismiss()
            }
            mainHandler.post(myRunnable)
        }

        override fun onDeviceDisconnected(device: ConnectableDevice) {
            Log.d(TAG, "onDeviceReady: c")
            // Clears Constants.mTV and detaches this listener before the UI hears about it, so the
            // posted onDisconnect already sees no device held.
            connectEnded(Constants.mTV)
            val mainHandler = android.os.Handler(Looper.getMainLooper())
            val myRunnable = Runnable {
                app.onConnectTV.onDisconnect()
            }
            mainHandler.post(myRunnable)
        }

        override fun onPairingRequired(
            device: ConnectableDevice,
            service: DeviceService,
            pairingType: DeviceService.PairingType
        ) {
            when (pairingType) {
                DeviceService.PairingType.FIRST_SCREEN, DeviceService.PairingType.PIN_CODE -> {}
                DeviceService.PairingType.NONE -> {}
                else -> {}
            }
        }

        override fun onCapabilityUpdated(
            device: ConnectableDevice,
            added: List<String>,
            removed: List<String>
        ) {
        }

        override fun onConnectionFailed(
            device: ConnectableDevice,
            error: ServiceCommandError
        ) {
            // Only Constants.mTV is cleared here. The device argument is used just for the log
            // line.
            connectFailed(Constants.mTV)
            val mainHandler = android.os.Handler(Looper.getMainLooper())
            val myRunnable = Runnable {
                app.onConnectTV.onFail()
            }
            mainHandler.post(myRunnable)
        }
    }

    /**
     * Logs the failed address when a device is given, then detaches, disconnects and clears
     * whatever Constants.mTV holds. It does nothing more when no device is held.
     */
    fun connectFailed(device: ConnectableDevice?) {
        if (device != null) Log.d("2ndScreenAPP", "Failed to connect to " + device.ipAddress)
        if (Constants.mTV != null) {
            Constants.mTV?.removeListener(deviceListener)
            Constants.mTV?.disconnect()
            Constants.mTV = null
        }
    }

    /**
     * Constants.mTV can outlive this screen, so the listener, which holds a reference to this
     * activity, is detached here so it stops receiving the device's callbacks.
     */
    override fun onDestroy() {
        super.onDestroy()
        Constants.mTV?.removeListener(deviceListener)
    }

    /**
     * Unlike connectFailed, this does not call disconnect(); it only detaches the listener and
     * drops the shared reference.
     */
    fun connectEnded(device: ConnectableDevice?) {
        Constants.mTV?.removeListener(deviceListener)
        Constants.mTV = null
    }

    /**
     * The layout resource and the view-model class below are returned to BaseActivity, which
     * builds mDataBinding and the model from them.
     */
    override fun getContentView(): Int {
        return R.layout.activity_recent_videos
    }

    override fun createViewModel(): Class<RecentVideosModel> {
        return RecentVideosModel::class.java
    }

    /**
     * Rebuilt from scratch by every setUpList call; the delete-all handler reads its first
     * element.
     */
    lateinit var listRecentFolder: MutableList<RecentFolderModel>
    private lateinit var listDateRecent: List<String>
    private lateinit var recentAdapter: RecentAdapter
    /**
     * Replaced with a fresh list on each video tap, so it holds only the siblings of the video
     * tapped last.
     */
    private var listVideo: ArrayList<TypeModel> = ArrayList()
    /**
     * This rebuilds both lists and a new adapter on every call. The adapter's onVideoRemoved
     * callback and the delete-all handler call it to refresh, so it must be safe to call repeatedly.
     */
    fun setUpList() {
        listDateRecent = arrayListOf()
        listRecentFolder = arrayListOf()
        //get data in db
        listDateRecent = db.recentFolderDAO().getRecentFolderData()
        for (i in listDateRecent.indices) {
            listRecentFolder.add(RecentFolderModel(name = listDateRecent[i]))
        }
        if (listRecentFolder.size == 0) {
            listRecentFolder.add(RecentFolderModel(-1, "14-11-1970"))
        }

        recentAdapter = RecentAdapter(
            context = this,
            list = listRecentFolder,
            onVideoRemoved = {
                setUpList()
            },
            onVideoClick = { videoData, arrayVideo ->
                val typeModel = TypeModel()
                listVideo = arrayListOf()
                typeModel.id = videoData.id
                typeModel.path = videoData.path
                typeModel.image = videoData.image
                typeModel.size = videoData.size
                typeModel.name = videoData.name
                typeModel.duration = videoData.duration
                typeModel.dataType = videoData.dataType
                typeModel.dateCreated = videoData.dateCreated
                typeModel.folderPlaylist = ""
                printLog("ListData " + arrayVideo.size)
                for (i in arrayVideo.indices) {
                    val recentModel = arrayVideo[i]
                    listVideo.add(
                        TypeModel(
                            id = recentModel.id,
                            path = recentModel.path,
                            image = recentModel.image,
                            name = recentModel.name,
                            size = recentModel.size,
                            duration = recentModel.duration,
                            dataType = recentModel.dataType,
                            dateCreated = recentModel.dateCreated,
                            folderPlaylist = ""
                        )
                    )
                }
                val bundle = Bundle()
                bundle.putParcelableArrayList("bundle list video play on phone", listVideo)
                bundle.putParcelable("bundle video play on phone", typeModel)
                showActivity(PlayOnPhoneActivity::class.java, bundle)
            }
        )
        // A new layout manager and a new adapter are attached on every call, so each refresh
        // replaces the whole list and does not update it in place.
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = recentAdapter
        // Because setUpList always adds the sample row when the database is empty, the list here
        // has at least one element whenever this check runs.
        if (listRecentFolder.size > 0) {
            findViewById<RelativeLayout>(R.id.rl_empty).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.rl_empty).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()

        // Constants.mTV is shared across screens, so the icon is re-synced on every resume. Here
        // any held device counts as connected, whatever isConnected says.
        if (Constants.mTV != null) {
            findViewById<ImageView>(R.id.img_cast).setImageResource(R.drawable.ic_cast_connect)
        } else {
            findViewById<ImageView>(R.id.img_cast).setImageResource(R.drawable.ic_cast_disconnect)
        }
    }

    override fun onFragmentResumed(fragment: BaseFragment<*, *>) {
    }

    override fun switchFragment(
        fragment: KClass<*>,
        bundle: Bundle?,
        addToBackStack: Boolean
    ) {
    }

    /**
     * Log tag used by the disconnect callback in deviceListener.
     */
    private val TAG = "RecentVideosActivity"
}
