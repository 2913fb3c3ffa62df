/*
 * Routing rules of the start:
 * 1. Remote config loads (a failed fetch keeps the defaults of R.xml.remote_config_defaults).
 *    CommonAds.verMain, verSub, showScreenSub, remoteUiOnBoarding, remoteChangeUiOnBoarding and
 *    remoteUpdate take its values, and every remote flag the screens read from "MY_PRE" is written
 *    from it. A key it does not hold keeps the CommonAds value / the readers' default.
 * 2. remoteUpdate 1 (update required) or 2 (update suggested) in a fetched config shows
 *    DialogVersionAvailable first; the route below follows when the dialog closes.
 * 3. Premium screen first when showScreenSub is "on" and nothing is purchased: verSub "v2" ->
 *    SubVerTwoActivity, any other value -> SubPremiumActivity. It goes on by the key_screen below.
 * 4. New user (dataManager.keyGuide false): onboarding. With the premium screen, key_screen
 *    "key_splash" (the premium screen then opens the tutorial). Without it: remoteUiOnBoarding
 *    "new" -> TutorialActivityV125, any other value -> TutorialActivity. The tutorial leads to
 *    SearchDevicesActivity, where "search later" sets keyGuide and opens MainNewActivity.
 * 5. Returning user (keyGuide true) skips onboarding and goes home by verMain:
 *    "v2" -> HomeVTwoActivity (premium screen key "key_home_two"),
 *    any other value ("v1" by default) -> MainNewActivity ("key_splash_first"; "key_main_new" on
 *    SubVerTwoActivity). HomeVOneActivity is the older home that MainActivity's back leads to.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.ads.control.billing.AppPurchase
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivitySplashBinding
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogVersionAvailable
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseFragment
import com.telrivik.chromecast.smarttv.tvcast.utils.CommonAds
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import kotlin.reflect.KClass

class SplashActivity : BaseActivity<SplashViewModel, ActivitySplashBinding>() {

    override fun getContentView(): Int = R.layout.activity_splash

    override fun createViewModel(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun initView() {}

    override fun bindViewModel() {
        CommonAds.initRemoteConfig { task ->
            mViewModel.applyRemoteConfig(this)
            val fetched = task.isSuccessful && task.result == true
            if (fetched && (CommonAds.remoteUpdate == 1L || CommonAds.remoteUpdate == 2L)) {
                val dialog = DialogVersionAvailable(this, true, CommonAds.remoteUpdate.toInt()) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }
                dialog.setOnDismissListener { openNextScreen() }
                dialog.show()
            } else {
                openNextScreen()
            }
        }
    }

    private fun openNextScreen() {
        val (screen, keyScreen) = mViewModel.nextScreen(AppPurchase.getInstance().isPurchased(this))
        val bundle = keyScreen?.let { Bundle().apply { putString(Constants.KEY_SCREEN, it) } }
        showActivity(screen, bundle)
        finish()
    }

    override fun switchFragment(fragment: KClass<*>, bundle: Bundle?, addToBackStack: Boolean) {}

    override fun onFragmentResumed(fragment: BaseFragment<*, *>) {}
}
