/*
 * Shows the saved playlist folders from the local database and lets the user create, rename, open
 * and remove them, while a header cast button connects to or disconnects from a TV. initView and
 * bindViewModel set up the header, load the list and build the adapter. Every change to the
 * database reloads listFolderPlaylist and rebuilds the adapter. The connected device lives in the
 * shared Constants.mTV, and deviceListener watches it. Connection events reach the activity
 * through app.onConnectTV, which is set to this activity, and are posted to the main looper so
 * that onConnect, onDisconnect and onFail can update the cast icon.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.playlist

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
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
import com.telrivik.chromecast.smarttv.tvcast.data.model.FolderPlaylistModel
import com.telrivik.chromecast.smarttv.tvcast.database.AppDatabase
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityPlaylistBinding
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogDisconnectTV
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogFeedback
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogPlaylistName
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogRemoveMain
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogRenameMain
import com.telrivik.chromecast.smarttv.tvcast.service.ForegroundService
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_web_browser.CastWebBrowserActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.help.HelpActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.playlist.adapter.PlaylistAdapter
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.playlist.list_of_item_playlist.ListOfItemPlayListActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.DeviceService.PairingType
import com.connectsdk.service.command.ServiceCommandError
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Calendar
import kotlin.reflect.KClass

class PlaylistActivity : BaseActivity<PlaylistViewModel, ActivityPlaylistBinding>(), IConnectTV {
    private val TAG = "PlaylistActivity"
    /**
     * Holds only the most recently created folder, built in showDialogCreatePlaylist just before
     * it is inserted.
     */
    private lateinit var folderPlaylistModel: FolderPlaylistModel
    lateinit var db: AppDatabase
    lateinit var dialogTelriVik: DialogTelriVik
    lateinit var dialogFeedback: DialogFeedback
    private lateinit var dialogDisconnectTv: DialogDisconnectTV
    private lateinit var dialogPlaylistName: DialogPlaylistName
    /**
     * The rows the adapter shows. Each reload replaces this reference with a fresh DAO result, so
     * any adapter built earlier still points at the old list until initAdapter runs again.
     */
    private lateinit var listFolderPlaylist: MutableList<FolderPlaylistModel>
    private lateinit var playlistAdapter: PlaylistAdapter
    lateinit var dialogRemove: DialogRemoveMain
    lateinit var dialogRename: DialogRenameMain
    private lateinit var app: App
    override fun createViewModel(): Class<PlaylistViewModel> {
        return PlaylistViewModel::class.java
    }
    override fun getContentView(): Int = R.layout.activity_playlist


    /**
     * Steps here depend on one another: db must be assigned before getListFolderPlaylist, and
     * listFolderPlaylist must exist before checkVisibility and the later initAdapter call from
     * bindViewModel.
     */
    override fun initView() {

        // init header
        mDataBinding.header.findViewById<TextView>(R.id.tv_toolbar).text = getString(R.string.Playlist)
        mDataBinding.header.findViewById<ImageView>(R.id.img_back).tap { onBackPressed() }
        mDataBinding.header.findViewById<ImageView>(R.id.img_plus).visibility = View.VISIBLE
        mDataBinding.header.findViewById<ImageView>(R.id.img_cast).visibility = View.VISIBLE
        // get list
        db = AppDatabase.getInstance(this)!!
        listFolderPlaylist = getListFolderPlaylist()
        // An empty database gets one in-memory "Sample" folder with id -1. It is never inserted,
        // so the screen still shows the list layout. Because it takes part in the name checks,
        // creating a playlist named "Sample" while it is shown is rejected as a duplicate.
        if (listFolderPlaylist.size == 0) {
            listFolderPlaylist.add(FolderPlaylistModel(-1, "Sample", "17-11-2022"))
        }
        checkVisibility()

        // A new App object is used here only as a holder for the callback target. Setting it to
        // this activity routes deviceListener's posted notifications back to onConnect,
        // onDisconnect and onFail below.
        app = App()
        app.onConnectTV = this
        setDialogCast()

        // The icon is set from the shared device state because a connection made on another screen
        // can still be alive when this one opens. onResume repeats the check.
        if (Constants.mTV != null && Constants.mTV!!.isConnected) {
            mDataBinding.header.findViewById<ImageView>(R.id.img_cast)
                .setImageResource(R.drawable.ic_cast_connect)
        } else {
            mDataBinding.header.findViewById<ImageView>(R.id.img_cast)
                .setImageResource(R.drawable.ic_cast_disconnect)
        }
        // The banner is requested only when no purchase is recorded and the "remoteBanner"
        // preference is true, which is also the default when the key is missing.
        if (!AppPurchase.getInstance()
                .isPurchased(this) && getSharedPreferences("MY_PRE", 0).getBoolean("remoteBanner", true)
        ) {
            mDataBinding.llBanner.visibility = View.VISIBLE
            val config = BannerAdConfig(
                "YOUR_BANNER_AD_UNIT_ID", true, true
            )
            val helper = BannerAdHelper(this, this, config)
            helper.setBannerContentView(mDataBinding.llBanner)
            helper.requestAds(BannerAdParam.Request.create())
        } else {
            mDataBinding.llBanner.visibility = View.GONE
        }
    }

    /**
     * All three tap targets open a fresh dialog on each tap: both create buttons open the create
     * dialog, and the cast icon toggles by connection state.
     */
    override fun bindViewModel() {
        initAdapter()
        mDataBinding.linearCreatePlaylist.tap {
            showDialogCreatePlaylist()
        }
        mDataBinding.header.findViewById<ImageView>(R.id.img_plus).tap {
            showDialogCreatePlaylist()
        }
        mDataBinding.header.findViewById<ImageView>(R.id.img_cast).tap {
            hConnectToggle()
        }
    }

    /**
     * When connected, this offers to disconnect, with a message naming the device. Otherwise it
     * opens the device-picking cast dialog.
     */
    private fun hConnectToggle() {
        if (Constants.mTV != null && Constants.mTV!!.isConnected) {
            setDialogDisconnectTV("Connect to " + Constants.mTV?.friendlyName)
        } else {
            dialogTelriVik.show()
        }
    }

    /**
     * DialogTelriVik takes five callbacks, in order: open help, open the web browser cast screen,
     * open feedback, close, and device picked. The dialog is built once per initView and reused by
     * hConnectToggle.
     */
    private fun setDialogCast() {
        dialogTelriVik = DialogTelriVik(this,
            true,
            {
                showActivity(HelpActivity::class.java)
            },
            {
                showActivity(CastWebBrowserActivity::class.java, null)
            },
            {
                // The feedback dialog is rebuilt each time it is opened. The cast dialog is
                // dismissed first, and the back callback reopens it, so only one of the two shows
                // at a time.
                dialogFeedback = DialogFeedback(this,
                    false,
                    { device: String, help: String ->
                        val intent = Intent(Intent.ACTION_SEND)
                        // A "message/rfc822" type restricts the chooser to apps that handle email.
                        // When no app matches, startActivity throws ActivityNotFoundException,
                        // which is turned into a toast instead of a crash.
                        intent.type = "message/rfc822"
                        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(SharePrefUtils.email1))
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject")
                        intent.putExtra(Intent.EXTRA_TEXT, "$device: $help")
                        try {
                            startActivity(Intent.createChooser(intent, "Send mail..."))
                        } catch (ex: ActivityNotFoundException) {
                            Toast.makeText(
                                this,
                                getString(R.string.there_are_no_email),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    },
                    {
                        if (dialogFeedback.isShowing) {
                            dialogFeedback.dismiss()
                            dialogTelriVik.show()
                        }
                    })
                dialogTelriVik.dismiss()
                dialogFeedback.show()
            },
            {
                if (dialogTelriVik.isShowing) {
                    dialogTelriVik.dismiss()
                }
            },
            {
                // Only one device is kept in Constants.mTV, so any earlier device is let go of (so
                // its late disconnect report cannot clear the picked one) and disconnected before
                // the newly picked one replaces it. The listener is added before connect() so
                // ready or failure callbacks from that connect reach this activity.
                if (Constants.mTV != null) {
                    Constants.mTV?.removeListener(deviceListener)
                    Constants.mTV!!.disconnect()
                    Constants.mTV = null
                }
                Constants.mTV = it
                Constants.mTV?.addListener(deviceListener)
                Constants.mTV?.connect()
            })
    }
    /**
     * One listener instance is shared by every device this activity connects to. The same
     * reference must be passed to removeListener for the removal to match the earlier addListener.
     */
    private val deviceListener: ConnectableDeviceListener = object : ConnectableDeviceListener {
        // A ready device counts as a successful connection. An analytics event is logged, and then
        // the UI is told and the picker is closed.
        override fun onDeviceReady(device: ConnectableDevice) {
            val bundle = Bundle()
            val firebaseAnalytics =
                FirebaseAnalytics.getInstance(this@PlaylistActivity)
            firebaseAnalytics.logEvent("User_Connect_Success", bundle)
            // Notify on the main thread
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

        // connectEnded clears Constants.mTV right away, on whichever thread delivers this
        // callback. Only the UI update is deferred to the main thread.
        override fun onDeviceDisconnected(device: ConnectableDevice) {
            Log.d(TAG, "onDeviceReady: c")
            connectEnded(Constants.mTV)
            // Notify on the main thread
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
            pairingType: PairingType,
        ) {
            when (pairingType) {
                PairingType.FIRST_SCREEN -> {}
                PairingType.PIN_CODE, PairingType.NONE -> {
                }
                else -> {}
            }
        }

        // On failure the device is detached, disconnected and cleared before the UI learns of it.
        // The cast icon then shows disconnected, and the next tap opens the picker again.
        override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError) {
            connectFailed(Constants.mTV)
            // Notify on the main thread
            val mainLooper = Looper.getMainLooper()
            if (mainLooper != null) {
                Handler(mainLooper).post {
                    app.onConnectTV.onFail()
                }
            }
        }

        override fun onCapabilityUpdated(
            device: ConnectableDevice,
            added: List<String>,
            removed: List<String>,
        ) {
        }
    }

    /**
     * The dialog is rebuilt for each call, so the message always names the current device.
     */
    private fun setDialogDisconnectTV(message: String) {
        dialogDisconnectTv = DialogDisconnectTV(this,
            false,
            message,
            {
                // The listener is removed and the shared device cleared here, so this screen does
                // not depend on a later onDeviceDisconnected callback. The explicit post of
                // onDisconnect updates the icon and stops the service itself.
                if (Constants.mTV != null) {
                    if (Constants.mTV!!.isConnected) Constants.mTV!!.disconnect()
                    Constants.mTV!!.removeListener(deviceListener)
                    Constants.mTV = null

                    // Notify on the main thread
                    val mainLooper = Looper.getMainLooper()
                    if (mainLooper != null) {
                        Handler(mainLooper).post {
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

    override fun onConnect() {
        mDataBinding.header.findViewById<ImageView>(R.id.img_cast)
            .setImageResource(R.drawable.ic_cast_connect)
        Toast.makeText(this, getString(R.string.connected), Toast.LENGTH_SHORT).show()
    }

    /**
     * Ending a connection also stops ForegroundService, but only if it is running, so a disconnect
     * never starts the service just to stop it.
     */
    override fun onDisconnect() {
        if (Constants.isMyServiceRunning(this, ForegroundService::class.java)) {
            sendActionToService(ForegroundService.ACTION_STOP)
        }
        mDataBinding.header.findViewById<ImageView>(R.id.img_cast)
            .setImageResource(R.drawable.ic_cast_disconnect)
    }

    /**
     * The action is sent as an Int extra under "action_service". From Android O onward,
     * startForegroundService is used, since starting a background service from an app that may not
     * be in the foreground is restricted there.
     */
    private fun sendActionToService(action: Int) {
        val intent: Intent = Intent(this, ForegroundService::class.java)
        intent.putExtra("action_service", action)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
    }

    override fun onFail() {
        mDataBinding.header.findViewById<ImageView>(R.id.img_cast)
            .setImageResource(R.drawable.ic_cast_disconnect)
        Toast.makeText(this, getString(R.string.failed), Toast.LENGTH_SHORT).show()
    }

    /**
     * The device parameter is only logged. The teardown acts on Constants.mTV, and removing the
     * listener before disconnect keeps this activity from receiving that device's later callbacks.
     */
    fun connectFailed(device: ConnectableDevice?) {
        if (device != null) {
            Log.d("2ndScreenAPP", "Failed to connect to " + device.ipAddress)
        }
        if (Constants.mTV != null) {
            Constants.mTV!!.removeListener(deviceListener)
            Constants.mTV!!.disconnect()
            Constants.mTV = null
        }
    }

    /**
     * Only this activity's listener is removed. The device in Constants.mTV is left connected, so
     * a cast started here survives leaving the screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        Constants.mTV?.removeListener(deviceListener)
    }

    /**
     * The device argument is not used. The shared device is cleared without calling disconnect,
     * because this runs when the device has already reported it disconnected.
     */
    fun connectEnded(device: ConnectableDevice?) {
        Constants.mTV?.removeListener(deviceListener)
        Constants.mTV = null
    }

    /**
     * This returns the DAO's list directly and runs on the calling thread. Every caller in this
     * class is a UI callback.
     */
    fun getListFolderPlaylist(): MutableList<FolderPlaylistModel> {
        return db.folderPlaylistDao().getFolderPlaylist()
    }

    /**
     * A new adapter and layout manager are installed on each call. This is how every change to the
     * list becomes visible, since the adapter is given the list as it is at this moment.
     */
    fun initAdapter() {
        playlistAdapter = PlaylistAdapter(
            this,
            {
                val bundle = Bundle()
                bundle.putParcelable("intent item playlist", it)
                showActivity(ListOfItemPlayListActivity::class.java, bundle)
            },
            {
                // The id and old name are captured before the dialog opens, because the dialog
                // callback's "it" is the new name.
                val idPlaylist: Int = it.id
                val oldName: String = it.namePlaylist
                dialogRename = DialogRenameMain(this,
                    true,
                    getString(R.string.Rename),
                    it.namePlaylist,
                    {
                        var check = false
                        // The duplicate check uses exact, case-sensitive equality against every
                        // row, including the one being renamed. For example, renaming "Road" to
                        // "Road" is rejected, while "road" is accepted.
                        for (i in listFolderPlaylist.indices) if (listFolderPlaylist[i].namePlaylist == it) {
                            check = true
                        }
                        if (check) {
                            Toast.makeText(
                                this,
                                this.resources.getString(R.string.playlist_name_already_exists),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // The folder row is updated by id, and the type rows are updated by
                            // matching the old name. Both updates must run for the folder's
                            // entries to follow the new name.
                            db.folderPlaylistDao().renamePlaylist(it, idPlaylist)
                            db.typePlaylistDao().renameTypePlaylist(it, oldName)
                            listFolderPlaylist = getListFolderPlaylist()
                            this.initAdapter()
                            dialogRename.dismiss()
                        }
                    },
                    { dialogRename.dismiss() })
                dialogRename.show()
            },
            {
                dialogRemove =
                    DialogRemoveMain(this, this.getString(R.string.remove) + " " + it.namePlaylist + " ?", true, {
                        // After a delete the list is reloaded, and the "Sample" placeholder is
                        // restored if nothing is left, so the list layout stays visible.
                        db.folderPlaylistDao().deleteItemPlaylist(it)
                        listFolderPlaylist = getListFolderPlaylist()
                        if (listFolderPlaylist.size == 0) {
                            listFolderPlaylist.add(FolderPlaylistModel(-1, "Sample", "17-11-2022"))
                        }
                        initAdapter()
                        checkVisibility()
                        dialogRemove.dismiss()
                    })
                dialogRemove.show()
            },
            listFolderPlaylist)
        mDataBinding.rvPlaylist.adapter = playlistAdapter
        mDataBinding.rvPlaylist.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }


    /**
     * A non-empty list shows the playlist layout, and an empty one shows the no-playlist layout.
     * The "Sample" placeholder counts as an entry.
     */
    fun checkVisibility() {
        if (listFolderPlaylist.size > 0) {
            mDataBinding.linearNoPlaylist.visibility = View.GONE
            mDataBinding.linearPlaylist.visibility = View.VISIBLE
        } else {
            mDataBinding.linearNoPlaylist.visibility = View.VISIBLE
            mDataBinding.linearPlaylist.visibility = View.GONE
        }
    }

    private fun showDialogCreatePlaylist() {
        dialogPlaylistName = DialogPlaylistName(this,
            true,
            {
                // The same exact-match duplicate rule as rename is applied, here against every
                // current name. For example, with "Road" listed, "Road" is rejected and "Road 2"
                // is accepted.
                var check = false
                with(listFolderPlaylist) {
                    for (i in indices) if (this[i].namePlaylist == it) {
                        check = true
                    }
                }
                if (check) {
                    Toast.makeText(
                        this,
                        this.resources.getString(R.string.playlist_name_already_exists),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // The stored creation time is the text form of java.util.Date from the current
                    // Calendar, not a formatted date string.
                    val c = Calendar.getInstance()
                    val dateTime: String = c.time.toString()
                    folderPlaylistModel = FolderPlaylistModel(it, dateTime)
                    db.folderPlaylistDao().insertFolderPlaylist(folderPlaylistModel)
                    dialogPlaylistName.dismiss()
                    Toast.makeText(this, "$it ${this.resources.getString(R.string.is_created_successful)}", Toast.LENGTH_SHORT)
                        .show()
                    // The list is read back from the database after the insert, which drops the
                    // in-memory "Sample" placeholder, since it was never stored.
                    listFolderPlaylist = getListFolderPlaylist()
                    checkVisibility()
                    initAdapter()
                }
            },
            { dialogPlaylistName.dismiss() })
        dialogPlaylistName.show()
    }


    /**
     * Visibility and the cast icon are refreshed on every return to this screen, because the
     * connection may have changed on another screen.
     */
    override fun onResume() {
        super.onResume()
        checkVisibility()
        if (Constants.mTV != null && Constants.mTV!!.isConnected) {
            mDataBinding.header.findViewById<ImageView>(R.id.img_cast)
                .setImageResource(R.drawable.ic_cast_connect)
        } else {
            mDataBinding.header.findViewById<ImageView>(R.id.img_cast)
                .setImageResource(R.drawable.ic_cast_disconnect)
        }
    }

    /**
     * The body is empty, so fragment resume notifications have no effect on this activity.
     */
    override fun onFragmentResumed(fragment: BaseFragment<*, *>) {

    }

    /**
     * The body is empty, so fragment switch requests made to this activity do nothing.
     */
    override fun switchFragment(fragment: KClass<*>, bundle: Bundle?, addToBackStack: Boolean) {

    }
}
