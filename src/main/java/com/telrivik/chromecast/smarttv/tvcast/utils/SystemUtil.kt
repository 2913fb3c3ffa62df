package com.telrivik.chromecast.smarttv.tvcast.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Applies the language the user picked in the language list (MY_PRE "KEY_LANGUAGE") to the
 * given context's resources. With no language stored, the device language stays.
 */
object SystemUtil {
    private const val PREF_NAME = "MY_PRE"
    private const val KEY_LANGUAGE = "KEY_LANGUAGE"

    fun setLocale(context: Context?) {
        if (context == null) return
        val language = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            .getString(KEY_LANGUAGE, "")
        if (language.isNullOrEmpty()) return
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
