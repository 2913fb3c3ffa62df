package com.telrivik.chromecast.smarttv.tvcast.data.local

import javax.inject.Qualifier

/**
 * Marks the String that names the preference file handed to PreferencesHelper.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class PreferenceInfo
