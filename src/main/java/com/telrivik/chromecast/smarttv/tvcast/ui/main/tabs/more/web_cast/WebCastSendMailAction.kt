/*
 * Opens a chooser to send a feedback email to the address held in SharePrefUtils.email1, with the
 * device and help texts joined into the body.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.local.SharePrefUtils

class WebCastSendMailAction(private val activity: WebCastActivity) :
    ((String, String) -> Unit) {
    override fun invoke(device: String, help: String) {
        val emailIntent = Intent(Intent.ACTION_SEND)
        // The message/rfc822 type narrows the chooser to apps that handle email.
        emailIntent.type = "message/rfc822"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(SharePrefUtils.email1))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject")
        // The body reads "device: help", for example "Pixel: cannot connect".
        emailIntent.putExtra(Intent.EXTRA_TEXT, "$device: $help")
        try {
            activity.startActivity(
                Intent.createChooser(
                    emailIntent,
                    "Send mail..."
                )
            )
        } catch (ex: ActivityNotFoundException) {
            // Reached when no app can take the intent; the user sees a toast instead of the app
            // crashing.
            Toast.makeText(
                activity, activity.getString(R.string.there_are_no_email),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
