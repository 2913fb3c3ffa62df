/*
 * Shows the images that ListImageViewModel loads in a grid, and casts a tapped image once the
 * shared Constants.mTV device is connected; otherwise the device picker opens. A device picked in
 * DialogTelriVik becomes mTV, gets deviceListener and is connected. The listener's callbacks post
 * to app.onConnectTV, which points back to this activity, so onConnect, onDisconnect and onFail
 * redraw the toolbar cast icon on the main thread. bindViewModel uses the adapter and dialog
 * fields that initView creates, so initView must have run before it.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.image.images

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

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ads.control.billing.AppPurchase
import com.ads.control.helper.adnative.NativeAdConfig
import com.ads.control.helper.adnative.NativeAdHelper
import com.ads.control.helper.adnative.params.NativeAdParam
import com.telrivik.chromecast.smarttv.tvcast.App
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.callback.IConnectTV
import com.telrivik.chromecast.smarttv.tvcast.connect_sdk_tv.DialogTelriVik
import com.telrivik.chromecast.smarttv.tvcast.data.local.SharePrefUtils
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityListImageBinding
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogDisconnectTV
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogFeedback
import com.telrivik.chromecast.smarttv.tvcast.service.ForegroundService
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_photo.CastPhotoActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_web_browser.CastWebBrowserActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.help.HelpActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.image.adapter.ListImageFolderAdapter
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants.mTV
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants.sampleImagePath
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.haveNetworkConnection
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.command.ServiceCommandError
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.analytics.FirebaseAnalytics

import kotlin.reflect.KClass

/**
 * Shows device images in a 4-column grid and casts a tapped image through CastPhotoActivity and
 * ForegroundService. It also owns the shared mTV connection and updates the cast icon through
 * IConnectTV.
 */
class ListImageActivity : BaseActivity<ListImageViewModel, ActivityListImageBinding>(),
    IConnectTV {
    /**
     * Created empty in initView. Each list emission in bindViewModel appends to it, in step with
     * listImage.
     */
    private lateinit var listImageFolderAdapter: ListImageFolderAdapter
    /**
     * Holds the same items as the adapter, in the same order. The whole list goes to
     * CastPhotoActivity, and when nothing loads it holds only the sample fallback item.
     */
    private var listImage: ArrayList<TypeModel> = ArrayList()
    private val TAG: String = "ListImageActivity"
    /**
     * Device picker. setDialogCast builds it in initView, and taps and device callbacks read it
     * afterwards.
     */
    lateinit var dialogTelriVik: DialogTelriVik
    /**
     * Replaced by a new DialogFeedback each time the picker's feedback callback runs.
     */
    lateinit var dialogFeedback: DialogFeedback
    /**
     * A new instance is built on every call to setDialogDisconnectTV.
     */
    private lateinit var dialogDisconnectTv: DialogDisconnectTV
    /**
     * A new App built in initView whose onConnectTV points back to this activity. Device callbacks
     * reach the UI only through it.
     */
    private lateinit var app: App
    /**
     * Attached to mTV only in setDialogCast's device callback. It is removed whenever mTV is
     * replaced, fails, is disconnected from the dialog, or this activity is destroyed. Its
     * callbacks post UI work to the main looper.
     */
    private val deviceListener: ConnectableDeviceListener = object : ConnectableDeviceListener {
        override fun onPairingRequired(
            device: ConnectableDevice,
            service: DeviceService,
            pairingType: DeviceService.PairingType
        ) {
            // Every pairing type falls into an empty branch, so no pairing prompt is shown here.
            when (pairingType) {
                DeviceService.PairingType.FIRST_SCREEN -> {}
                DeviceService.PairingType.PIN_CODE -> {}
                DeviceService.PairingType.NONE -> {}
                else -> {}
            }
        }

        override fun onConnectionFailed(
            device: ConnectableDevice,
            error: ServiceCommandError
        ) {
            // mTV is cleared at once on the callback thread, and only the UI notification is
            // posted.
            connectFailed(mTV)
            val mainLooper = Looper.getMainLooper()
            mainLooper?.let {
                Handler(mainLooper).post {
                    app.onConnectTV.onFail()
                }
            }
        }

        override fun onDeviceReady(device: ConnectableDevice) {
            // Logs the analytics event with an empty parameter bundle before the UI work is
            // posted.
            FirebaseAnalytics.getInstance(this@ListImageActivity)
                .logEvent("User_Connect_Success", Bundle())
            val mainLooper = Looper.getMainLooper()
            mainLooper?.let {
                Handler(mainLooper).post {
                    app.onConnectTV.onConnect()
                    // The picker stays open until the device reports ready. If the user already
                    // closed it, only the icon and toast change.
                    if (dialogTelriVik.isShowing) {
                        dialogTelriVik.dismiss()
                    }
                }
            }
        }

        override fun onDeviceDisconnected(device: ConnectableDevice) {
            Log.d(TAG, "onDeviceReady: c")
            // The device is already gone here, so mTV is only detached and cleared, without
            // calling disconnect().
            connectEnded(mTV)
            val mainLooper = Looper.getMainLooper()
            mainLooper?.let {
                Handler(mainLooper).post {
                    app.onConnectTV.onDisconnect()
                }
            }
        }

        // Changes to the device's capability lists are ignored.
        override fun onCapabilityUpdated(
            device: ConnectableDevice,
            added: List<String?>,
            removed: List<String?>
        ) {
        }
    }

    /**
     * Ends the activity directly, without returning to any earlier screen.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun initView() {
        mDataBinding.apply {
            toolbarImage.findViewById<TextView>(R.id.tv_toolbar).text = getString(R.string.Photos)
            val imgBack = toolbarImage.findViewById<ImageView>(R.id.img_back)
            imgBack.tap {
                onBackPressed()
            }
            val imgHelp = toolbarImage.findViewById<ImageView>(R.id.img_help)
            imgHelp.visibility = View.VISIBLE

            // Made visible here; its image is chosen below from mTV's state.
            toolbarImage.findViewById<ImageView>(R.id.img_cast).visibility = View.VISIBLE
            imgHelp.tap {
                showActivity(HelpActivity::class.java, Bundle())
            }

            rclListImage.apply {
                setHasFixedSize(true)
                // Four equal columns scrolling vertically. For example, nine images fill rows of
                // 4, 4 and 1.
                rclListImage.layoutManager =
                    GridLayoutManager(this.context, 4, RecyclerView.VERTICAL, false)
                // The click lambda gets the tapped TypeModel as it. The adapter starts with an
                // empty list that bindViewModel fills.
                listImageFolderAdapter = ListImageFolderAdapter(this.context, {
                    try {
                        val intent = Intent(this@ListImageActivity, CastPhotoActivity::class.java)
                        // A null device and a known but unconnected device both lead to the picker
                        // instead of casting.
                        if (mTV != null) {
                            if (mTV?.isConnected == true) {
                                // With an empty listImage a tap starts nothing, even when the
                                // device is connected.
                                if (listImage.size > 0) {
                                    val bundle = Bundle()
                                    // These bundle keys are read under the outer extra "intent
                                    // bundle photo". The full list travels along with the fields
                                    // of the tapped item.
                                    bundle.putParcelableArrayList("intent list image", listImage)
                                    bundle.putString("intent bundle photo select", it.image)
                                    bundle.putString("intent bundle photo name", it.name)
                                    bundle.putString("intent bundle photo date created", it.dateCreated)
                                    bundle.putString("intent bundle photo path", it.path)
                                    bundle.putString("intent bundle photo path", it.path)
                                    bundle.putString("intent bundle photo type", it.dataType)
                                    intent.putExtra("intent bundle photo", bundle)
                                    startActivity(intent)
                                    val intentForegroundService =
                                        Intent(
                                            this@ListImageActivity,
                                            ForegroundService::class.java
                                        )
                                    // A running ForegroundService is stopped; CastPhotoActivity
                                    // starts it again with the tapped item.
                                    val service =
                                        Constants.isMyServiceRunning(this@ListImageActivity, ForegroundService::class.java)
                                    if (service) {
                                        stopService(intentForegroundService)
                                    }
                                    intentForegroundService.putExtra("typeModelToForeGroundService", it)
                                    intentForegroundService.putExtra("listTypeModelToForeGroundService", listImage)
                                }
                            } else {
                                dialogTelriVik.show()
                            }
                        } else {
                            dialogTelriVik.show()
                        }

                    } catch (e: Exception) {
                        // Any exception thrown while the intents are built or started ends in one
                        // generic error toast.
                        Toast.makeText(this@ListImageActivity, getString(R.string.error), Toast.LENGTH_SHORT).show()
                    }
                }, ArrayList())
                adapter = listImageFolderAdapter

            }
            // The App must exist before setDialogCast, because the device callbacks it enables
            // post through app.onConnectTV.
            app = App()
            app.onConnectTV = this@ListImageActivity
            // dialogTelriVik is lateinit and used by taps and device callbacks, so it must be
            // built here before any of them can run.
            setDialogCast()

            // mTV outlives this screen, so the icon can show "connected" as soon as the screen
            // opens.
            if (mTV?.isConnected == true) {
                val imgCast = toolbarImage.findViewById<ImageView>(R.id.img_cast)
                imgCast.setImageResource(R.drawable.ic_cast_connect)
            } else {
                val imgCast = toolbarImage.findViewById<ImageView>(R.id.img_cast)
                imgCast.setImageResource(R.drawable.ic_cast_disconnect)
            }
            // Whether the ad area appears depends on purchase state and a stored preference.
            loadNativeImage()
        }
    }

    private fun loadNativeImage() {
        // Shown only for users who have not bought the app and when "remoteNativeAdd" in "MY_PRE"
        // is true. A missing key counts as true.
        val show =  !AppPurchase.getInstance().isPurchased(this) && getSharedPreferences("MY_PRE", MODE_PRIVATE).getBoolean("remoteNativeAdd", true)
        if (show){
            mDataBinding.frAds.visibility = View.VISIBLE
            try {
                // The config uses the large native layout, and the shimmer view is set as the
                // loading placeholder before the request.
                val helper = NativeAdHelper(
                    this,
                    this,
                    NativeAdConfig("ca-app-pub-0000000000000000/0000000000", true, true , R.layout.layout_native_large)
                )
                helper.setNativeContentView(mDataBinding.frAds)
                helper.setShimmerLayoutView(findViewById<ShimmerFrameLayout>(R.id.shimmer_large))
                helper.requestAds(NativeAdParam.Request.create())
            } catch (e: Exception) {
                // On failure the container is emptied but left visible.
                e.printStackTrace()
                mDataBinding.frAds.removeAllViews()
            }
            // Without network the container is emptied after the request was made, and it also
            // stays visible.
            if (!haveNetworkConnection(this@ListImageActivity)){
                mDataBinding.frAds.removeAllViews()
            }
        }else{
            mDataBinding.frAds.visibility = View.GONE
        }
    }

    /**
     * The connection may have changed while another screen such as CastPhotoActivity was on top,
     * so the icon is redrawn on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (mTV?.isConnected == true) {
            mDataBinding.toolbarImage.findViewById<ImageView>(R.id.img_cast)
                .setImageResource(R.drawable.ic_cast_connect)
        } else {
            mDataBinding.toolbarImage.findViewById<ImageView>(R.id.img_cast)
                .setImageResource(R.drawable.ic_cast_disconnect)
        }
    }

    override fun bindViewModel() {
        // The view model gets the progress bar to show while loading, and the launching intent.
        mViewModel.getImageDetails(this , mDataBinding.progressBar ,intent)
        mViewModel.liveListImage.observe(this) {
            // Empty emissions add nothing. Non-empty ones are appended to both lists, so positions
            // in the adapter and in listImage stay aligned.
            if (it.isNotEmpty()) {
                listImageFolderAdapter.addList(it)
                listImage.addAll(it)
            }
            // Falls back to a sample image when no images were loaded
            Handler().postDelayed({
                // Checked 100 ms after every emission. If the first emission is empty, the sample
                // is added and the size becomes 1; a later emission of 5 images appends after it,
                // giving 6. Because the size is then no longer 0, the sample is never added twice.
                if (listImage.size == 0) {
                    // A single placeholder item whose first argument is -1. Both its image and
                    // path come from sampleImagePath, and the remaining text fields are empty.
                    listImage.add(TypeModel(-1,
                        sampleImagePath ,
                        sampleImagePath,
                        "", "" , "" , "" , "" , "" , false))
                    listImageFolderAdapter.addList(listImage)
                }
            } , 100)
        }
        // The cast icon either offers to disconnect the current device or opens the picker.
        mDataBinding.toolbarImage.findViewById<ImageView>(R.id.img_cast).tap {
            hConnectToggle()
        }
    }

    private fun hConnectToggle() {
        if (mTV != null && mTV?.isConnected == true) {
            // The prompt text is "Connect to " followed by the device's friendly name.
            setDialogDisconnectTV("Connect to ${mTV?.friendlyName}")
        } else {
            dialogTelriVik.show()
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_list_image
    }

    override fun onFragmentResumed(fragment: BaseFragment<*, *>) {
    }

    override fun switchFragment(fragment: KClass<*>, bundle: Bundle?, addToBackStack: Boolean) {
    }

    override fun createViewModel(): Class<ListImageViewModel> {
        return ListImageViewModel::class.java
    }

    private fun setDialogCast() {
        // The callbacks open help, open the web browser, open feedback, close the picker, and take
        // the device the user chose.
        dialogTelriVik = DialogTelriVik(
            this@ListImageActivity,
            true,
            { showActivity(HelpActivity::class.java) },
            {
                showActivity(CastWebBrowserActivity::class.java, null)
            },
            {
                // The first callback gets the device text and the help text. The second runs when
                // the feedback dialog is closed and reopens the picker.
                dialogFeedback = DialogFeedback(this@ListImageActivity, false, { device, help ->
                    val intent = Intent(Intent.ACTION_SEND)
                    // The rfc822 type makes the chooser list mail apps. The recipient comes from
                    // SharePrefUtils.email1, and the body reads "device: help".
                    intent.type = "message/rfc822"
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(SharePrefUtils.email1))
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Subject")
                    intent.putExtra(Intent.EXTRA_TEXT, "$device: $help")
                    try {
                        startActivity(
                            Intent.createChooser(
                                intent,
                                "Send mail..."
                            )
                        )
                    } catch (ex: ActivityNotFoundException) {
                        // Reached when no installed app can handle the send intent.
                        Toast.makeText(
                            this@ListImageActivity,
                            getString(R.string.there_are_no_email),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }, {
                    if (dialogFeedback.isShowing) {
                        dialogFeedback.dismiss()
                        dialogTelriVik.show()
                    }
                })
                // The picker is hidden while feedback is open, and the close callback above
                // reopens it.
                dialogTelriVik.dismiss()
                dialogFeedback.show()

            },
            { if (dialogTelriVik.isShowing) dialogTelriVik.dismiss() },
            {
                // Any previously chosen device is let go of (so its late disconnect report cannot
                // clear the picked one), disconnected and dropped before the picked one replaces it
                // in mTV.
                if (mTV != null) {
                    mTV?.removeListener(deviceListener)
                    mTV?.disconnect()
                    mTV = null
                }
                // The listener is added before connect() so that the ready or failed report for
                // this device reaches this activity.
                mTV = it
                mTV?.addListener(deviceListener)
                mTV?.connect()
            }
        )
    }

    private fun setDialogDisconnectTV(name: String) {
        // The confirm callback tears the connection down; the dialog closes whether or not mTV was
        // set.
        dialogDisconnectTv = DialogDisconnectTV(this, false, name, {
            if (mTV != null) {
                // disconnect() is called only while the device still reports a connection. The
                // listener is removed either way.
                if (mTV?.isConnected!!) {
                    mTV?.disconnect()
                }
                mTV?.removeListener(deviceListener)
                mTV = null
                // The icon update is posted here directly, because deviceListener is detached from
                // this device just above.
                val mainLooper = Looper.getMainLooper()
                mainLooper?.let {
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

    /**
     * Called on the main thread through app.onConnectTV after onDeviceReady.
     */
    override fun onConnect() {
        mDataBinding.toolbarImage.findViewById<ImageView>(R.id.img_cast)
            .setImageResource(R.drawable.ic_cast_connect)
        Toast.makeText(this, getString(R.string.connected), Toast.LENGTH_SHORT)
            .show()
    }

    override fun onDisconnect() {
        // Any running ForegroundService is sent ACTION_STOP before the icon turns to disconnected.
        val service = Constants.isMyServiceRunning(this, ForegroundService::class.java)
        if (service) {
            sendActionToService(ForegroundService.ACTION_STOP)
        }

        mDataBinding.toolbarImage.findViewById<ImageView>(R.id.img_cast)
            .setImageResource(R.drawable.ic_cast_disconnect)
    }

    /**
     * The action travels as the "action_service" extra. From API 26 (Android O) the service is
     * started with startForegroundService.
     */
    private fun sendActionToService(action: Int) {
        val intent = Intent(this, ForegroundService::class.java)
        intent.putExtra("action_service" , action)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
    }

    /**
     * Reached through app.onConnectTV after onConnectionFailed has already cleared mTV.
     */
    override fun onFail() {
        mDataBinding.toolbarImage.findViewById<ImageView>(R.id.img_cast)
            .setImageResource(R.drawable.ic_cast_disconnect)
        Toast.makeText(this, getString(R.string.failed), Toast.LENGTH_SHORT).show()
    }

    /**
     * Logs the failing address, then detaches the listener, disconnects and clears mTV.
     */
    fun connectFailed(device: ConnectableDevice?) {
        // The listener passes mTV itself, so the logged address is that of the device that just
        // failed.
        if (device != null) {
            Log.d("2ndScreenAPP", "Failed to connect to " + device.ipAddress)
        }
        if (mTV != null) {
            mTV?.removeListener(deviceListener)
            mTV?.disconnect()
            mTV = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the listener is detached. mTV stays connected and shared for other screens, but its
        // callbacks no longer reach this activity.
        mTV?.removeListener(deviceListener)
    }

    fun connectEnded(device: ConnectableDevice?) {
        mTV?.removeListener(deviceListener)
        mTV = null
    }
}
