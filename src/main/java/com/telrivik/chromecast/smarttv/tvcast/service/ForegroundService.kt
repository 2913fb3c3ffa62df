/*
 * Casts local files, web URLs and photos to the shared TV in Constants.mTV through Connect SDK,
 * and keeps a notification with play, pause and stop buttons. onStartCommand reads the item, its
 * list, a media-type string and an action code from the intent. For local files it starts a
 * WebServer on a random free port and gives the TV a URL for it, while paths containing "http" go
 * straight to the TV. A successful launch stores the session and media control that later actions
 * use, and play-state updates and actions go out to the activity as local broadcasts. mTypeModel,
 * isPlaying, retried, launchSession and server are shared by the launch, retry and notification
 * code, so their order of update matters.
 */
package com.telrivik.chromecast.smarttv.tvcast.service

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.telrivik.chromecast.smarttv.tvcast.App
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.broadcast_receiver.PlayMediaNotiReceiver
import com.telrivik.chromecast.smarttv.tvcast.callback.IConnectTV
import com.telrivik.chromecast.smarttv.tvcast.callback.IPlayingTV
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.elonen.WebServer
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_video_audio.CastVideoAudioActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import com.telrivik.chromecast.smarttv.tvcast.utils.printLog
import com.connectsdk.core.MediaInfo
import com.connectsdk.service.DeviceService
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.PlaylistControl
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.sessions.LaunchSession
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.IOException
import java.net.ServerSocket
import java.util.Random

/**
 * onConnect, onDisconnect, onFail, onPlaying and the parameterless onError override the IConnectTV
 * and IPlayingTV callbacks. onSuccess(PlayStateStatus) and onError(ServiceCommandError?) are the
 * TV play-state listener that each successful launch subscribes.
 */
class ForegroundService : Service(), IConnectTV, IPlayingTV, MediaControl.PlayStateListener {
    /**
     * Action codes arrive in the "action_service" extra, travel in notification intents as
     * "play_media_receiver", and go out in broadcasts as "action". handleAction reacts only to
     * PLAY, PAUSE, STOP and START. ACTION_PREPARE is the default when no action is given.
     */
    companion object {
        val ACTION_PREPARE = 0
        val ACTION_PLAY = 1
        val ACTION_PAUSE = 2
        val ACTION_STOP = 3
        val ACTION_START = 4
        val ACTION_PLAYING = 5
        val ACTION_ERROR = 6
        val ACTION_IDLE = 7
        val ACTION_NEXT_BACK = 8
    }

    /**
     * The item being cast. The notification, the one-time retry and every broadcast read it.
     */
    private var mTypeModel: TypeModel? = null
    /**
     * Chooses whether the notification button shows pause or play. It changes only on local
     * actions and new items, never on TV play-state reports.
     */
    private var isPlaying = false
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Replaced on every start command, and null when the intent has no list.
     */
    private var mListTypeModel: ArrayList<TypeModel>? = null
    private var mediaControl: MediaControl? = null
    private var currentPos = 0L
    /**
     * Set by a successful launch. While it is non-null and the device resolves, castPhoto and
     * telriVikLocal only close it instead of launching.
     */
    private var launchSession: LaunchSession? = null
    private var volumeControl: VolumeControl? = null
    private var mPlaylistControl: PlaylistControl? = null
    /**
     * At most one server runs, because each new local cast stops the previous one first.
     */
    private var server: WebServer? = null
    /**
     * These go to nextFreePort as (from, span): random.nextInt(999) + 8000 gives ports 8000 to
     * 8998.
     */
    private var ranStart = 8000
    private var ranEnd = 999
    /** Set once the current item's failed launch has been tried again; a new item clears it. */
    private var retried = false

    /**
     * The service is started only and offers no binding.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Registering as App.instance.onPlayingTV lets the Playing state, handled in onSuccess, reach
     * this service's onPlaying.
     */
    override fun onCreate() {
        super.onCreate()
        mListTypeModel = arrayListOf()
        App.instance.onPlayingTV = this
        Constants.mTV?.connect()
    }

    /**
     * Stopping the server frees its port. The capability fields are cleared, but launchSession is
     * left as it is.
     */
    override fun onDestroy() {
        super.onDestroy()
        server?.stop()
        mediaPlayer = null
        mediaControl = null
        volumeControl = null
    }

    /**
     * Capabilities are read again on each call, so they become null when no TV is set.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            mediaPlayer = Constants.mTV?.getCapability(MediaPlayer::class.java)
            mediaControl = Constants.mTV?.getCapability(MediaControl::class.java)
            volumeControl = Constants.mTV?.getCapability(VolumeControl::class.java)
            // When a new item arrives, the old session is closed and cleared first. Otherwise the
            // cast methods would find a live session and only close it, and the web path, which
            // stops no server, would never relaunch.
            if (mediaPlayer != null && intent?.hasExtra("typeModelToForeGroundService") == true) {
                launchSession?.close(null)
                launchSession = null
            }
            mListTypeModel = intent?.getParcelableArrayListExtra<TypeModel>("listTypeModelToForeGroundService")
            val typeModel = intent?.getParcelableExtra<TypeModel>("typeModelToForeGroundService")
            val type = intent?.getStringExtra("typeMediaToForeGroundService")
            // A new item resets retried, so it gets its own single retry. The item is marked
            // playing and the notification is posted before the TV answers.
            if (typeModel != null) {
                mTypeModel = typeModel
                retried = false
                if (type == "video/audio") {
                    telriVikLocal(typeModel)
                } else {
                    castPhoto(typeModel)
                }
                isPlaying = true
                sendNotification(typeModel)
            }
            // An intent can carry both an item and an action; the cast starts first, then the
            // action runs. A null intent leaves actionService null and does nothing.
            val actionService = intent?.getIntExtra("action_service", ACTION_PREPARE)
            actionService?.let { action -> handleAction(action) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return START_NOT_STICKY
    }

    /**
     * PLAY and PAUSE set isPlaying and refresh the notification straight away, whatever the TV
     * answers, because their listeners are empty.
     */
    private fun handleAction(action: Int) {
        when (action) {
            ACTION_PLAY -> {
                mediaControl?.play(object : ResponseListener<Any> {
                    override fun onError(error: ServiceCommandError) {

                    }

                    override fun onSuccess(response: Any?) {

                    }
                })
                isPlaying = true
                sendNotification(mTypeModel)
                sendDataToActivity(ACTION_PLAY)

            }
            ACTION_PAUSE -> {
                mediaControl?.pause(object : ResponseListener<Any> {
                    override fun onError(error: ServiceCommandError) {

                    }

                    override fun onSuccess(response: Any?) {

                    }
                })
                isPlaying = false
                sendNotification(mTypeModel)
                sendDataToActivity(ACTION_PAUSE)
            }
            ACTION_STOP -> {
                // stopMediaControl needs Constants.mTV to be set, so it must run before the TV is
                // disconnected and cleared below. stopSelf only asks for a stop, so the broadcast
                // still goes out.
                stopMediaControl(mediaControl)
                stopSelf()
                if (Constants.mTV != null) {
                    Constants.mTV?.disconnect()
                    Constants.mTV = null
                }
                isPlaying = false
                sendDataToActivity(ACTION_STOP)
            }
            ACTION_START -> {
                sendDataToActivity(ACTION_START)
            }

        }
    }

    /**
     * Does nothing when no TV is set or no media control exists. Errors from the TV are ignored.
     */
    private fun stopMediaControl(mediaControl: MediaControl?) {

        if (Constants.mTV != null) {
            if (mediaControl != null) {
                mediaControl.stop(object : ResponseListener<Any> {
                    override fun onError(error: ServiceCommandError?) {

                    }

                    override fun onSuccess(`object`: Any?) {

                    }
                })
            }

        }
    }

    /**
     * The parameter shadows the field. Each call calls startForeground with the same ID 101, so
     * the shown notification is replaced rather than added.
     */
    private fun sendNotification(mTypeModel: TypeModel?) {

        // Tapping the notification body opens CastVideoAudioActivity.
        val intentPlayAudio = Intent(this, CastVideoAudioActivity::class.java)
        val pendingIntentPlayAudio = PendingIntent.getActivity(
            this,
            0,
            intentPlayAudio,
            PendingIntent.FLAG_IMMUTABLE
        )

        val myImage = BitmapFactory.decodeFile(mTypeModel?.path)
        val remoteViews = RemoteViews(packageName, R.layout.custom_notification)
        remoteViews.setTextViewText(R.id.tv_name, mTypeModel?.name)
        remoteViews.setTextViewText(R.id.tv_detail, mTypeModel?.duration)
        remoteViews.setImageViewResource(R.id.img_preview, R.drawable.ic_cast_play_on_phone)
        // While playing, the button shows the pause icon and sends ACTION_PAUSE; otherwise it
        // shows play and sends ACTION_PLAY.
        if (isPlaying) {
            remoteViews.setOnClickPendingIntent(R.id.img_play_or_pause, getPendingIntent(ACTION_PAUSE))
            remoteViews.setImageViewResource(R.id.img_play_or_pause, R.drawable.ic_pause_cast_photo)
        } else {
            if (!isPlaying) {
                remoteViews.setOnClickPendingIntent(R.id.img_play_or_pause, getPendingIntent(ACTION_PLAY))
                remoteViews.setImageViewResource(R.id.img_play_or_pause, R.drawable.ic_play_cast_photo)
            }
        }
        remoteViews.setOnClickPendingIntent(R.id.img_stop, getPendingIntent(ACTION_STOP))
        val notification = NotificationCompat.Builder(this, "cast_tv_service")
            .setSmallIcon(R.drawable.ic_cast_play_on_phone)
            .setSound(null)
            .setCustomContentView(remoteViews)
            .build()
        // This call puts the service in the foreground on every Android version, so casting and
        // its server go on while the notification shows.
        startForeground(101, notification)
    }

    /**
     * The action doubles as the request code. Extras do not make PendingIntents distinct, so codes
     * 1, 2 and 3 keep the play, pause and stop intents from sharing one PendingIntent.
     */
    private fun getPendingIntent(action: Int): PendingIntent {
        val intent = Intent(this, PlayMediaNotiReceiver::class.java)
        intent.putExtra("play_media_receiver", action)
        return PendingIntent.getBroadcast(applicationContext, action, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * The mime type comes from substring checks in order, so "jpg" and "jpeg" win over the later
     * checks.
     */
    private fun castPhoto(data: TypeModel) {
        try {
            var mimeType = ""
            // Unrecognised types leave mimeType empty; the server then answers with
            // "image/<type>", and the TV is told that type too.
            if (data.dataType.contains("jpg") || data.dataType.contains("jpeg")) {
                mimeType = "image/jpeg"
            } else if (data.dataType.contains("png")) {
                mimeType = "image/png"
            } else if (data.dataType.contains("gif")) {
                mimeType = "image/gif"
            }

            // The port is picked while the old server still holds its port, so that port is never
            // chosen again.
            val port = nextFreePort(ranStart, ranEnd)
            // Clearing launchSession here makes the check below take the launch branch.
            if (server != null) {
                server?.stop()
                launchSession = null
            }
            server = WebServer(data.path, mimeType.ifEmpty { "image/" + data.dataType.removePrefix(".") }, port)
            server?.start()
            val device: DeviceService? =
                if (launchSession == null || Constants.mTV == null) null else Constants.mTV?.getServiceByName(Constants.mTV?.serviceId)
            // With a live session and a resolved device, this pass only closes the session and
            // shows nothing.
            if (launchSession != null && device != null) {
                launchSession?.close(null)
            } else {
                printLog(data.path)
                try {
                    // The TV fetches the image from the address Constants.getPathLocal builds for
                    // this port.
                    val uri = Constants.getPathLocal(this, port)
                    showImage(uri, server?.mimeType, data.name, "")
                } catch (ioe: IOException) {
                    Log.w("Httpd", "The server could not start.")
                }
            }
        } catch (e: Exception) {
            printLog("error01")
        }
    }

    /**
     * The mime type is chosen by the first matching substring, falling back to "audio/mp3". For
     * example, ".m3u8" contains "m3u" and becomes "audio/mpeg-url".
     */
    private fun telriVikLocal(data: TypeModel) {
        try {
            var mimeType: String? = ""
            mimeType = if (data.dataType.contains("mp3")) {
                "audio/mpeg"
            } else if (data.dataType.contains("m3u")) {
                "audio/mpeg-url"
            } else if (data.dataType.contains("mp4")) {
                "video/mp4"
            } else if (data.dataType.contains("ogv")) {
                "video/ogg"
            } else if (data.dataType.contains("flv")) {
                "video/x-flv"
            } else if (data.dataType.contains("mov")) {
                "video/quicktime"
            } else {
                "audio/mp3"
            }
            // Any path containing "http" anywhere is sent to the TV as is; every other path is
            // served locally.
            if (!data.path.contains("http")) {

                val port = nextFreePort(ranStart, ranEnd)
                if (server != null) {
                    server?.stop()
                    launchSession = null
                }
                server = WebServer(data.path, mimeType, port)
                server?.start()
                val device: DeviceService? =
                    if (launchSession == null || Constants.mTV == null) null else Constants.mTV?.getServiceByName(Constants.mTV?.serviceId)
                if (launchSession != null && device != null) {
                    launchSession?.close(null)
                } else {
                    try {
                        val uri = Constants.getPathLocal(this, port)
                        playVideoOrAudio(uri, mimeType, data.name, "")
                    } catch (ioe: IOException) {
                        Log.w("Httpd", "The server could not start.")
                    }
                }
            } else {
                // This branch stops no server and leaves launchSession untouched, so a session
                // kept from an earlier item makes it only close that session.
                val device: DeviceService? =
                    if (launchSession == null || Constants.mTV == null) null else Constants.mTV?.getServiceByName(Constants.mTV?.serviceId)
                if (launchSession != null && device != null) {
                    launchSession?.close(null)
                } else {
                    try {
                        playVideoOrAudioWeb(data.path, mimeType, data.name, "")
                    } catch (ioe: IOException) {
                        Log.w("Httpd", "The server could not start.")
                    }
                }
            }
        } catch (e: Exception) {
            printLog("error01")
        }
    }

    /**
     * A null argument becomes the text "null" through toString. iconPath is not used.
     */
    private fun playVideoOrAudio(
        path: String?,
        mimeType: String?,
        title: String?,
        description: String?,
        iconPath: String? = null
    ) {
        try {
            val mediaInfo = MediaInfo.Builder(path.toString(), mimeType.toString())
                .setTitle(title.toString())
                .setDescription(description.toString())
                .build()
            // On success the session, the media control and the playlist control are stored for
            // handleAction. The play-state listener is subscribed, and an analytics event is
            // logged with an empty bundle.
            mediaPlayer?.playMedia(mediaInfo, true, object : MediaPlayer.LaunchListener {
                override fun onSuccess(ob: MediaPlayer.MediaLaunchObject) {
                    ob.mediaControl.subscribePlayState(this@ForegroundService)
                    launchSession = ob.launchSession
                    mediaControl = ob.mediaControl
                    mPlaylistControl = ob.playlistControl
                    val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this@ForegroundService)
                    val params = Bundle()
                    mFirebaseAnalytics.logEvent("Cast_device_success", params)
                }

                // A failure re-runs telriVikLocal with the current model once. That stops the
                // server, picks a new port and starts again; a second failure is left at that.
                override fun onError(error: ServiceCommandError) {
                    if (launchSession != null) {
                        launchSession?.close(null)
                    }
                    printLog("error")
                    if (mTypeModel != null && !retried) {
                        retried = true
                        telriVikLocal(mTypeModel!!)
                    }
                }

            })

        } catch (e: Exception) {
            printLog("error01")
        }
    }

    /**
     * Like playVideoOrAudio, but it keeps no playlist control and logs "Cast_web_success". A retry
     * goes through telriVikLocal, which for an http path comes back here.
     */
    private fun playVideoOrAudioWeb(
        path: String?,
        mimeType: String?,
        title: String?,
        description: String?,
        iconPath: String? = null
    ) {
        try {
            val mediaInfo = MediaInfo.Builder(path.toString(), mimeType.toString())
                .setTitle(title.toString())
                .setDescription(description.toString())
                .build()

            mediaPlayer?.playMedia(mediaInfo, true, object : MediaPlayer.LaunchListener {
                override fun onSuccess(ob: MediaPlayer.MediaLaunchObject) {
                    ob.mediaControl.subscribePlayState(this@ForegroundService)
                    launchSession = ob.launchSession
                    mediaControl = ob.mediaControl
                    val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this@ForegroundService)
                    val params = Bundle()
                    mFirebaseAnalytics.logEvent("Cast_web_success", params)
                }

                override fun onError(error: ServiceCommandError) {
                    if (launchSession != null) {
                        launchSession?.close(null)
                    }
                    printLog("error")
                    if (mTypeModel != null && !retried) {
                        retried = true
                        telriVikLocal(mTypeModel!!)
                    }
                }

            })
        } catch (e: Exception) {
            printLog("error01")
        }
    }

    /**
     * Success stores the session but not the media control, so handleAction keeps using whatever
     * control an earlier media launch left, or null.
     */
    private fun showImage(path: String?, mimeType: String?, title: String?, description: String?, iconPath: String? = "") {
        try {
            val mediaInfo = MediaInfo.Builder(path, mimeType)
                .setTitle(title)
                .setDescription(description)
                .build()

            mediaPlayer?.displayImage(mediaInfo, object : MediaPlayer.LaunchListener {
                override fun onSuccess(ob: MediaPlayer.MediaLaunchObject) {
                    ob.mediaControl.subscribePlayState(this@ForegroundService)
                    launchSession = ob.launchSession
                    val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this@ForegroundService)
                    val params = Bundle()
                    mFirebaseAnalytics.logEvent("Cast_device_success", params)
                }

                // Like the media path, a failed image launch re-runs castPhoto for the current
                // model once.
                override fun onError(error: ServiceCommandError) {
                    if (launchSession != null) {
                        launchSession?.close(null)
                    }
                    if (mTypeModel != null && !retried) {
                        retried = true
                        castPhoto(mTypeModel!!)
                    }

                }

            })

        } catch (e: Exception) {
            printLog("error")
        }
    }

    /**
     * Play-state subscription errors are only logged.
     */
    override fun onError(error: ServiceCommandError?) {
        printLog("error $error")
    }

    /**
     * Unknown and Idle are sent to the activity as ACTION_PREPARE and ACTION_IDLE. Paused,
     * Buffering and Finished are only logged, and a null status falls through to the empty branch.
     */
    override fun onSuccess(status: MediaControl.PlayStateStatus?) {
        when (status) {
            MediaControl.PlayStateStatus.Unknown -> {
                printLog("Unknown")
                sendDataToActivity(ACTION_PREPARE)
            }
            MediaControl.PlayStateStatus.Idle -> {
                printLog("Idle")
                sendDataToActivity(ACTION_IDLE)
            }

            MediaControl.PlayStateStatus.Playing -> {
                printLog("Playing")
                // Posting to the main looper makes onPlaying run on the main thread, whatever
                // thread delivered the status. With this service registered, it sends
                // ACTION_START.
                Looper.getMainLooper()?.let {
                    Handler(it).post {
                        App.instance.onPlayingTV.onPlaying()
                    }
                }
            }
            MediaControl.PlayStateStatus.Paused -> {
                printLog("Paused")
            }
            MediaControl.PlayStateStatus.Buffering -> {
                printLog("Buffering")
            }
            MediaControl.PlayStateStatus.Finished -> {
                printLog("Finished")
            }
            else -> {}
        }
    }


    /**
     * Only mediaPlayer is refreshed; media and volume control are set on launch or at the next
     * start command.
     */
    override fun onConnect() {
        mediaPlayer = Constants.mTV?.getCapability(MediaPlayer::class.java)
    }

    /**
     * With mediaPlayer null, launches do nothing until onConnect or the next start command reads
     * it again.
     */
    override fun onDisconnect() {
        mediaPlayer = null
    }

    override fun onFail() {
        mediaPlayer = null
    }

    override fun onPlaying() {
        sendDataToActivity(ACTION_START)
    }

    override fun onError() {
        sendDataToActivity(ACTION_ERROR)
    }

    /**
     * The broadcast stays inside the app. It carries the current item, which can be null, along
     * with the action and isPlaying.
     */
    private fun sendDataToActivity(action: Int) {
        val intent = Intent("send_data_to_activity")
        intent.putExtra("typeModel", mTypeModel)
        intent.putExtra("action", action)
        intent.putExtra("isPlaying", isPlaying)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * to is used as the size of the range, not its upper end. The loop keeps drawing until a port
     * is free.
     */
    private fun nextFreePort(from: Int, to: Int): Int {
        val random = Random()
        var port = random.nextInt(to) + from
        while (!isLocalPortFree(port)) {
            port = random.nextInt(to) + from
        }
        return port
    }

    /**
     * A port counts as free if a ServerSocket can bind it and close again. That holds only at the
     * moment of the check.
     */
    private fun isLocalPortFree(port: Int): Boolean {
        return try {
            ServerSocket(port).close()
            true
        } catch (e: IOException) {
            false
        }
    }
}
