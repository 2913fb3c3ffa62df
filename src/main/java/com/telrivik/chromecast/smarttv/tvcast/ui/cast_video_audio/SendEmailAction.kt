/*
 * Opens a chooser to send an email to the address stored in SharePrefUtils.email1. The body joins
 * the device text and the help text. A toast is shown when no app can take the request.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.cast_video_audio

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.local.SharePrefUtils

class SendEmailAction(private val activity: CastVideoAudioActivity) : (String, String) -> Unit {
    override fun invoke(device: String, help: String) {
        val intent = Intent(Intent.ACTION_SEND)
        // The "message/rfc822" type limits the chooser to apps that handle email messages.
        intent.type = "message/rfc822"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(SharePrefUtils.email1))
        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject")
        // The body is the two arguments joined by a colon and a space, for example "TV: no sound".
        intent.putExtra(Intent.EXTRA_TEXT, "${device}: ${help}")
        try {
            activity.startActivity(Intent.createChooser(intent, "Send mail..."))
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(
                activity, activity.getString(R.string.there_are_no_email),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
