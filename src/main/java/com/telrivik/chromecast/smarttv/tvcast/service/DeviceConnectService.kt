package com.telrivik.chromecast.smarttv.tvcast.service

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.app.JobIntentService
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import com.telrivik.chromecast.smarttv.tvcast.utils.printLog

/**
 * Background work that keeps the TV connection: when the shared TV (Constants.mTV) has dropped
 * its connection, it is connected again. The App enqueues the work once at start-up.
 */
class DeviceConnectService : JobIntentService() {

    companion object {
        private const val JOB_ID = 1101

        fun enqueueWork(context: Context, work: Intent) {
            JobIntentService.enqueueWork(context, DeviceConnectService::class.java, JOB_ID, work)
        }
    }

    override fun onHandleWork(intent: Intent) {
        val device = Constants.mTV ?: return
        if (!device.isConnected) {
            printLog("DeviceConnectService reconnects " + device.friendlyName)
            // The screens' device listeners touch views, so the connection is made on the main
            // thread.
            Handler(Looper.getMainLooper()).post { device.connect() }
        }
    }
}
