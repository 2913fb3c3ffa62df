/*
 * Shows a photo picked from a list, lets the user step through the list or rotate the current
 * photo, and casts each shown photo to a TV by restarting ForegroundService with that item.
 * initView copies the list from the intent bundle into listPhoto, with the isSelect flag marking
 * the current photo. bindViewModel then wires the strip adapter and the next, back, rotate and
 * stop buttons. Each of them moves the flag, reloads the preview and title, and hands the item to
 * startToService. The connected device lives in the shared Constants.mTV, and deviceListener
 * reports its state back through app.onConnectTV to onConnect, onDisconnect and onFail. A local
 * broadcast from the service unlocks rotation when it reports idle and closes the screen when it
 * reports stop.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.cast_photo

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ads.control.billing.AppPurchase
import com.ads.control.helper.adnative.NativeAdConfig
import com.ads.control.helper.adnative.NativeAdHelper
import com.ads.control.helper.adnative.params.NativeAdParam
import com.bumptech.glide.Glide
import com.telrivik.chromecast.smarttv.tvcast.App
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.callback.IConnectTV
import com.telrivik.chromecast.smarttv.tvcast.connect_sdk_tv.DialogTelriVik
import com.telrivik.chromecast.smarttv.tvcast.data.local.SharePrefUtils
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityCastPhotoBinding
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogDisconnectTV
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogFeedback
import com.telrivik.chromecast.smarttv.tvcast.elonen.WebServer
import com.telrivik.chromecast.smarttv.tvcast.popup_menu.PopupMenuMain
import com.telrivik.chromecast.smarttv.tvcast.service.ForegroundService
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_photo.adapter.CastPhotoAdapter
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_web_browser.CastWebBrowserActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.help.HelpActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.settings.SettingsActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import com.telrivik.chromecast.smarttv.tvcast.utils.printLog
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.haveNetworkConnection
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.sessions.LaunchSession
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.analytics.FirebaseAnalytics

import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import java.util.Locale

import kotlin.reflect.KClass

/**
 * Screen that drives photo casting; bindViewModel reads listPhoto and the dialogs, so it depends
 * on initView having filled them first.
 */
class CastPhotoActivity : BaseActivity<CastPhotoViewModel, ActivityCastPhotoBinding>(),
    IConnectTV {
    /**
     * Working copy of the photos shown in the strip; navigation finds the current photo by
     * scanning for isSelect rather than keeping an index.
     */
    lateinit var listPhoto: ArrayList<TypeModel>
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Photos received from the intent; it stays empty when no bundle arrives, which leaves
     * listPhoto empty too.
     */
    private lateinit var listImage: List<TypeModel>
    /**
     * Set by the play/pause button; it is true while the pause icon is shown.
     */
    private var autoNext = false
    /**
     * Cycles with each tap: from 1 it goes to 2, which turns autoNext on and resets the counter to
     * 0; the next tap makes it 1 and turns autoNext off, so taps alternate.
     */
    private var checkPlayOrPause = 1
    /**
     * The photo fields are only assigned when the intent bundle is present; photoSelect is read
     * only when listImage is non-empty, which also needs that bundle.
     */
    private lateinit var photoSelect: String
    private lateinit var photoPath: String
    private lateinit var photoName: String
    private lateinit var photoType: String
    lateinit var adapter: CastPhotoAdapter
    /**
     * Number of rotate taps on the current photo; every change of photo resets it to 0 so the next
     * rotation starts from the unrotated file.
     */
    private var countClickRotate = 0
    /**
     * Rotation gate: false at start, set true only when the service broadcasts ACTION_IDLE, and
     * cleared again after each rotated photo is sent.
     */
    private var checkAllowClickRotate = false
    var posi = -1
    private var ranStart = 54612
    private var ranEnd = 61245
    private var server: WebServer? = null
    private lateinit var dialogDisconnectTv: DialogDisconnectTV
    internal lateinit var dialogFeedback: DialogFeedback
    internal lateinit var dialogTelriVik: DialogTelriVik
    private lateinit var popupMenuCast: PopupMenuMain
    private lateinit var app: App
    /**
     * Path of the most recent rotated copy written by saveImage; it is empty until the first
     * successful save.
     */
    private var previousRotatePath = ""
    private var mediaControl: MediaControl? = null
    private val TAG = "CastPhotoActivity"
    /**
     * Last item reported in a service broadcast; it is null when the broadcast carries none.
     */
    private var typeModel: TypeModel? = null

    private var launchSession: LaunchSession? = null

    /**
     * Sends a bare action code to ForegroundService. From Android O on, startForegroundService is
     * used, and the platform then expects the service to call startForeground soon after it
     * starts.
     */
    private fun sendActionToService(action: Int) {
        val intentForegroundService = Intent(
            this@CastPhotoActivity,
            ForegroundService::class.java
        ).putExtra("action_service", action)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intentForegroundService)
        } else {
            startService(intentForegroundService)
        }
    }

    /**
     * The receiver is registered here and unregistered in onDestroy, so each registration is
     * matched once over the activity's life.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocalBroadcastManager.getInstance(this@CastPhotoActivity)
            .registerReceiver(broadCastReceiver, IntentFilter("send_data_to_activity"))
    }

    override fun getContentView(): Int {
        return R.layout.activity_cast_photo
    }

    override fun initView() {
        mDataBinding!!.linearHeader.findViewById<ImageView>(R.id.img_back).tap {
            onBackPressed()
        }
        mDataBinding!!.linearHeader.findViewById<ImageView>(R.id.iv_menu_cast_photo).visibility =
            View.VISIBLE
        mDataBinding!!.linearHeader.findViewById<ImageView>(R.id.img_cast).visibility = View.VISIBLE
        mDataBinding!!.linearHeader.findViewById<RelativeLayout>(R.id.rl_background)
            .setBackgroundColor(getColor(R.color.color_1C1D1E_cast))
        // Both lists start empty on every initView run, so the strip holds only what this intent
        // brings.
        listPhoto = ArrayList()
        listImage = ArrayList()
        // Device callbacks reach this activity through app.onConnectTV, so this assignment must
        // precede any connection attempt.
        app = App()
        app.onConnectTV = this
        // Builds dialogTelriVik, which is lateinit and is used by the cast button and by
        // deviceListener.
        setDialogCast()
        // The cast icon mirrors the shared device; media capabilities are fetched only when that
        // device is already connected.
        if (Constants.mTV != null) {
            if (Constants.mTV != null) {
                if (Constants.mTV!!.isConnected) {
                    mediaPlayer = Constants.mTV!!.getCapability(
                        MediaPlayer::class.java
                    )
                    mediaControl = Constants.mTV!!.getCapability(
                        MediaControl::class.java
                    )
                    mDataBinding!!.linearHeader.findViewById<ImageView>(R.id.img_cast)
                        .setImageResource(R.drawable.ic_cast_connect)
                } else {
                    mDataBinding!!.linearHeader.findViewById<ImageView>(R.id.img_cast)
                        .setImageResource(R.drawable.ic_cast_disconnect)
                }
            }
        } else {
            mDataBinding!!.linearHeader.findViewById<ImageView>(R.id.img_cast)
                .setImageResource(R.drawable.ic_cast_disconnect)
        }
        // Every key must match what the caller put in the bundle; a missing string or list throws
        // at its !!.
        val bundle = intent.getBundleExtra("intent bundle photo")
        if (bundle != null) {
            printLog(Constants.getLocalIpStr(this))
            listImage = bundle.getParcelableArrayList("intent list image")!!
            photoSelect = bundle.getString("intent bundle photo select")!!
            photoPath = bundle.getString("intent bundle photo path")!!
            photoName = bundle.getString("intent bundle photo name")!!
            photoType = bundle.getString("intent bundle photo type")!!
            val typeModel = TypeModel()
            typeModel.path = photoPath
            typeModel.name = photoName
            typeModel.dataType = photoType
            // The opened photo is cast immediately from its path, name and type, before the strip
            // is built.
            startToService(typeModel, "image")
        }

        // Each item is copied into a fresh TypeModel, with isSelect true only where its image
        // equals photoSelect. For three photos where only the second matches, the flags are false,
        // true, false. When nothing matches, no photo is selected; when several match, several are
        // flagged.
        if (listImage.size > 0) {
            for (i in listImage.indices) {
                if (photoSelect == listImage[i].image) {
                    listPhoto.add(
                        TypeModel(
                            listImage[i].id,
                            listImage[i].path,
                            listImage[i].image,
                            listImage[i].name,
                            listImage[i].size,
                            listImage[i].duration,
                            listImage[i].dataType,
                            listImage[i].dateCreated,
                            listImage[i].folderPlaylist,
                            true
                        )
                    )
                } else {
                    listPhoto.add(
                        TypeModel(
                            listImage[i].id,
                            listImage[i].path,
                            listImage[i].image,
                            listImage[i].name,
                            listImage[i].size,
                            listImage[i].duration,
                            listImage[i].dataType,
                            listImage[i].dateCreated,
                            listImage[i].folderPlaylist,
                            false
                        )
                    )
                }
            }
        }
        // Overflow menu: Help opens HelpActivity and Settings opens SettingsActivity with an empty
        // bundle.
        popupMenuCast =
            PopupMenuMain(
                this, R.layout.dot_menu_cast_video_audio,
                object : PopupMenuMain.PopupMenuCustomOnClickListener {
                    override fun onClick(menuItemId: Int) {
                        when (menuItemId) {
                            R.id.tv_help -> {
                                val intentHelp = Intent(this@CastPhotoActivity, HelpActivity::class.java)
                                startActivity(intentHelp)
                            }
                            R.id.tv_settings -> {
                                val bundle = Bundle()
                                showActivity(SettingsActivity::class.java, bundle)

                            }
                        }
                    }
                }
            )
        // The native ad shows only for users without a purchase and while the "remoteNativeImage"
        // flag in the MY_PRE preferences is true; the flag counts as true when it was never
        // stored.
        val ads =  AppPurchase.getInstance().isPurchased(this@CastPhotoActivity)
        val isShowAdsNative = this@CastPhotoActivity.getSharedPreferences(
            "MY_PRE",
            Context.MODE_PRIVATE
        ).getBoolean("remoteNativeImage", true)
        if (!ads && isShowAdsNative) {
            loadNativeImage()
            mDataBinding!!.frAds.visibility = View.VISIBLE
        } else {
            mDataBinding!!.frAds.visibility = View.GONE
        }


    }

    /**
     * Requests the native ad into frAds with a shimmer placeholder. A thrown request clears the
     * container, and so does having no network, even after the request was started.
     */
    private fun loadNativeImage() {
        try {
            NativeAdHelper(
                this@CastPhotoActivity,
                this@CastPhotoActivity,
                NativeAdConfig(
                    "YOUR_NATIVE_AD_UNIT_ID",
                    true,
                    true,
                    R.layout.layout_native_cast
                )
            ).apply {
                setNativeContentView(mDataBinding!!.frAds)
                setShimmerLayoutView(findViewById<ShimmerFrameLayout>(R.id.shimmer_native_cast))
                requestAds(NativeAdParam.Request.create())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mDataBinding!!.frAds.removeAllViews()
        }
        if (!haveNetworkConnection(this@CastPhotoActivity)) {
            mDataBinding!!.frAds.removeAllViews()
        }
    }

    /**
     * Loads the preview and title from the selected photo; when several are flagged, the last one
     * wins.
     */
    override fun bindViewModel() {
        for (i in listPhoto.indices) {
            if (listPhoto[i].isSelect) {
                Glide.with(this@CastPhotoActivity).load(Uri.parse(listPhoto[i].image))
                    .into(mDataBinding!!.ivPhotoShow)
                mDataBinding!!.linearHeader.findViewById<TextView>(R.id.tv_toolbar).text =
                    listPhoto[i].name
            }
        }
        // On a strip tap, all flags are cleared before the tapped photo is marked, which keeps a
        // single selection. The rotation count is reset, the preview is reloaded and the photo is
        // cast.
        adapter = CastPhotoAdapter(this@CastPhotoActivity, listPhoto) { photo ->
            for (j in listPhoto.indices) {
                listPhoto[j].isSelect = false
            }
            photo.isSelect = true
            adapter.notifyDataSetChanged()
            countClickRotate = 0
            Glide.with(this@CastPhotoActivity).load(Uri.parse(photo.image))
                .into(mDataBinding!!.ivPhotoShow)
            mDataBinding!!.linearHeader.findViewById<TextView>(R.id.tv_toolbar)!!.text =
                photo.name
            startToService(photo, "image")
        }
        mDataBinding!!.rvPhoto.adapter = adapter
        mDataBinding!!.rvPhoto.layoutManager =
            LinearLayoutManager(this@CastPhotoActivity, RecyclerView.HORIZONTAL, false)
        mDataBinding!!.linearPlayOrPausePhoto.tap {
            checkPlayOrPause++
            when (checkPlayOrPause) {
                1 -> {
                    autoNext = false
                    mDataBinding!!.ivPlayOrPausePhoto.setImageResource(R.drawable.ic_play_cast_photo)
                }
                2 -> {
                    autoNext = true
                    mDataBinding!!.ivPlayOrPausePhoto.setImageResource(R.drawable.ic_pause_cast_photo)
                    checkPlayOrPause = 0
                }
            }
        }
        // Finds the selected index p by a full scan; p stays 0 when nothing is selected. With five
        // photos, p = 4 shows the "cannot forward" toast, while p = 2 selects, scrolls to and
        // casts index 3.
        mDataBinding!!.linearNextPhoto.tap {
            countClickRotate = 0
            var p = 0
            for (i in listPhoto.indices) {
                if (listPhoto[i].isSelect) {
                    p = i
                }
            }
            when (p) {
                listPhoto.size - 1 -> {
                    Toast.makeText(
                        this@CastPhotoActivity,
                        getString(R.string.cannot_forward),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
                else -> {
                    for (i in listPhoto.indices) {
                        listPhoto[i].isSelect = false
                    }
                    listPhoto[p + 1].isSelect = true
                    mDataBinding!!.rvPhoto.scrollToPosition(p + 1)
                    adapter.notifyDataSetChanged()
                    Glide.with(this@CastPhotoActivity).load(Uri.parse(listPhoto[p + 1].image))
                        .into(mDataBinding!!.ivPhotoShow)
                    mDataBinding!!.linearHeader.findViewById<TextView>(R.id.tv_toolbar).text =
                        listPhoto[p + 1].name
                    startToService(listPhoto[p + 1], "image")
                }
            }
        }
        // Mirror of next. p = 0 shows the "cannot back" toast, which also happens when nothing is
        // selected, since p then defaults to 0.
        mDataBinding!!.linearBackPhoto.tap {
            countClickRotate = 0
            var p = 0
            for (i in listPhoto.indices) {
                if (listPhoto[i].isSelect) {
                    p = i
                }
            }
            when (p) {
                0 -> {
                    Toast.makeText(
                        this@CastPhotoActivity,
                        getString(R.string.cannot_back_cast),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                else -> {
                    for (i in listPhoto.indices) {
                        listPhoto[i].isSelect = false
                    }
                    listPhoto[p - 1].isSelect = true
                    mDataBinding!!.rvPhoto.scrollToPosition(p - 1)
                    adapter.notifyDataSetChanged()
                    Glide.with(this@CastPhotoActivity).load(Uri.parse(listPhoto[p - 1].image))
                        .into(mDataBinding!!.ivPhotoShow)
                    mDataBinding!!.linearHeader.findViewById<TextView>(R.id.tv_toolbar).text =
                        listPhoto[p - 1].name
                    startToService(listPhoto[p - 1], "image")
                }
            }
        }

        mDataBinding!!.linearHeader.findViewById<ImageView>(R.id.iv_menu_cast_photo).tap {
            popupMenuCast.show(mDataBinding!!.linearHeader.findViewById<ImageView>(R.id.iv_menu_cast_photo))
        }
        mDataBinding!!.linearHeader.findViewById<ImageView>(R.id.img_cast).tap {
            hConnectToggle()
        }
        // Rotation is refused with a toast only while a device whose friendly name contains the
        // checked vendor string is connected; with no device the name is empty and the check
        // passes.
        mDataBinding!!.linearRotate.tap {
            val isSamsungTV = (Constants.mTV?.friendlyName ?: "").uppercase(Locale.getDefault()).contains("SAMSUNG")
            if (isSamsungTV && Constants.mTV?.isConnected == true) {
                Toast.makeText(
                    this@CastPhotoActivity,
                    getString(R.string.this_device_is_not_supported),
                    Toast.LENGTH_SHORT
                ).show()

                return@tap
            }
            // ACTION_IDLE is sent on every tap that passes the vendor check, before the gate is
            // tested.
            sendActionToService(ForegroundService.ACTION_IDLE)
            if (checkAllowClickRotate) {
                countClickRotate++
                for (i in listPhoto.indices) {
                    if (listPhoto[i].isSelect) {
                        // Decodes the original file at the photo's path through the content
                        // resolver, so each rotation works on the untouched source at full size.
                        var bitmap = MediaStore.Images.Media.getBitmap(
                            contentResolver,
                            Uri.fromFile(File(listPhoto[i].path))
                        )
                        val matrix = Matrix()
                        // The angle counts from the original file at listPhoto[i].path, not from the
                        // last rotated copy. For example, the third tap rotates the source by 3 *
                        // 90 = 270 degrees. The counter is not wrapped, so a fifth tap asks for
                        // 450, which looks the same as 90.
                        matrix.postRotate((countClickRotate * 90).toFloat())
                        // Builds a filtered copy with the matrix applied; a 90 or 270 degree turn
                        // swaps the width and height.
                        bitmap = Bitmap.createBitmap(
                            bitmap,
                            0,
                            0,
                            bitmap.width,
                            bitmap.height,
                            matrix,
                            true
                        )
                        // saveImage sets previousRotatePath, which the TypeModel below sends to
                        // the service. It must run before that TypeModel is built; when the copy
                        // cannot be written, nothing is cast.
                        if (!saveImage(bitmap)) break
                        // Only the path and type are filled in; the rotated item carries no name.
                        val type = TypeModel()
                        type.path = previousRotatePath
                        type.dataType = ".jpg"
                        // Locks rotation until the service broadcasts idle again.
                        checkAllowClickRotate = false
                        startToService(type, "image")
                        break
                    }
                }
            } else {
                Toast.makeText(
                    this@CastPhotoActivity,
                    getString(R.string.please_wait),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Tells the service to stop, then closes the screen; this button uses a plain click
        // listener instead of tap.
        mDataBinding!!.linearStop.setOnClickListener {
            sendActionToService(ForegroundService.ACTION_STOP)
            finish()
        }
    }

    /**
     * Stops any running instance of the service and then starts it again, so the new item and
     * media type arrive as a fresh start. The extra keys must match what ForegroundService reads.
     */
    private fun startToService(type: TypeModel, typeForeGround: String) {
        val intentForegroundService = Intent(
            this@CastPhotoActivity,
            ForegroundService::class.java
        )
        if (Constants.isMyServiceRunning(this@CastPhotoActivity, ForegroundService::class.java)) {
            stopService(intentForegroundService)
        }

        intentForegroundService.putExtra("typeModelToForeGroundService", type)
        intentForegroundService.putExtra("typeMediaToForeGroundService", typeForeGround)
        startService(intentForegroundService)
    }

    /**
     * Writes the bitmap as a full-quality JPEG into the app's external pictures folder. Returns
     * false and leaves previousRotatePath unchanged when writing throws.
     */
    private fun saveImage(finalBitmap: Bitmap): Boolean {
        val root = this@CastPhotoActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString()
        val myDir = File(root)
        if (!myDir.exists()) {
            myDir.mkdirs()
        }
        // The name holds the current time in milliseconds, so each rotation makes a new file and
        // earlier copies stay on disk.
        val nameFile =
            "CastTV-" + "Rotate-" + Calendar.getInstance().timeInMillis.toString() + ".jpg"
        val file = File(myDir, nameFile)
        // A leftover file with the same name, from a save in the same millisecond, is replaced.
        if (file.exists()) file.delete()
        try {
            FileOutputStream(file).use { out ->
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
            }
            previousRotatePath = file.path
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Handles the shared device's connection events. UI work is posted to the main looper so views
     * and dialogs are touched on the main thread.
     */
    private val deviceListener: ConnectableDeviceListener = object : ConnectableDeviceListener {
        override fun onDeviceReady(device: ConnectableDevice) {
            // The device's service id is kept in Constants, and it is cleared again on disconnect
            // or failure.
            Constants.serviceId = device.serviceId
            FirebaseAnalytics.getInstance(this@CastPhotoActivity).logEvent("User_Connect_Success", Bundle())
            Handler(Looper.getMainLooper() ?: return).post {
                app.onConnectTV.onConnect()
                if (dialogTelriVik.isShowing) {
                    dialogTelriVik.dismiss()
                }
            }

        }

        // connectEnded detaches this listener and clears the shared device before the UI is told.
        override fun onDeviceDisconnected(device: ConnectableDevice) {
            Log.d(TAG, "onDeviceReady: c")
            connectEnded(Constants.mTV)
            Constants.serviceId = ""
            Handler(Looper.getMainLooper() ?: return).post {
                app.onConnectTV.onDisconnect()
            }
        }


        override fun onPairingRequired(
            device: ConnectableDevice,
            service: DeviceService,
            pairingType: DeviceService.PairingType
        ) {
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

        // connectFailed detaches, disconnects and drops the device, so a later tap on the cast
        // icon opens the picker again.
        override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError) {
            connectFailed(Constants.mTV)
            Constants.serviceId = ""
            Handler(Looper.getMainLooper() ?: return).post {
                app.onConnectTV.onFail()
            }
        }
    }

    // Receives state updates from ForegroundService
    private val broadCastReceiver = object : BroadcastReceiver() {
        // The item from each broadcast is stored; a missing action reads as -1 and a null intent
        // as null, and neither matches a branch.
        override fun onReceive(context: Context?, intent: Intent?) {
            typeModel = intent?.getParcelableExtra("typeModel")
            val action = intent?.getIntExtra("action", -1)
            when (action) {
                ForegroundService.ACTION_IDLE -> {
                    checkAllowClickRotate = true
                }
                ForegroundService.ACTION_STOP -> {
                    finish()
                }
            }
        }
    }

    /**
     * A connected device leads to the disconnect dialog titled with its friendly name; otherwise
     * the device picker is shown.
     */
    private fun hConnectToggle() {
        if ((Constants.mTV != null) && Constants.mTV!!.isConnected) {
            setDialogDisconnectTV("Connect to " + Constants.mTV?.friendlyName)
        } else {
            dialogTelriVik.show()
        }
    }

    /**
     * The picker takes five callbacks: open Help, open the web browser, send feedback, close the
     * picker, and connect the device that was picked.
     */
    private fun setDialogCast() {
        dialogTelriVik = DialogTelriVik(this@CastPhotoActivity,true,
            {
                showActivity(HelpActivity::class.java)
            },{
                showActivity(CastWebBrowserActivity::class.java, null)

            },{
                // Feedback sends an email to SharePrefUtils.email1 with the body "device: help"
                // through a chooser; when no app can take it, a toast is shown instead.
                dialogFeedback =
                    DialogFeedback(this@CastPhotoActivity,false,{device,help->
                        val emailIntent = Intent(Intent.ACTION_SEND)
                        emailIntent.type = "message/rfc822"
                        emailIntent.putExtra(
                            Intent.EXTRA_EMAIL, arrayOf<String>(
                                SharePrefUtils.email1
                            )
                        )
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject")
                        emailIntent.putExtra(Intent.EXTRA_TEXT, "$device: $help")

                        try {
                            startActivity(
                                Intent.createChooser(
                                    emailIntent,
                                    "Send mail..."
                                )
                            )
                        } catch (ex: ActivityNotFoundException) {
                            Toast.makeText(
                                this@CastPhotoActivity,
                                getString(R.string.there_are_no_email),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    },{
                        // Returning from feedback reopens the picker, but only when the feedback
                        // dialog is still showing.
                        if (dialogFeedback.isShowing) {
                            dialogFeedback.dismiss()
                            dialogTelriVik.show()
                        }
                    })
                // The picker is dismissed before feedback appears, so only one of the two dialogs
                // is visible at a time.
                dialogTelriVik.dismiss()
                dialogFeedback.show()
            },{
                if (dialogTelriVik.isShowing) {
                    dialogTelriVik.dismiss()
                }
            },{device ->
                // The old device is let go of first, so its late disconnect report cannot clear
                // the picked one.
                if (Constants.mTV != null) {
                    Constants.mTV?.removeListener(deviceListener)
                    Constants.mTV?.disconnect()
                    Constants.mTV = null
                }
                // connect() returns before the result; success or failure arrives later through
                // deviceListener.
                Constants.mTV = device
                Constants.mTV?.addListener(deviceListener)
                Constants.mTV?.connect()
            })
    }

    /**
     * Confirming stops the cast service and disconnects a connected device, and sends stop again
     * if the service is still running afterwards. It then detaches deviceListener and clears the
     * shared device. Since the listener is detached, the icon update is posted here directly
     * rather than left to onDeviceDisconnected.
     */
    private fun setDialogDisconnectTV(message: String) {
        dialogDisconnectTv = DialogDisconnectTV(this@CastPhotoActivity, false, message
        , {
            sendActionToService(ForegroundService.ACTION_STOP)
            if (Constants.mTV != null) {
                if (Constants.mTV != null && Constants.mTV!!.isConnected) {
                    Constants.mTV!!.disconnect()
                    if (Constants.isMyServiceRunning(this@CastPhotoActivity, ForegroundService::class.java)) {
                        sendActionToService(ForegroundService.ACTION_STOP)
                    }
                }
                Constants.mTV?.removeListener(deviceListener)
                Constants.mTV = null
                Handler(Looper.getMainLooper() ?: return@DialogDisconnectTV).post {
                    app.onConnectTV.onDisconnect()
                }
            }
            if (dialogDisconnectTv.isShowing) {
                dialogDisconnectTv.dismiss()
            }
        })
        dialogDisconnectTv.show()
    }

    /**
     * Fetches MediaPlayer from the newly connected device and switches the icon to connected.
     */
    override fun onConnect() {
        mediaPlayer = Constants.mTV?.getCapability(MediaPlayer::class.java)
        mDataBinding!!.linearHeader.findViewById<ImageView>(R.id.img_cast)
            .setImageResource(R.drawable.ic_cast_connect)
        Toast.makeText(this@CastPhotoActivity, getString(R.string.connected), Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Any exception while updating the icon is only logged, so the disconnect path cannot crash
     * here.
     */
    override fun onDisconnect() {
        try {
            mDataBinding!!.linearHeader.findViewById<ImageView>(R.id.img_cast)
                .setImageResource(R.drawable.ic_cast_disconnect)
            mediaPlayer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFail() {
        mDataBinding!!.linearHeader.findViewById<ImageView>(R.id.img_cast)
            .setImageResource(R.drawable.ic_cast_disconnect)
        mediaPlayer = null
        Toast.makeText(this@CastPhotoActivity, getString(R.string.failed), Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Logs the address of the failed device, then releases the current shared device in the same
     * order as the picker does.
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
     * Unlike connectFailed, this does not call disconnect, because the device has already reported
     * it is disconnected.
     */
    fun connectEnded(device: ConnectableDevice?) {
        if (Constants.mTV != null) {
            Constants.mTV!!.removeListener(deviceListener)
        }
        Constants.mTV = null
        mediaPlayer = null
    }

    /**
     * Unregisters the receiver and detaches deviceListener, so a device that outlives this screen
     * no longer calls back into it; the shared device itself stays connected.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this@CastPhotoActivity).unregisterReceiver(broadCastReceiver)
        Constants.mTV?.removeListener(deviceListener)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }



    /**
     * Tells the base class which view model type to create for this screen.
     */
    override fun createViewModel(): Class<CastPhotoViewModel>? {
        return CastPhotoViewModel::class.java
    }

    override fun switchFragment(fragment: KClass<*>, data: Bundle?, isAddToBackStack: Boolean) {

    }

    override fun onFragmentResumed(fragment: BaseFragment<*, *>) {

    }
}
