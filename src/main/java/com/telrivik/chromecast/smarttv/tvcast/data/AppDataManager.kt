/*
 * Passes each of the five settings straight through to the injected preference helper and keeps no
 * copy. A value set here is read back from the helper, and the helper decides the defaults and how
 * values are stored.
 */
package com.telrivik.chromecast.smarttv.tvcast.data

import com.telrivik.chromecast.smarttv.tvcast.data.local.IPreferenceHelper
import javax.inject.Inject

/**
 * DataManager backed by the preference helper: every setting is read from and written to it.
 */
class AppDataManager @Inject constructor(
    private val mPreferencesHelper: IPreferenceHelper
) : DataManager {

    override fun getKeySearchEngine(): String = mPreferencesHelper.keySearchEngine

    /**
     * The parameter is nullable. What getKeySearchEngine returns after a null is stored depends on
     * the helper.
     */
    override fun setKeySearchEngine(keySearchEngine: String?) {
        mPreferencesHelper.keySearchEngine = keySearchEngine
    }

    /**
     * This index is stored separately from keySearchEngine, and nothing here keeps the index and
     * the prefix in step.
     */
    override fun getImmediateIndexSearchEngine(): Int = mPreferencesHelper.immediateIndexSearchEngine

    override fun setImmediateIndexSearchEngine(immediateIndexSearchEngine: Int) {
        mPreferencesHelper.immediateIndexSearchEngine = immediateIndexSearchEngine
    }

    override fun getAdBlock(): Boolean = mPreferencesHelper.adBlock

    override fun setAdBlock(adBlock: Boolean) {
        mPreferencesHelper.adBlock = adBlock
    }

    override fun getImageBlock(): Boolean = mPreferencesHelper.imageBlock

    override fun setImageBlock(imageBlock: Boolean) {
        mPreferencesHelper.imageBlock = imageBlock
    }

    override fun getKeyGuide(): Boolean = mPreferencesHelper.keyGuide

    override fun setKeyGuide(keyGuide: Boolean) {
        mPreferencesHelper.keyGuide = keyGuide
    }
}
