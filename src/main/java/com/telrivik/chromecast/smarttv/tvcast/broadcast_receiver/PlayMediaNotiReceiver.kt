/*
 * Forwards a notification action to ForegroundService. It copies the int extra
 * "play_media_receiver" into the service intent's "action_service" extra and starts the service.
 */
package com.telrivik.chromecast.smarttv.tvcast.broadcast_receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.telrivik.chromecast.smarttv.tvcast.service.ForegroundService

import java.io.Serializable

class PlayMediaNotiReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {

        val action = intent?.getIntExtra("play_media_receiver", 0)
        val serviceIntent = Intent(context, ForegroundService::class.java)
        // The cast selects the Serializable putExtra overload, so the action is stored boxed, or
        // as null when the intent is null.
        serviceIntent.putExtra("action_service", action as Serializable?)
        context?.startService(serviceIntent)

    }

}
