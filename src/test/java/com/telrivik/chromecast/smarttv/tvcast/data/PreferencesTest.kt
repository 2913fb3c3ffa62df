/*
 * Checks that browser settings, the open count and the rated flag are written to shared
 * preferences under Robolectric. Both tests assume each test begins with default values: the stock
 * search engine, guide off, an open count of one and not rated.
 */
package com.telrivik.chromecast.smarttv.tvcast.data

import com.telrivik.chromecast.smarttv.tvcast.App
import com.telrivik.chromecast.smarttv.tvcast.data.local.PreferencesHelper
import com.telrivik.chromecast.smarttv.tvcast.data.local.SharePrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    /**
     * Declared as a getter, so each use fetches the Application that Robolectric set up for the
     * running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Test
    fun settingsSurviveANewInstance() {
        val settings = app.dataManager
        assertEquals("https://www.google.com/search?q=", settings.keySearchEngine)
        assertFalse(settings.keyGuide)
        settings.keySearchEngine = "https://www.bing.com/search?q="
        settings.immediateIndexSearchEngine = 2
        settings.adBlock = true
        settings.imageBlock = true
        settings.keyGuide = true

        // A new helper on the file App names reads what the running app wrote.
        val again = AppDataManager(PreferencesHelper(app, "CastToTVPreference55551111433"))
        // Reading the values back through a second manager shows that they reached the preference
        // file and were not only held in the first object.
        assertEquals("https://www.bing.com/search?q=", again.keySearchEngine)
        assertEquals(2, again.immediateIndexSearchEngine)
        assertTrue(again.adBlock)
        assertTrue(again.imageBlock)
        assertTrue(again.keyGuide)
    }

    @Test
    fun openCountAndRatingAreKept() {
        // On a fresh start the count is one, not zero, so two increases give three.
        assertEquals(1, SharePrefUtils.getCountOpenApp(app))
        assertFalse(SharePrefUtils.isRated(app))
        SharePrefUtils.increaseCountOpenApp(app)
        SharePrefUtils.increaseCountOpenApp(app)
        SharePrefUtils.forceRated(app)
        assertEquals(3, SharePrefUtils.getCountOpenApp(app))
        assertTrue(SharePrefUtils.isRated(app))
    }
}
