package com.telrivik.chromecast.smarttv.tvcast.data.local

import android.content.Context
import android.content.SharedPreferences

/**
 * Support addresses and links, and the rating state: whether the user has rated the app and how
 * many times the app has been opened (a session counts once it ends through the exit or rating
 * dialog).
 */
object SharePrefUtils {
    // Support mail: the rating mail goes to both, feedback and help mails to email1.
    const val email: String = "support@example.com"
    const val email1: String = "feedback@example.com"
    const val subject: String = "App feedback"
    const val privacy: String = "https://example.com/privacy-policy"
    const val termOfConditions: String = "https://example.com/terms-of-service"

    private const val PREF_NAME = "rate_app_pref"
    private const val KEY_RATED = "rated"
    private const val KEY_COUNT_OPEN_APP = "count_open_app"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun isRated(context: Context): Boolean = prefs(context).getBoolean(KEY_RATED, false)

    fun forceRated(context: Context) {
        prefs(context).edit().putBoolean(KEY_RATED, true).apply()
    }

    /** The first session counts as open number 1. */
    fun getCountOpenApp(context: Context): Int = prefs(context).getInt(KEY_COUNT_OPEN_APP, 1)

    fun increaseCountOpenApp(context: Context) {
        prefs(context).edit().putInt(KEY_COUNT_OPEN_APP, getCountOpenApp(context) + 1).apply()
    }
}
