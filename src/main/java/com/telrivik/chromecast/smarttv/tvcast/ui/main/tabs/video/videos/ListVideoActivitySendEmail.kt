/*
 * Callback that opens a chooser for an email to SharePrefUtils.email1, with the body "device:
 * help". For example, "Pixel" and "no sound" give "Pixel: no sound". If no app accepts the intent,
 * a toast is shown instead.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video.videos

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast

import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.local.SharePrefUtils

class ListVideoActivitySendEmail(private val activity: ListVideoActivity) : (String, String) -> Unit {
    override fun invoke(device: String, help: String) {
        val email = Intent(Intent.ACTION_SEND)
        // The message/rfc822 type narrows the chooser toward email apps.
        email.type = "message/rfc822"
        email.putExtra(Intent.EXTRA_EMAIL, arrayOf(SharePrefUtils.email1))
        email.putExtra(
            Intent.EXTRA_SUBJECT,
            "Subject"
        )
        email.putExtra(
            Intent.EXTRA_TEXT,
            "$device: $help"
        )
        try {
            activity.startActivity(Intent.createChooser(email, "Send mail..."))
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(
                activity,
                activity.getString(R.string.there_are_no_email),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
