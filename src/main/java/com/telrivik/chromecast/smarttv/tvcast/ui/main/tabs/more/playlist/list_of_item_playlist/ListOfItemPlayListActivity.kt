/*
 * initView reads the playlist from the intent, opens the database and builds the device dialog.
 * bindViewModel then loads the rows through initAdapter, which runs again after each removal. Row
 * callbacks lead to castTo, playOnPhone or removeItem. The connected TV lives in the shared
 * Constants.mTV, which the device dialog sets and deviceListener clears when the device
 * disconnects or fails to connect. onDestroy detaches the listener but leaves the device in place
 * for other screens.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.playlist.list_of_item_playlist

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.command.ServiceCommandError
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.connect_sdk_tv.DialogTelriVik
import com.telrivik.chromecast.smarttv.tvcast.data.local.SharePrefUtils
import com.telrivik.chromecast.smarttv.tvcast.data.model.FolderPlaylistModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.database.AppDatabase
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityListOfItemPlaylistBinding
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogFeedback
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogRemoveMain
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_video_audio.CastVideoAudioActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_web_browser.CastWebBrowserActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.help.HelpActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.playlist.list_of_item_playlist.adapter.ListOfItemPlayListAdapter
import com.telrivik.chromecast.smarttv.tvcast.ui.play_on_phone.PlayOnPhoneActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import kotlin.reflect.KClass

/**
 * The items of one playlist (the FolderPlaylistModel under "intent item playlist"). A row or its
 * "cast" entry casts the item to the connected TV (or opens the device dialog), "play on phone"
 * plays it here, "remove" takes it out of this playlist. An empty playlist shows the sample video.
 */
class ListOfItemPlayListActivity :
    BaseActivity<ListOfItemPlaylistViewModel, ActivityListOfItemPlaylistBinding>() {
    /**
     * Set in initView, which BaseActivity runs before bindViewModel, so it is ready for
     * initAdapter and removeItem.
     */
    lateinit var db: AppDatabase
    /**
     * Null when the intent has no playlist extra. The playlist name then falls back to an empty
     * string for the query and the sample row.
     */
    private var folderPlaylistModel: FolderPlaylistModel? = null
    /**
     * Rebuilt on each initAdapter. castTo and playOnPhone hand this whole list on, sample row
     * included, so the next screen gets every row shown here.
     */
    private var listItem: ArrayList<TypeModel> = ArrayList()
    private lateinit var listOfItemPlayListAdapter: ListOfItemPlayListAdapter
    lateinit var dialogTelriVik: DialogTelriVik
    lateinit var dialogFeedback: DialogFeedback
    private lateinit var dialogRemoveMain: DialogRemoveMain

    override fun getContentView(): Int = R.layout.activity_list_of_item_playlist

    override fun createViewModel(): Class<ListOfItemPlaylistViewModel> =
        ListOfItemPlaylistViewModel::class.java

    override fun initView() {
        folderPlaylistModel = intent.getParcelableExtra("intent item playlist")
        // The toolbar shows the playlist's name, or the generic Playlist string when there is no
        // playlist.
        mDataBinding.header.findViewById<TextView>(R.id.tv_toolbar).text =
            folderPlaylistModel?.namePlaylist ?: getString(R.string.Playlist)
        mDataBinding.header.findViewById<ImageView>(R.id.img_back).tap { onBackPressed() }
        db = AppDatabase.getInstance(this)!!
        mDataBinding.rclItemPlaylist.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Built here so that dialogTelriVik exists before any row tap can reach castTo.
        setDialogCast()
    }

    override fun bindViewModel() {
        initAdapter()
    }

    private fun initAdapter() {
        // Rows are found by playlist name, so an item belongs to a playlist only through that
        // name.
        listItem = ArrayList(db.typePlaylistDao().getTypePlaylistByFolder(folderPlaylistModel?.namePlaylist ?: ""))
        // An empty playlist gets one sample row with id -1 and the playlist's name, so the list is
        // never empty. After the last real item is removed, the sample comes back.
        if (listItem.size == 0) {
            listItem.add(
                TypeModel(
                    -1,
                    Constants.sampleVideoPath,
                    Constants.sampleVideoPath,
                    "Sample.mp4",
                    "",
                    "",
                    "mp4",
                    "",
                    folderPlaylistModel?.namePlaylist ?: "",
                    false
                )
            )
        }
        // A new adapter is made each time, so after a removal the rows shown are reread from the
        // database. Both a row tap and its cast entry go to castTo.
        listOfItemPlayListAdapter = ListOfItemPlayListAdapter(
            this,
            listItem,
            onItemClick = { castTo(it) },
            onItemClickCastTo = { castTo(it) },
            onItemClickPlayOnPhone = { playOnPhone(it) },
            onItemClickRemove = { removeItem(it) }
        )
        mDataBinding.rclItemPlaylist.adapter = listOfItemPlayListAdapter
    }

    /**
     * With a TV connected the cast screen takes the whole playlist and starts on this item;
     * otherwise the device dialog opens.
     */
    private fun castTo(typeModel: TypeModel) {
        // Only a connected device counts; a device still connecting opens the dialog again.
        if (Constants.mTV != null && Constants.mTV!!.isConnected) {
            val bundle = Bundle()
            bundle.putParcelableArrayList("intent list video", listItem)
            bundle.putString("intent bundle video select", typeModel.image)
            bundle.putString(" intent bundle video path", typeModel.path)
            bundle.putString("intent bundle mime", typeModel.dataType)
            bundle.putString("intent bundle activity", "not cast web")
            val intent = Intent(this, CastVideoAudioActivity::class.java)
            // The extras are nested in one bundle under a single key, unlike playOnPhone, whose
            // keys showActivity puts straight into the intent.
            intent.putExtra("intent bundle video", bundle)
            startActivity(intent)
        } else {
            dialogTelriVik.show()
        }
    }

    private fun playOnPhone(typeModel: TypeModel) {
        val bundle = Bundle()
        bundle.putParcelableArrayList("bundle list video play on phone", listItem)
        bundle.putParcelable("bundle video play on phone", typeModel)
        showActivity(PlayOnPhoneActivity::class.java, bundle)
    }

    private fun removeItem(typeModel: TypeModel) {
        dialogRemoveMain = DialogRemoveMain(
            this,
            getString(R.string.remove) + " " + typeModel.name + " ?",
            true
        ) {
            // The row is deleted first and the list is then reloaded from the database, so the
            // screen shows what is stored.
            db.typePlaylistDao().deleteTypePlaylist(typeModel)
            initAdapter()
            dialogRemoveMain.dismiss()
        }
        dialogRemoveMain.show()
    }

    private fun setDialogCast() {
        // In order, the callbacks open help, open the web cast browser, swap to the feedback
        // dialog, close this dialog, and take the device handed back.
        dialogTelriVik = DialogTelriVik(this,
            true,
            { showActivity(HelpActivity::class.java) },
            { showActivity(CastWebBrowserActivity::class.java, null) },
            {
                // A new feedback dialog is made each time. Its second callback returns to the
                // device dialog only while feedback is on screen.
                dialogFeedback = DialogFeedback(this,
                    false,
                    { device: String, help: String ->
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "message/rfc822"
                        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(SharePrefUtils.email1))
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject")
                        intent.putExtra(Intent.EXTRA_TEXT, "$device: $help")
                        try {
                            // With no app to send mail, starting the chooser throws
                            // ActivityNotFoundException, which is shown as a toast.
                            startActivity(Intent.createChooser(intent, "Send mail..."))
                        } catch (ex: ActivityNotFoundException) {
                            Toast.makeText(this, getString(R.string.there_are_no_email), Toast.LENGTH_SHORT).show()
                        }
                    },
                    {
                        if (dialogFeedback.isShowing) {
                            dialogFeedback.dismiss()
                            dialogTelriVik.show()
                        }
                    })
                // The device dialog closes before feedback opens, so only one of them is shown at
                // a time.
                dialogTelriVik.dismiss()
                dialogFeedback.show()
            },
            { if (dialogTelriVik.isShowing) dialogTelriVik.dismiss() },
            {
                // One device at a time: the one held before is let go of (so its late disconnect
                // report cannot clear the picked one) and dropped for the one picked.
                if (Constants.mTV != null) {
                    Constants.mTV?.removeListener(deviceListener)
                    Constants.mTV?.disconnect()
                    Constants.mTV = null
                }
                Constants.mTV = it
                // The listener is added before connect so that the ready or failure report reaches
                // it.
                Constants.mTV?.addListener(deviceListener)
                Constants.mTV?.connect()
            })
    }

    /**
     * Work that touches the dialog or shows a toast is posted to the main looper.
     */
    private val deviceListener: ConnectableDeviceListener = object : ConnectableDeviceListener {
        override fun onDeviceReady(device: ConnectableDevice) {
            Handler(Looper.getMainLooper()).post {
                if (dialogTelriVik.isShowing) dialogTelriVik.dismiss()
                Toast.makeText(this@ListOfItemPlayListActivity, getString(R.string.connected), Toast.LENGTH_SHORT).show()
            }
        }

        // Clearing the shared device makes the next castTo open the device dialog.
        override fun onDeviceDisconnected(device: ConnectableDevice) {
            Constants.mTV?.removeListener(this)
            Constants.mTV = null
        }

        override fun onPairingRequired(
            device: ConnectableDevice,
            service: DeviceService,
            pairingType: DeviceService.PairingType
        ) {
        }

        override fun onCapabilityUpdated(
            device: ConnectableDevice,
            added: List<String>,
            removed: List<String>
        ) {
        }

        // A failed connection is torn down fully, so a later pick starts from no device.
        override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError) {
            Constants.mTV?.removeListener(this)
            Constants.mTV?.disconnect()
            Constants.mTV = null
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(this@ListOfItemPlayListActivity, getString(R.string.failed), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * This screen hosts no fragments, so both fragment hooks do nothing.
     */
    override fun onFragmentResumed(fragment: BaseFragment<*, *>) {
    }

    override fun switchFragment(fragment: KClass<*>, bundle: Bundle?, addToBackStack: Boolean) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detached so the shared device stops reporting to this destroyed screen. Constants.mTV
        // itself is kept for other screens and DeviceConnectService.
        Constants.mTV?.removeListener(deviceListener)
    }
}
