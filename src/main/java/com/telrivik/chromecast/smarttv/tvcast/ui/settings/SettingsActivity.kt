/*
 * Builds a settings screen that shows the saved seek interval and language, opens dialogs to
 * change them, sends feedback by email, opens the privacy policy and may show a banner ad.
 * initView creates the interval, background and feedback dialogs and reads the "MY_PRE"
 * preferences. bindViewModel wires row taps to those dialogs, so the lateinit dialogs must already
 * be set by initView before any tap. Before handing off to the email chooser or a browser, the
 * screen turns off app-resume handling for itself and sets isResume, and onResume turns it back on
 * when that flag is set.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.ads.control.admob.AppOpenManager
import com.ads.control.billing.AppPurchase
import com.ads.control.helper.banner.BannerAdConfig
import com.ads.control.helper.banner.BannerAdHelper
import com.ads.control.helper.banner.params.BannerAdParam
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.local.SharePrefUtils
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivitySettingsBinding
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogFeedbackAndSuggest
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogForwardRewindInterval
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogSelectLanguage
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogWorkInBackground
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseFragment
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import kotlin.reflect.KClass

class SettingsActivity : BaseActivity<SettingsViewModel, ActivitySettingsBinding>() {
    /**
     * Set when the screen hands off to an external app, so that onResume knows to turn app-resume
     * handling back on.
     */
    private var isResume = false
    /**
     * Seek interval in milliseconds, loaded from "timeForwardRewind" with 15000 as the default,
     * which is shown as "15s".
     */
    private var timeForwardRewind = 15000

    /**
     * A new dialog is built on every tap of the language row, so this is only initialized after
     * the first tap.
     */
    internal lateinit var dialogSelectLanguage: DialogSelectLanguage
    private lateinit var dialogWorkInBackground: DialogWorkInBackground
    private lateinit var dialogForwardRewindInterval: DialogForwardRewindInterval
    private lateinit var dialogFeedbackAndSuggest: DialogFeedbackAndSuggest
    private lateinit var sharedPreferences: SharedPreferences

    override fun initView() {
        findViewById<TextView>(R.id.tv_toolbar).text = resources.getString(R.string.settings)

        // The callback receives the chosen interval in ms and maps it to a label, so 60000 gives
        // "60s". Any value outside the six listed keeps the old label, but the dialog still
        // closes.
        dialogForwardRewindInterval = DialogForwardRewindInterval(this, true) {
            when (it) {
                15000 -> findViewById<TextView>(R.id.tv_second).text = "15s"
                30000 -> findViewById<TextView>(R.id.tv_second).text = "30s"
                60000 -> findViewById<TextView>(R.id.tv_second).text = "60s"
                120000 -> findViewById<TextView>(R.id.tv_second).text = "120s"
                180000 -> findViewById<TextView>(R.id.tv_second).text = "180s"
                300000 -> findViewById<TextView>(R.id.tv_second).text = "300s"
            }
            dialogForwardRewindInterval.dismiss()
        }
        // Both callbacks close the dialog.
        dialogWorkInBackground = DialogWorkInBackground(this, true, { dialogWorkInBackground.dismiss() }, { dialogWorkInBackground.dismiss() })
        // The first callback gets the typed feedback text and passes it to an email chooser. The
        // second callback only dismisses the dialog.
        dialogFeedbackAndSuggest = DialogFeedbackAndSuggest(this, true, {
            isResume = true
            // Turns off app-resume handling for this activity while the chooser is open; onResume
            // turns it back on because isResume is now true.
            AppOpenManager.getInstance().disableAppResumeWithActivity(SettingsActivity::class.java)
            val emailIntent = Intent(Intent.ACTION_SEND)
            // The message/rfc822 type limits the chooser to apps that handle email.
            emailIntent.type = "message/rfc822"
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(SharePrefUtils.email1))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject")
            emailIntent.putExtra(Intent.EXTRA_TEXT, it)
            try {
                startActivity(Intent.createChooser(emailIntent, "Send mail..."))
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(this, getString(R.string.there_are_no_email), Toast.LENGTH_SHORT).show()
            }
        }, { dialogFeedbackAndSuggest.dismiss() })


        // The banner check below reads this same preference file.
        sharedPreferences = getSharedPreferences("MY_PRE", MODE_PRIVATE)
        timeForwardRewind = sharedPreferences.getInt("timeForwardRewind", 15000)
        // Uses the same mapping as the dialog callback. A stored value that is not listed leaves
        // tv_second at its layout text.
        when (timeForwardRewind) {
            15000 -> findViewById<TextView>(R.id.tv_second).text = "15s"
            30000 -> findViewById<TextView>(R.id.tv_second).text = "30s"
            60000 -> findViewById<TextView>(R.id.tv_second).text = "60s"
            120000 -> findViewById<TextView>(R.id.tv_second).text = "120s"
            180000 -> findViewById<TextView>(R.id.tv_second).text = "180s"
            300000 -> findViewById<TextView>(R.id.tv_second).text = "300s"
        }
        // Falls back to "en" when no language is saved. A code that is not in this list leaves the
        // label unchanged.
        when (sharedPreferences.getString("KEY_LANGUAGE", "en")) {
            "en" -> findViewById<TextView>(R.id.tv_language).text = getString(R.string.English)
            "bn" -> findViewById<TextView>(R.id.tv_language).text = "Bengali"
            "de" -> findViewById<TextView>(R.id.tv_language).text = "German"
            "es" -> findViewById<TextView>(R.id.tv_language).text = "Spanish"
            "fr" -> findViewById<TextView>(R.id.tv_language).text = "French"
            "hi" -> findViewById<TextView>(R.id.tv_language).text = "Hindi"
            "it" -> findViewById<TextView>(R.id.tv_language).text = "Italian"
            "ja" -> findViewById<TextView>(R.id.tv_language).text = "Japanese"
            "ko" -> findViewById<TextView>(R.id.tv_language).text = "Korean"
            "mr" -> findViewById<TextView>(R.id.tv_language).text = "Marathi"
            "pt" -> findViewById<TextView>(R.id.tv_language).text = "Portuguese"
            "ru" -> findViewById<TextView>(R.id.tv_language).text = "Russian"
            "ta" -> findViewById<TextView>(R.id.tv_language).text = "Tamil"
            "te" -> findViewById<TextView>(R.id.tv_language).text = "Telugu"
            "th" -> findViewById<TextView>(R.id.tv_language).text = "Thailand"
            "tr" -> findViewById<TextView>(R.id.tv_language).text = "Turkish"
            "vi" -> findViewById<TextView>(R.id.tv_language).text = "VietNamese"
            "zh" -> findViewById<TextView>(R.id.tv_language).text = "Chinese"
        }

        // The banner shows only for users who have not purchased and only while the "remoteBanner"
        // flag (default true) is on. In both other cases the container is hidden.
        if (!AppPurchase.getInstance().isPurchased(this)) {
            if (getSharedPreferences("MY_PRE", MODE_PRIVATE).getBoolean(
                    "remoteBanner",
                    true
                )
            ) {
                mDataBinding?.llBanner?.visibility = View.VISIBLE
                val bannerAdHelper = BannerAdHelper(
                    this, this,
                    BannerAdConfig("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", true, true)
                )
                // The helper places the ad inside llBanner, which was made visible just above.
                bannerAdHelper.setBannerContentView(mDataBinding!!.llBanner)
                bannerAdHelper.requestAds(BannerAdParam.Request.create())
            } else {
                mDataBinding?.llBanner?.visibility = View.GONE
            }
        } else {
            mDataBinding?.llBanner?.visibility = View.GONE
        }
    }

    override fun bindViewModel() {
        mDataBinding?.apply {
            llLanguage.tap() {
                // The confirm callback receives the display text for the label. Both callbacks
                // dismiss the dialog.
                dialogSelectLanguage = DialogSelectLanguage(this@SettingsActivity, false, {
                    findViewById<TextView>(R.id.tv_language).text = it
                    dialogSelectLanguage.dismiss()
                }, {
                    dialogSelectLanguage.dismiss()
                })
                dialogSelectLanguage.show()
            }
            llForwardRewind.tap {
                dialogForwardRewindInterval.show()
            }
            llWorkInBackground.tap {
                dialogWorkInBackground.show()
            }
            llFeedback.tap() {
                dialogFeedbackAndSuggest.show()
            }
            tvPrivacyPolicy.tap {
                // Repeats the resume-suppression step used for the feedback email, because the
                // browser also takes the user out of the app.
                isResume = true
                AppOpenManager.getInstance().disableAppResumeWithActivity(SettingsActivity::class.java)
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(SharePrefUtils.privacy)))
            }
            toolbar.findViewById<ImageView>(R.id.img_back).tap {
                finish()
            }
            tvVersion.text = resources.getString(R.string.version) + " 1.3.2"
        }
    }

    /**
     * Left empty because this screen hosts no fragments.
     */
    override fun switchFragment(fragment: KClass<*>, bundle: Bundle?, addToBackStack: Boolean) {
    }

    override fun onFragmentResumed(fragment: BaseFragment<*, *>) {
    }

    override fun createViewModel(): Class<SettingsViewModel> {
        return SettingsViewModel::class.java
    }

    override fun getContentView(): Int {
        return R.layout.activity_settings
    }

    override fun onResume() {
        super.onResume()
        // Turns resume handling back on only after an email or privacy-policy hand-off has set the
        // flag.
        if (isResume) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(SettingsActivity::class.java)
        }
    }
}
