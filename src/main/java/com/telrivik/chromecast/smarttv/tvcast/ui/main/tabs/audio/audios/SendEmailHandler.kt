/*
 * Takes a device string and a help string, joins them as "device: help" in the mail body,
 * addresses it to SharePrefUtils.email1 and shows a chooser; a toast shows instead when no app can
 * take the intent.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.audio.audios

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.local.SharePrefUtils

// Opens a mail chooser with the feedback text
class SendEmailHandler(
    private val activity: ListAudioActivity
) : (String, String) -> Unit {
    override fun invoke(device: String, help: String) {
        val intent = Intent(Intent.ACTION_SEND)
        // This MIME type narrows the chooser to apps registered for email messages.
        intent.type = "message/rfc822"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(SharePrefUtils.email1))
        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject")
        intent.putExtra(Intent.EXTRA_TEXT, "$device: $help")
        try {
            activity.startActivity(Intent.createChooser(intent, "Send mail..."))
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(activity, activity.getString(R.string.there_are_no_email), Toast.LENGTH_SHORT).show()
        }
    }
}
