/*
 * Sends the device name and help text by email to the address stored in SharePrefUtils.email1,
 * through the system chooser; if no app can take the intent, a short toast is shown instead.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.local.SharePrefUtils

internal class EmailHelpAction(private val activity: MainActivity) : Function2<String, String, Unit> {
    override fun invoke(device: String, help: String) {
        val emailIntent = Intent(Intent.ACTION_SEND)
        // The message/rfc822 type limits the chooser to apps that handle email.
        emailIntent.type = "message/rfc822"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(SharePrefUtils.email1))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject")
        // For example, device "TV" and help "No sound" give the body "TV: No sound".
        emailIntent.putExtra(Intent.EXTRA_TEXT, "$device: $help")

        try {
            activity.startActivity(Intent.createChooser(emailIntent, "Send mail..."))
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(
                activity, activity.getString(R.string.there_are_no_email),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
