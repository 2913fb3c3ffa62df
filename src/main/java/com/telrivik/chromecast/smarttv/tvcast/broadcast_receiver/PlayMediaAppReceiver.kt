/*
 * Receives a media-control broadcast and reads its extras: a parcelable "typeModel", an
 * "isPlaying" flag and an int "action". It matches that action against the ForegroundService play,
 * pause, stop and start codes. Both fields are overwritten on every broadcast, so they only ever
 * hold the latest one.
 */
package com.telrivik.chromecast.smarttv.tvcast.broadcast_receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.service.ForegroundService

class PlayMediaAppReceiver : BroadcastReceiver() {
    private var typeModel: TypeModel? = null
    private var isPlaying: Boolean = false

    override fun onReceive(context: Context?, intent: Intent?) {
        typeModel = intent?.getParcelableExtra("typeModel")
        isPlaying = intent?.getBooleanExtra("isPlaying", false) ?: false
        // Null when the intent is null, so no branch matches; a missing "action" extra reads as 0.
        val actionType = intent?.getIntExtra("action", 0)
        when {
            actionType == ForegroundService.ACTION_PLAY -> {
            }

            actionType == ForegroundService.ACTION_PAUSE -> {
            }

            actionType == ForegroundService.ACTION_STOP -> {
            }

            actionType == ForegroundService.ACTION_START -> {
            }
        }
    }


}
