/*
 * Each getter reads one key from a single SharedPreferences opened at construction. Each setter
 * writes that key with edit().apply(), which updates the in-memory values at once and saves to
 * disk in the background. A key never written reads back as the Google prefix, GET_INDEX_GOOGLE or
 * false.
 */
package com.telrivik.chromecast.smarttv.tvcast.data.local

import android.content.Context
import android.content.SharedPreferences
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import javax.inject.Inject

/**
 * Keeps the app settings in the SharedPreferences file named prefFileName (App passes its own
 * file name). Values survive a new instance on the same file.
 */
class PreferencesHelper @Inject constructor(
    context: Context,
    @PreferenceInfo prefFileName: String
) : IPreferenceHelper {

    /**
     * MODE_PRIVATE keeps the file to this app. Android caches one SharedPreferences object per
     * file name in a process, so instances opened on the same name see each other's writes at
     * once.
     */
    private val mPrefs: SharedPreferences =
        context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE)

    /**
     * getString is declared nullable, so the elvis supplies the non-null String the interface
     * promises. Passing null to putString removes the key, so setKeySearchEngine(null) also reads
     * back as the Google prefix.
     */
    override fun getKeySearchEngine(): String =
        mPrefs.getString(PREF_KEY_SEARCH_ENGINE, Constants.GET_URL_GOOGLE) ?: Constants.GET_URL_GOOGLE

    override fun setKeySearchEngine(keySearchEngine: String?) {
        mPrefs.edit().putString(PREF_KEY_SEARCH_ENGINE, keySearchEngine).apply()
    }

    override fun getImmediateIndexSearchEngine(): Int =
        mPrefs.getInt(PREF_KEY_INDEX_SEARCH_ENGINE, Constants.GET_INDEX_GOOGLE)

    override fun setImmediateIndexSearchEngine(immediateIndexSearchEngine: Int) {
        mPrefs.edit().putInt(PREF_KEY_INDEX_SEARCH_ENGINE, immediateIndexSearchEngine).apply()
    }

    override fun getAdBlock(): Boolean = mPrefs.getBoolean(PREF_KEY_AD_BLOCK, false)

    override fun setAdBlock(adBlock: Boolean) {
        mPrefs.edit().putBoolean(PREF_KEY_AD_BLOCK, adBlock).apply()
    }

    override fun getImageBlock(): Boolean = mPrefs.getBoolean(PREF_KEY_IMAGE_BLOCK, false)

    override fun setImageBlock(imageBlock: Boolean) {
        mPrefs.edit().putBoolean(PREF_KEY_IMAGE_BLOCK, imageBlock).apply()
    }

    override fun getKeyGuide(): Boolean = mPrefs.getBoolean(PREF_KEY_GUIDE, false)

    override fun setKeyGuide(keyGuide: Boolean) {
        mPrefs.edit().putBoolean(PREF_KEY_GUIDE, keyGuide).apply()
    }

    companion object {
        /**
         * These strings are the stored keys, so renaming one leaves values saved under the old
         * name unread.
         */
        private const val PREF_KEY_SEARCH_ENGINE = "PREF_KEY_SEARCH_ENGINE"
        private const val PREF_KEY_INDEX_SEARCH_ENGINE = "PREF_KEY_INDEX_SEARCH_ENGINE"
        private const val PREF_KEY_AD_BLOCK = "PREF_KEY_AD_BLOCK"
        private const val PREF_KEY_IMAGE_BLOCK = "PREF_KEY_IMAGE_BLOCK"
        private const val PREF_KEY_GUIDE = "PREF_KEY_GUIDE"
    }
}
