package com.telrivik.chromecast.smarttv.tvcast.ui.splash

import android.content.Context
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.home.v2.HomeVTwoActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main_new.MainNewActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.SubPremiumActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.ver2.SubVerTwoActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.tutorial.TutorialActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.tutorial.TutorialActivityV125
import com.telrivik.chromecast.smarttv.tvcast.utils.CommonAds
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants

/**
 * Takes the remote values over and picks the first screen; the rules are listed at the top of
 * SplashActivity.kt.
 */
class SplashViewModel : BaseViewModel() {

    companion object {
        /** The boolean flags in "MY_PRE" that the screens read (each defaults to true there). */
        val REMOTE_FLAGS = listOf(
            "remoteAppOpenResume", "remoteBanner", "remoteInterSearchDevice",
            "remoteLanguageScreenNew", "remoteNativeAdd", "remoteNativeExit", "remoteNativeHome",
            "remoteNativeHome3", "remoteNativeImage", "remoteNativeOnBoarding", "remoteNativeTab",
            "remoteNativeVideoAudio"
        )
    }

    /**
     * Copies the active remote config values into CommonAds and "MY_PRE". A key the remote
     * config does not hold leaves CommonAds' value and the stored flag as they are.
     */
    fun applyRemoteConfig(context: Context) {
        CommonAds.verMain = CommonAds.getRemoteConfigVerMain("verMain").ifEmpty { CommonAds.verMain }
        CommonAds.verSub = CommonAds.getRemoteConfigVerSub("verSub").ifEmpty { CommonAds.verSub }
        CommonAds.showScreenSub =
            CommonAds.getRemoteConfigShowSub("showScreenSub").ifEmpty { CommonAds.showScreenSub }
        // getRemoteConfigVerSub reads any string key.
        CommonAds.remoteUiOnBoarding =
            CommonAds.getRemoteConfigVerSub("remoteUiOnBoarding").ifEmpty { CommonAds.remoteUiOnBoarding }
        CommonAds.remoteChangeUiOnBoarding = CommonAds.getRemoteConfigVerSub("remoteChangeUiOnBoarding")
            .ifEmpty { CommonAds.remoteChangeUiOnBoarding }
        if (CommonAds.getRemoteConfigVerSub("remoteUpdate").isNotEmpty()) {
            CommonAds.remoteUpdate = CommonAds.getRemoteConfigLong("remoteUpdate")
        }

        val editor = context.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).edit()
        for (key in REMOTE_FLAGS) {
            if (CommonAds.getRemoteConfigVerSub(key).isNotEmpty()) {
                editor.putBoolean(key, CommonAds.getRemoteConfigBoolean(key))
            }
        }
        editor.putString("remoteUiOnBoarding", CommonAds.remoteUiOnBoarding)
        editor.putString("remoteChangeUiOnBoarding", CommonAds.remoteChangeUiOnBoarding)
        editor.apply()
    }

    /**
     * The screen to open after the splash and the "key_screen" it gets (null: none).
     */
    fun nextScreen(isPurchased: Boolean): Pair<Class<*>, String?> {
        val showSub = CommonAds.showScreenSub == "on" && !isPurchased
        val subScreen: Class<*> =
            if (CommonAds.verSub == "v2") SubVerTwoActivity::class.java else SubPremiumActivity::class.java
        if (!dataManager.keyGuide) {
            return when {
                showSub -> subScreen to Constants.KEY_SPLASH
                CommonAds.remoteUiOnBoarding == "new" -> TutorialActivityV125::class.java to null
                else -> TutorialActivity::class.java to null
            }
        }
        val home: Pair<Class<*>, String> = when (CommonAds.verMain) {
            "v2" -> HomeVTwoActivity::class.java to Constants.KEY_HOME_TWO_ACT
            // SubVerTwoActivity knows no key_splash_first; its key_main_new opens the same home.
            else -> MainNewActivity::class.java to
                    if (subScreen == SubVerTwoActivity::class.java) Constants.KEY_MAIN_NEW else Constants.KEY_SPLASH_FIRST
        }
        return if (showSub) subScreen to home.second else home.first to null
    }
}
