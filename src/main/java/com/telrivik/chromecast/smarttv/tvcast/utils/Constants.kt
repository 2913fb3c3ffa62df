/*
 * Holds app-wide constants: intent and bundle keys, request codes, site home pages, search-engine
 * prefixes and sample media links. It also keeps a few mutable process-wide values, such as the
 * server port, the selected device and some flags. Its helpers apply a locale, build a local HTTP
 * address from the Wi-Fi IP and a port, pick a random port and check whether a service is running.
 * None of the helpers depend on each other's call order.
 */
package com.telrivik.chromecast.smarttv.tvcast.utils

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.net.wifi.WifiManager
import android.text.format.Formatter
import com.connectsdk.device.ConnectableDevice
import java.util.Locale

object Constants {
    const val BASE_URL = "https://api.github.com/"
    const val EMPTY = ""
    /**
     * A var, so it can change at runtime. getPathLocal reads it as its default port on each call,
     * so a later change affects URLs built after it.
     */
    var DEFAULT_SERVER_PORT: Int = 54613
    var checkFragmentShow: Int = 1
    const val REQUEST_SUB = 5555
    const val REQUEST_TIMEOUT = 30L
    const val CHANNEL_ID = "cast_tv_service"
    const val CHANNEL_NAME = "cast tv service"
    var MODE_PLAY_LIST: Int = 1
    const val REPLACE_ACT_A_TO_B = "REPLACE ACT A TO B"
    const val KEY_MORE_FRAG = "key_more_frag"

    //bookmarks
    const val REQUEST_BOOKMARKS = 1111
    const val BOOKMARKS_MODEL = "history model"
    const val KEY_HOME_WEB = "key_home_web"
    const val KEY_SHOW_BOOKMARKS = "key_show_bookmarks"

    // search engines of the browser: the prefixes DialogSearchEngineBrowser checks, and their rows
    const val GET_URL_GOOGLE = "https://www.google.com/search?q="
    const val GET_URL_YAHOO = "https://search.yahoo.com/search?q="
    const val GET_URL_BING = "https://www.bing.com/search?q="
    const val GET_URL_DUCKDUCKGO = "https://duckduckgo.com/?q="
    const val GET_INDEX_GOOGLE = 0
    const val GET_INDEX_YAHOO = 1
    const val GET_INDEX_BING = 2
    const val GET_INDEX_DUCKDUCKGO = 3

    const val GOOGLE = "google"
    const val YOUTUBE = "youtube"
    const val ESPN = "espn"
    const val FOX = "fox"
    const val IMDB = "imdb"
    const val TWITCH = "twitch"
    const val YTB_GAMING = "ytbgaming"
    const val BUZZ_VIDEO = "buzzvideo"
    const val VIMEO = "vimeo"
    const val YAHOO = "yahoo"
    const val LIVESTREAM = "livestream"
    const val SOUNDCLOUD = "soundcloud"
    const val KEY_HOME_GOOGLE = "https://www.google.com/"
    const val KEY_HOME_YOUTUBE = "https://www.youtube.com/"
    const val KEY_HOME_ESPN = "https://www.espn.com/"
    const val KEY_HOME_FOX = "https://www.fox.com/"
    const val KEY_HOME_IMDB = "https://www.imdb.com/"
    const val KEY_HOME_TWITCH = "https://www.twitch.tv/"
    const val KEY_HOME_MORE = "https://www.google.com/"
    const val KEY_HOME_BUZZ_VIDEO = "https://www.buzzvideos.com/"
    const val KEY_HOME_VIMEO = "https://www.vimeo.com/"
    const val KEY_HOME_YAHOO = "https://vn.yahoo.com/"
    const val KEY_HOME_LIVESTREAM = "https://livestream.com/"
    const val KEY_HOME_SOUND_CLOUD = "https://soundcloud.com/"
    const val KEY_HOME_TWITTER = "https://twitter.com/"

    const val KEY_SUB = "key_sub"
    const val NOT_CAST_WEB = "not cast web"
    const val CAST_WEB = "cast web"
    /**
     * These vars live in a singleton object, so they are shared by every caller in the process,
     * and a change made in one place is seen everywhere.
     */
    var serviceId: String? = null
    const val KEY_LANGUAGE = "key_language"
    const val KEY_SCREEN = "key_screen"
    const val KEY_SEARCH_DEVICE = "key_search_device"
    var isShowPermission: Boolean = false
    var checkSearchMain: Boolean = false

    //bundle connect phone
    const val INTENT_BUNDLE_PHOTO = "intent bundle photo"
    const val INTENT_LIST_IMAGE = "intent list image"

    const val INTENT_LIST_VIDEO = "intent list video"
    const val INTENT_BUNDLE_VIDEO = "intent bundle video"

    const val INTENT_BUNDLE_ACTIVITY = "intent bundle activity"

    /**
     * The value begins with a space, so any reader of this extra must use the constant rather than
     * retyping the text.
     */
    const val INTENT_BUNDLE_VIDEO_PATH = " intent bundle video path"
    const val INTENT_BUNDLE_PHOTO_PATH = "intent bundle photo path"
    const val INTENT_BUNDLE_PHOTO_NAME = "intent bundle photo name"
    const val INTENT_BUNDLE_PHOTO_DATE_CREATED = "intent bundle photo date created"
    const val INTENT_BUNDLE_PHOTO_DATA_TYPE = "intent bundle photo type"

    const val INTENT_BUNDLE_MIME = "intent bundle mime"
    const val INTENT_IMAGE_MODEL = "intent image model"
    const val INTENT_BUNDLE_VIDEO_SELECT = "intent bundle video select"
    const val BUNDLE_VIDEO_PLAY_ON_PHONE = "bundle video play on phone"
    const val BUNDLE_LIST_VIDEO_PLAY_ON_PHONE = "bundle list video play on phone"
    const val INTENT_BUNDLE_PHOTO_SELECT = "intent bundle photo select"

    /**
     * Nullable device reference shared across the app; callers must handle the null case before
     * using it.
     */
    var mTV: ConnectableDevice? = null
    const val INTENT_ITEM_PLAYLIST = "intent item playlist"

    const val KEY_INTENT_TUTOR ="key_intent_tutorial"

    var sampleVideoPath =
        "https://commondatastorage.googleapis.com/gtv-videos-bucket/CastVideos/dash/ElephantsDreamVideo.mp4"
    var sampleAudioPath =
        "https://commondatastorage.googleapis.com/gtv-videos-bucket/CastVideos/dash/ForBiggerEscapesAudio.mp4"
    var sampleImagePath =
        "https://commondatastorage.googleapis.com/gtv-videos-bucket/CastVideos/images/480x270/DesigningForGoogleCast2-480x270.jpg"

    const val KEY_SPLASH = "key_splash"
    const val KEY_SPLASH_FIRST = "key_splash_first"
    const val KEY_TUTOR = "key_tutorial"
    const val KEY_TUTOR_FIRST = "key_tutorial_first"

    const val KEY_HOME_ONE_ACT = "key_home_one"
    const val KEY_HOME_TWO_ACT = "key_home_two"
    const val KEY_IMAGE_FRAGMENT = "key_image_fragment"
    const val KEY_AUDIO_FRAGMENT = "key_audio_fragment"
    const val KEY_VIDEO_FRAGMENT = "key_video_fragment"

    const val KEY_MAIN_ACT = "key_main"

    const val KEY_MAIN_FRAGMENT = "key_main_fragment"
    const val KEY_WEB_CAST_ACT = "key_web_cast"

    const val KEY_MAIN_NEW = "key_main_new"

    /**
     * The new Configuration carries only the locale, and it updates the resources of the given
     * context alone.
     */
    fun setLanguage(context: Context, language: String) {
        val locale = Locale(language)
        val config = Configuration()
        config.locale = locale
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }

    fun getPathLocal(
        context: Context,
        port: Int? = DEFAULT_SERVER_PORT
    ): String {
        printLog(getLocalIpStr(context))
        return "http://${formatIpAddress(context = context)}:$port/"
    }

    /**
     * Reads the same Wi-Fi ipAddress integer as getLocalIpStr, but lets the Android Formatter do
     * the byte ordering.
     */
    fun formatIpAddress(context: Context): String {
        val wm = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return Formatter.formatIpAddress(wm.connectionInfo.ipAddress)
    }

    fun getLocalIpStr(context: Context): String {
        val wm = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return getIpAddress(wm.connectionInfo.ipAddress)
    }

    // The address is stored little-endian: lowest byte is the first octet
    private fun getIpAddress(ipAddress: Int): String {
        return (ipAddress and 255).toString() + "." + (ipAddress shr 8 and 255) + "." + (ipAddress shr 16 and 255) + "." + (ipAddress shr 24 and 255)
    }

    fun randomPort(): Int {
        // Starts just above the well-known ports 0..1023.
        val minimum = 1024 + 1
        // 1025 + 7863 = 8888. The inclusive range 1025..8888 therefore holds 7864 possible ports,
        // each equally likely.
        val maximum = minimum + 7863
        return (minimum..maximum).random()
    }

    //     check run service
    fun isMyServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE leaves the list uncapped. On recent Android versions the list holds only
        // the caller's own services.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            // Compares fully qualified class names and stops at the first match. With no match,
            // the method returns false.
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }
}
