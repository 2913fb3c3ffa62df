/*
 * Lists the audio files of one folder passed in the launch intent, fills in their display details,
 * and shows them in a RecyclerView whose item callbacks cast a file, add it to a playlist or
 * delete it. The list lives in listAudio, which the adapter, the delete paths and the bundles sent
 * to CastVideoAudioActivity all share. When that list ends up empty, or holds nothing playable, a
 * placeholder "Sample.mp3" entry is put in. Casting depends on the single device kept in
 * Constants.mTV, which this screen connects, swaps and drops through deviceListener. The
 * listener's results come back to this activity's IConnectTV methods through app.onConnectTV.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.audio.audios

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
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
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.database.AppDatabase
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityAudioBinding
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
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.audio.adapter.AudioAdapter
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
import java.util.Calendar
import kotlin.reflect.KClass

class ListAudioActivity : BaseActivity<ListAudioViewModel, ActivityAudioBinding>(), IConnectTV {
    private lateinit var app: App
    internal lateinit var dialogTelriVik: DialogTelriVik
    private lateinit var dialogDisconnectTv: DialogDisconnectTV
    internal lateinit var dialogRemoveMain: DialogRemoveMain
    internal lateinit var audioAdapter: AudioAdapter
    /**
     * Backing list for the adapter. bindViewModel replaces it with the folder's list. initAdapter
     * and both delete paths change it in place, and it is passed whole to the player screen.
     */
    internal lateinit var listAudio: ArrayList<TypeModel>
    internal lateinit var db: AppDatabase
    private lateinit var bottomSheetAddToPlaylist: BottomSheetAddToPlaylist
    internal lateinit var listFolderPlaylist: List<FolderPlaylistModel>
    /**
     * Holds the same database as db, from AppDatabase.getInstance. The delete paths use it through
     * safe calls, so a null instance skips the playlist cleanup instead of throwing.
     */
    internal var appDatabase: AppDatabase? = null
    internal var folderPlaylistModel: FolderPlaylistModel? = null
    private val TAG: String = "AudiosActivity"
    private var server: WebServer? = null
    /**
     * Set from the connected device's MediaPlayer capability, and cleared on disconnect, on
     * failure and when the connection ends.
     */
    private var mediaPlayer: MediaPlayer? = null
    internal lateinit var dialogFeedback: DialogFeedback
    private var launchSession: LaunchSession? = null
    internal lateinit var dialogPlaylistName: DialogPlaylistName
    val mimeType: String = "audio/mp3"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 3012 is the request code passed in requestDeletePermission. Any result other than
        // RESULT_CANCELED means the user did not cancel. On cancel this block is
        // skipped and the remove dialog stays open.
        if (requestCode == 3012 && resultCode != RESULT_CANCELED) {
            // The remove callback stores the chosen item here before asking for permission,
            // because the item is only known again once the system dialog returns.
            val typeModel = this.typeModel
            if (typeModel != null) {
                audioAdapter.removeAudio(typeModel)
                // Xóa trong db nè
                appDatabase?.typePlaylistDao()?.deleteItem(typeModel.name)
            }
            // Deleting the last real file would leave an empty list, so the sample entry is added
            // back and the screen always has one row.
            if (listAudio.size == 0) {
                val typeModel = TypeModel(
                    -1,
                    Constants.sampleAudioPath,
                    Constants.sampleAudioPath,
                    "Sample.mp3",
                    "",
                    "",
                    "",
                    "",
                    "",
                    false
                )
                listAudio.add(typeModel)
            }
            // A full refresh covers both the removed row and any sample row added just above.
            audioAdapter.notifyDataSetChanged()
            Toast.makeText(this, this.resources.getString(R.string.Deleted), Toast.LENGTH_LONG)
                .show()
            dialogRemoveMain.dismiss()
        }
    }

    override fun initView() {
        appDatabase = AppDatabase.getInstance(this)
        findViewById<TextView>(R.id.tv_toolbar).text = getString(R.string.audios)
        findViewById<ImageView>(R.id.img_cast).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_help).visibility = View.VISIBLE
        listAudio = ArrayList()
        // Throws if getInstance returns null. The playlist helpers below call db without null
        // checks.
        db = AppDatabase.getInstance(this)!!
        listFolderPlaylist = getListFolderPlaylist()
        // A fresh App instance is used only as a holder. Pointing its onConnectTV at this activity
        // lets the listener's posted calls reach onConnect, onDisconnect and onFail here.
        app = App()
        app.onConnectTV = this
        setDialogCast()
        // Sets the toolbar cast icon from any connection made on another screen. onResume repeats
        // this check.
        if (Constants.mTV != null && Constants.mTV?.isConnected == true) {
            mediaPlayer = Constants.mTV?.getCapability(MediaPlayer::class.java)
            mDataBinding.toolbar.findViewById<ImageView>(R.id.img_cast)
                .setImageResource(R.drawable.ic_cast_connect)
        } else mDataBinding.toolbar.findViewById<ImageView>(R.id.img_cast)
            .setImageResource(R.drawable.ic_cast_disconnect)
        // quảng cáo native
        loadNativeAudio()
    }

    private fun loadNativeAudio() {
        // The ad is requested only when nothing has been purchased and the "remoteNativeAdd"
        // preference is true. A missing key counts as true.
        if (!AppPurchase.getInstance()
                .isPurchased(this) && this.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE)
                .getBoolean("remoteNativeAdd", true)
        ) {
            mDataBinding.frAds.visibility = View.VISIBLE
            try {
                val nativeAdHelper = NativeAdHelper(
                    this,
                    this,
                    NativeAdConfig(
                        "YOUR_NATIVE_AD_UNIT_ID",
                        canReload = true,
                        isCollapsible = true,
                        layoutCustomNative = R.layout.layout_native_large
                    )
                )
                nativeAdHelper.setNativeContentView(mDataBinding.frAds)
                nativeAdHelper.setShimmerLayoutView(findViewById<ShimmerFrameLayout>(R.id.shimmer_large))
                nativeAdHelper.requestAds(NativeAdParam.Request.create())
            } catch (e: Exception) {
                e.printStackTrace()
                mDataBinding.frAds.removeAllViews()
            }
            // Offline, any views already placed in the container are removed after the request has
            // been made, so no ad content shows.
            if (!haveNetworkConnection()) {
                mDataBinding.frAds.removeAllViews()
            }
        } else mDataBinding.frAds.visibility = View.GONE
    }

    fun getListFolderPlaylist(): List<FolderPlaylistModel> {
        return db.folderPlaylistDao().getFolderPlaylist()
    }

    /**
     * Returns how many playlist rows match this path and folder. Any count above zero blocks
     * adding the same file to that playlist again.
     */
    private fun countPlaylistByNameFolder(path: String, folder: String): Int {
        return db.typePlaylistDao().countPlaylistByNameFolder(path, folder)
    }

    private fun getAudioDetails(context: Context, progressBar: ProgressBar) {
        (context as LifecycleOwner).lifecycleScope.executeAsync(
            {
                progressBar.visibility = View.VISIBLE
            },
            {
                // Every entry is rewritten from the file on disk. image becomes the file URI
                // string, name becomes the file name, and size is the byte length converted to MB.
                for (item in listAudio) {
                    val file = File(item.path)
                    item.image = Uri.fromFile(file).toString()
                    item.name = file.name
                    item.size = DateUtils.convertByteToMB(file.length()).toString()
                    val uri = Uri.parse(file.path).toString()
                    // A duration of "00:00" is the value the rest of this class treats as
                    // unplayable.
                    item.duration = DateUtils.getDurationBase(context, uri)
                    // Takes the extension after the last dot. For "song.mp3", lastIndexOf gives 4
                    // and substring(5) gives "mp3". For a name with no dot, lastIndexOf gives -1,
                    // so substring(0) returns the whole name.
                    item.dataType = file.name.substring(
                        file.name.lastIndexOf(".") + 1, file.name.length
                    )
                }
            },
            {
                progressBar.visibility = View.GONE
                initAdapter()
            }
        )
    }

    internal fun initAdapter() {
        if (listAudio.size == 0) {
            val typeModel = TypeModel(
                -1,
                Constants.sampleAudioPath,
                Constants.sampleAudioPath,
                "Sample.mp3",
                "",
                "",
                "",
                "",
                "",
                false
            )
            listAudio.add(typeModel)
        } else {
            // drop unplayable items; if nothing playable is left, show the sample first
            var check = true
            // The loop walks backwards so that a removal never shifts an index still to be
            // visited. check stays true only if no item has a duration other than "00:00". For
            // durations ["03:10", "00:00"], index 1 is removed, index 0 sets check to false, and
            // one item is left. If every item reads "00:00", all are removed and the sample goes
            // in at index 0.
            for (i in listAudio.size - 1 downTo 0) {
                if (listAudio[i].duration != "00:00") {
                    check = false
                } else listAudio.remove(listAudio[i])
            }
            if (check) {
                val typeModel = TypeModel(
                    -1,
                    Constants.sampleAudioPath,
                    Constants.sampleAudioPath,
                    "Sample.mp3",
                    "",
                    "",
                    "",
                    "",
                    "",
                    false
                )
                listAudio.add(0, typeModel)
            }
        }
        // The adapter gets the list and four callbacks. In order, they cast a playable item, open
        // the playlist sheet, delete a file, and cast while letting the sample through without a
        // duration check.
        audioAdapter = AudioAdapter(
            this,
            listAudio,
            {
                // chiếu ngay nếu click
                try {
                    // The duration is read again at click time, so a file that has gone unreadable
                    // since loading is refused with an error toast.
                    val uri = Uri.parse(it.path).toString()
                    if (DateUtils.getDurationBase(this, uri) != "00:00") {
                        val intent: Intent = Intent(this, CastVideoAudioActivity::class.java)
                        printLog(it.dataType)
                        // kiểm tra chiếu được không
                        if (Constants.mTV != null && Constants.mTV?.isConnected == true) {
                            // Sending starts only with a connected device and a non-empty list.
                            // Without a device, the connect dialog opens instead.
                            if (listAudio.size > 0) {
                                val bundle = Bundle()
                                // The player screen gets the full list plus the chosen item and
                                // starts ForegroundService with it itself.
                                bundle.putParcelableArrayList("intent list video", listAudio)
                                bundle.putString("intent bundle video select", it.image)
                                bundle.putString(" intent bundle video path", it.path)
                                bundle.putString("intent bundle mime", it.dataType)
                                bundle.putString("intent bundle activity", "not cast web")
                                intent.putExtra("intent bundle video", bundle)
                                startActivity(intent)

                                Intent(this, ForegroundService::class.java).apply {
                                    this.putExtra(
                                        "typeModelToForeGroundService",
                                        it
                                    )
                                    this.putExtra(
                                        "listTypeModelToForeGroundService",
                                        listAudio
                                    )
                                    this.putExtra(
                                        "typeMediaToForeGroundService",
                                        "video/audio"
                                    )
                                }
                            }
                        } else
                            dialogTelriVik.show()
                    } else
                        Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show()
                }
            },
            {
                // Only files whose duration can be read again may be added to a playlist.
                val uri = Uri.parse(it.path).toString()
                if (DateUtils.getDurationBase(this, uri) != "00:00") {
                    initBottomSheetPlaylist(it)
                } else
                    Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show()
            },
            {
                // getAudioDetails sets a non-empty image for every item it processes. Only entries
                // added to the list afterwards can be refused here.
                if (it.image == "") Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show()
                else {
                    typeModel = it
                    dialogRemoveMain = DialogRemoveMain(
                        this,
                        getString(R.string.file_will_be_deleted_permanently),
                        true
                    ) {
                        // The MediaStore id comes from the file path. getFilePathToMediaID returns
                        // 0 when no row matches, and the URI is then built with that 0.
                        val uri = ContentUris.withAppendedId(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            getFilePathToMediaID(it.path, this)
                        )
                        // uris is cleared first, so each request covers exactly this one file.
                        uris.clear()
                        uris.add(uri)
                        // check xem công chiếu
                        if (Constants.mTV != null && Constants.mTV?.isConnected == true) {
                            // buộc ngắt kết nối
                            Constants.mTV?.disconnect()
                        }
                        // From Android 11, deleting another app's media needs the user's
                        // confirmation. The rest of the work then happens in onActivityResult with
                        // request code 3012.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            requestDeletePermission(uris)
                        } else {
                            try {
                                // A failed delete leaves the list and the playlist table as they
                                // are and says so.
                                contentResolver.delete(uri, null, null)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show()
                                dialogRemoveMain.dismiss()
                                return@DialogRemoveMain
                            }
                            // The row is removed from the list and its playlist entries are
                            // removed by name. This happens only after the delete call returns
                            // without throwing.
                            audioAdapter.removeAudio(it)
                            // Xóa trong db nè
                            appDatabase?.typePlaylistDao()?.deleteItem(it.name)
                            if (listAudio.size == 0) {
                                val typeModel = TypeModel(
                                    -1,
                                    Constants.sampleAudioPath,
                                    Constants.sampleAudioPath,
                                    "Sample.mp3",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    false
                                )
                                listAudio.add(typeModel)
                            }
                            audioAdapter.notifyDataSetChanged()
                            Toast.makeText(this, this.resources.getString(R.string.Deleted), Toast.LENGTH_LONG)
                                .show()
                            dialogRemoveMain.dismiss()
                        }
                    }
                    dialogRemoveMain.show()
                }
            },
            {
                // The sample entry is cast without a duration check. Every other entry must have a
                // readable duration first, as in the first callback.
                if (it.name == "Sample.mp3") {
                    try {
                        val intent: Intent = Intent(this, CastVideoAudioActivity::class.java)
                        printLog(it.dataType)
                        // kiểm tra chiếu được không
                        if (Constants.mTV != null && Constants.mTV?.isConnected == true) {
                            if (listAudio.size > 0) {
                                val bundle = Bundle()
                                bundle.putParcelableArrayList("intent list video", listAudio)
                                bundle.putString("intent bundle video select", it.image)
                                bundle.putString(" intent bundle video path", it.path)
                                bundle.putString("intent bundle mime", it.dataType)
                                bundle.putString("intent bundle activity", "not cast web")
                                intent.putExtra("intent bundle video", bundle)
                                startActivity(intent)

                                Intent(this, ForegroundService::class.java).apply {
                                    this.putExtra(
                                        "typeModelToForeGroundService",
                                        it
                                    )
                                    this.putExtra(
                                        "listTypeModelToForeGroundService",
                                        listAudio
                                    )
                                    this.putExtra(
                                        "typeMediaToForeGroundService",
                                        "video/audio"
                                    )
                                }
                            }
                        } else
                            dialogTelriVik.show()
                    } catch (e: Exception) {
                        Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    val uri = Uri.parse(it.path).toString()
                    // A duration of "00:00" means the file cannot be read, so an error toast is
                    // shown instead of casting.
                    if (DateUtils.getDurationBase(this, uri) != "00:00") {
                        val intent: Intent = Intent(this, CastVideoAudioActivity::class.java)
                        // kiểm tra chiếu được không
                        if (Constants.mTV != null && Constants.mTV?.isConnected == true) {
                            if (listAudio.size > 0) {
                                val bundle = Bundle()
                                bundle.putParcelableArrayList("intent list video", listAudio)
                                bundle.putString("intent bundle video select", it.image)
                                bundle.putString(" intent bundle video path", it.path)
                                bundle.putString("intent bundle mime", it.dataType)
                                bundle.putString("intent bundle activity", "not cast web")
                                intent.putExtra("intent bundle video", bundle)
                                startActivity(intent)

                                Intent(this, ForegroundService::class.java).apply {
                                    this.putExtra(
                                        "typeModelToForeGroundService",
                                        it
                                    )
                                    this.putExtra(
                                        "listTypeModelToForeGroundService",
                                        listAudio
                                    )
                                    this.putExtra(
                                        "typeMediaToForeGroundService",
                                        "video/audio"
                                    )
                                }
                            }
                        } else
                            dialogTelriVik.show()
                    } else
                        Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show()
                }
            }
        )
        // A vertical, non-reversed linear layout is set before the adapter is attached.
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = audioAdapter
    }

    override fun bindViewModel() {
        // Takes the folder's audio list from the "audioFolderModel" extra. If the extra or its
        // folderPath is null, the cast throws, because null cannot become the non-null ArrayList
        // type.
        listAudio = intent.getParcelableExtra<FolderModel>("audioFolderModel")?.folderPath as ArrayList<TypeModel>
        // The adapter is built only at the end of getAudioDetails, after every item has its
        // details.
        getAudioDetails(this, findViewById(R.id.progress_bar))
        findViewById<ImageView>(R.id.img_back).tap {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.img_help).tap {
            startActivity(Intent(this, HelpActivity::class.java))
        }
        mDataBinding.toolbar.findViewById<ImageView>(R.id.img_cast)
            .tap { hConnectToggle() }
    }

    /**
     * Queries the MediaStore Files table for rows whose DATA column equals the path and asks only
     * for _ID. If several rows match, the last one wins. It returns 0 when nothing matches or the
     * query gives a null cursor.
     */
    internal fun getFilePathToMediaID(songPath: String, context: Context): Long {
        var id = 0L
        val cr = context.contentResolver
        val uri = MediaStore.Files.getContentUri("external")
        val selection = "${MediaStore.Files.FileColumns.DATA}=?"
        val selectionArg = arrayOf(songPath)
        var cursor: Cursor? = cr.query(
            uri,
            arrayOf(MediaStore.Files.FileColumns._ID),
            selection,
            selectionArg,
            null
        )
        if (cursor != null) {
            while (cursor.moveToNext()) {
                var songID =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID))
                id = songID.toLong()
            }
            cursor.close()
        }
        return id
    }

    /**
     * Shared between the remove callback, which fills it with one URI, and
     * requestDeletePermission.
     */
    var uris = ArrayList<Uri>()
    private var typeModel: TypeModel? = null

    /**
     * createDeleteRequest returns a PendingIntent that shows the system confirmation. Its result
     * reaches onActivityResult under request code 3012.
     */
    internal fun requestDeletePermission(uris: ArrayList<Uri>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val pendingIntent = MediaStore.createDeleteRequest(contentResolver, uris)
            try {
                startIntentSenderForResult(
                    pendingIntent.intentSender,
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

    private fun hConnectToggle() {
        // Anything but a connected device opens the connect dialog. A connected device gets the
        // disconnect dialog, titled with its friendly name.
        if (Constants.mTV == null || Constants.mTV?.isConnected != true) {
            dialogTelriVik.show()
        } else
            setDialogDisconnectTV("Connect to " + Constants.mTV?.friendlyName)
    }

    /**
     * The connect dialog gets five callbacks: help, web browser, feedback, close, and a last one
     * that receives the chosen device and connects it.
     */
    private fun setDialogCast() {
        dialogTelriVik = DialogTelriVik(
            this,
            true,
            {
                showActivity(HelpActivity::class.java)
            },
            {
                showActivity(CastWebBrowserActivity::class.java, null)
            },
            {
                // A new feedback dialog is built on each tap, and the connect dialog is dismissed
                // before it shows.
                dialogFeedback = DialogFeedback(
                    this,
                    false,
                    SendEmailHandler(this),
                    ShowCastDialogAction(this)
                )
                dialogTelriVik.dismiss()
                dialogFeedback.show()
            },
            {
                if (dialogTelriVik.isShowing)
                    dialogTelriVik.dismiss()
            },
            {
                // Only one device is ever held in Constants.mTV. Any previous device is let go of
                // (so its late disconnect report cannot clear the picked one) and disconnected
                // before the new one replaces it. The listener is added before connect() so the
                // ready, disconnect and failure callbacks reach this screen.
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
    }

    /**
     * On confirm, this drops the device, detaches the listener and clears the shared Constants.mTV
     * before updating the screen. The dialog is closed either way.
     */
    private fun setDialogDisconnectTV(name: String) {
        dialogDisconnectTv = DialogDisconnectTV(
            this,
            false,
            name
        ) {
            if (Constants.mTV != null) {
                if (Constants.mTV?.isConnected!!) {
                    Constants.mTV?.disconnect()
                }
                Constants.mTV?.removeListener(deviceListener)
                Constants.mTV = null
                // onDisconnect is posted here directly, so the icon and service update without
                // relying on the listener, which has just been removed.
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
        }
        dialogDisconnectTv.show()
    }

    override fun onConnect() {
        // Switches the icon, takes the device's MediaPlayer capability and confirms the connection
        // with a toast.
        mDataBinding.toolbar.findViewById<ImageView>(R.id.img_cast)
            .setImageResource(R.drawable.ic_cast_connect)
        mediaPlayer = Constants.mTV?.getCapability(MediaPlayer::class.java)
        Toast.makeText(this, this.getString(R.string.connected), Toast.LENGTH_SHORT).show()
    }

    override fun onDisconnect() {
        mDataBinding.toolbar.findViewById<ImageView>(R.id.img_cast)
            .setImageResource(R.drawable.ic_cast_disconnect)
        mediaPlayer = null
        try {
            // The stop action is sent only while the service is running. Sending it otherwise
            // would start the service just to stop it.
            if (Constants.isMyServiceRunning(this, ForegroundService::class.java)) {
                sendActionToService(ForegroundService.ACTION_STOP)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Delivers an action code to ForegroundService as an intent extra. From Android 8 the platform
     * requires startForegroundService, and the service must then call startForeground.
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
        // Resets the icon and the capability, and reports the failed connection with a toast.
        mDataBinding.toolbar.findViewById<ImageView>(R.id.img_cast)
            .setImageResource(R.drawable.ic_cast_disconnect)
        mediaPlayer = null
        Toast.makeText(this, getString(R.string.failed), Toast.LENGTH_SHORT).show()
    }

    /**
     * Logs the failed device's address, then detaches, disconnects and clears the shared device so
     * a later connect starts clean.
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
        mediaPlayer = null
    }

    /**
     * Unlike connectFailed, this does not call disconnect, because the connection has already
     * ended.
     */
    fun connectEnded(device: ConnectableDevice?) {
        Constants.mTV?.removeListener(deviceListener)
        Constants.mTV = null
        mediaPlayer = null
    }

    /**
     * Each callback that touches the UI posts its work to the main looper, so the toast and icon
     * changes run on the UI thread whatever thread delivers them. Each also closes the connect
     * dialog if it is showing.
     */
    private val deviceListener: ConnectableDeviceListener = object : ConnectableDeviceListener {
        override fun onDeviceReady(device: ConnectableDevice) {
            // Logs a "User_Connect_Success" analytics event every time a device becomes ready.
            FirebaseAnalytics.getInstance(this@ListAudioActivity)
                .logEvent("User_Connect_Success", Bundle())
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

        override fun onDeviceDisconnected(device: ConnectableDevice) {
            Log.d(TAG, "onDeviceReady: c")
            // The shared Constants.mTV is cleared, not the device passed in. If another device has
            // since been stored there, it is the one dropped.
            connectEnded(Constants.mTV)
            val mainLooper = Looper.getMainLooper()
            if (mainLooper != null) {
                Handler(mainLooper).post {
                    app.onConnectTV.onDisconnect()
                    if (dialogTelriVik.isShowing) {
                        dialogTelriVik.dismiss()
                    }
                }
            }
        }

        override fun onPairingRequired(
            device: ConnectableDevice,
            service: DeviceService,
            pairingType: DeviceService.PairingType
        ) {
            // Every pairing type is accepted with no action, so no PIN or on-screen prompt is
            // handled here.
            when (pairingType) {
                DeviceService.PairingType.FIRST_SCREEN -> {}
                DeviceService.PairingType.PIN_CODE -> {}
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

        override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError) {
            // Clears the shared device first, then posts onFail so the icon and toast reflect the
            // failure.
            connectFailed(Constants.mTV)
            val mainLooper = Looper.getMainLooper()
            if (mainLooper != null) {
                Handler(mainLooper).post {
                    app.onConnectTV.onFail()
                    if (dialogTelriVik.isShowing) {
                        dialogTelriVik.dismiss()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Constants.mTV outlives this activity, so the listener is detached to stop callbacks
        // reaching a destroyed screen. The device itself stays connected.
        Constants.mTV?.removeListener(deviceListener)
    }

    override fun onBackPressed() {
        // Finishes directly instead of going through the default back handling.
        finish()
    }

    /**
     * The sheet offers two paths. Creating a new playlist hands the item to PlaylistCreateHandler
     * through the name dialog. Picking an existing folder inserts the item after a duplicate
     * check.
     */
    internal fun initBottomSheetPlaylist(typeModel: TypeModel) {
        bottomSheetAddToPlaylist = BottomSheetAddToPlaylist(
            activity = this,
            onClickLlCreatePlaylist = {
                bottomSheetAddToPlaylist.dismiss()
                dialogPlaylistName = DialogPlaylistName(
                    this,
                    true,
                    PlaylistCreateHandler(this, typeModel),
                    DismissPlaylistNameAction(this)
                )
                dialogPlaylistName.show()
            },
            onClickRlItemRcvFolder = {
                if (countPlaylistByNameFolder(typeModel.path, it.namePlaylist) > 0)
                    Toast.makeText(
                        this,
                        this.resources.getString(R.string.this_video_already_exists_in_this_playlist),
                        Toast.LENGTH_SHORT
                    ).show()
                else {
                    // The same TypeModel object held in listAudio is changed here, so its folder
                    // and creation time also show in later cast bundles.
                    typeModel.folderPlaylist = it.namePlaylist
                    typeModel.dateCreated = Calendar.getInstance().time.toString()
                    db.typePlaylistDao().insertTypePlaylist(typeModel)
                    Toast.makeText(
                        this,
                        this.resources.getString(R.string.added_to) + " " + it.namePlaylist + " " + this.resources.getString(
                            R.string.successful
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                    bottomSheetAddToPlaylist.dismiss()
                }
            },
            listFolderPlaylist = listFolderPlaylist
        )
        bottomSheetAddToPlaylist.show(
            this.supportFragmentManager,
            "BottomSheetAddToPlaylist"
        )
    }

    override fun onResume() {
        super.onResume()
        // The connection may have changed on another screen, so the icon is recomputed each time
        // the screen comes back.
        if (Constants.mTV != null && Constants.mTV?.isConnected == true) {
            mDataBinding.toolbar.findViewById<ImageView>(R.id.img_cast)
                .setImageResource(R.drawable.ic_cast_connect)
        } else mDataBinding.toolbar.findViewById<ImageView>(R.id.img_cast)
            .setImageResource(R.drawable.ic_cast_disconnect)
    }

    override fun createViewModel(): Class<ListAudioViewModel> {
        return ListAudioViewModel::class.java
    }

    override fun getContentView(): Int = R.layout.activity_audio
    /**
     * Fragment switching and fragment-resume hooks do nothing on this screen.
     */
    override fun switchFragment(fragment: KClass<*>, bundle: Bundle?, isAddBackStack: Boolean) {}
    override fun onFragmentResumed(fragment: BaseFragment<*, *>) {}

}
