/*
 * Shows a fixed list of eighteen languages in a vertical RecyclerView and keeps the stored
 * language in step with the latest tap while the dialog is open. The three handlers share one
 * SharedPreferences editor, the open-time code in tempIso and the last tapped model in
 * languageModel, all captured by their lambdas. For example, if "fr" is stored and the user taps
 * German then Japanese, the stored value is "ja". Cancel then writes "fr" back, and OK calls
 * setLanguage with "ja", restarts the main screen and passes "Japanese" to onOk.
 */
package com.telrivik.chromecast.smarttv.tvcast.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.LanguageModel
import com.telrivik.chromecast.smarttv.tvcast.ui.main_new.MainNewActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.settings.adapter.LanguageAdapter
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

/**
 * Language picker. A tapped language is written to KEY_LANGUAGE in MY_PRE at once. Cancel, back
 * and an outside tap write back the value read when the dialog opened, and OK applies the last
 * pick and restarts MainNewActivity.
 */
class DialogSelectLanguage(
    var activity: Activity,
    var canAble: Boolean, private var onOk: ((String) -> Unit), private var onCancel: () -> Unit
) : Dialog(activity, R.style.BaseDialog) {
    /**
     * Rebuilt on each onCreate with every entry unselected; its order is the order shown in the
     * list.
     */
    private lateinit var listLanguage: ArrayList<LanguageModel>
    private var tvOk: TextView? = null
    private var tvCancel: TextView? = null
    private var rclLanguage: RecyclerView? = null
    private var languageAdapter: LanguageAdapter? = null
    /**
     * When no row has been tapped, OK skips setLanguage and onOk but still restarts the main
     * screen.
     */
    private var languageModel: LanguageModel? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_select_language)
        // With canAble false, back and outside taps do not cancel, so only the Cancel button rolls
        // the choice back.
        setCancelable(canAble)

        var myPre = activity.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE)
        // This one editor is shared by the tap, Cancel and cancel handlers, and each put is
        // followed by apply.
        val editor = myPre.edit()
        tvCancel = findViewById(R.id.tv_cancel)
        tvOk = findViewById(R.id.tv_ok)
        rclLanguage = findViewById(R.id.rcl_language_select)


        listLanguage = arrayListOf()
        listLanguage.add(LanguageModel("English", "en", false, R.drawable.ic_english))
        listLanguage.add(LanguageModel("Chinese", "zh", false, R.drawable.ic_chinese_flag))
        listLanguage.add(LanguageModel("Hindi", "hi", false, R.drawable.ic_hindi))
        listLanguage.add(LanguageModel("Spanish", "es", false, R.drawable.ic_spanish))
        listLanguage.add(LanguageModel("French", "fr", false, R.drawable.ic_french))
        listLanguage.add(LanguageModel("Russian", "ru", false, R.drawable.ic_russia_flag))
        listLanguage.add(LanguageModel("Portuguese", "pt", false, R.drawable.ic_portuguese))
        listLanguage.add(LanguageModel("Bengali", "bn", false, R.drawable.ic_bengal_flag))
        listLanguage.add(LanguageModel("German", "de", false, R.drawable.ic_german))
        listLanguage.add(LanguageModel("Japanese", "ja", false, R.drawable.ic_japanese))
        listLanguage.add(LanguageModel("Marathi", "mr", false, R.drawable.ic_india_flag))
        listLanguage.add(LanguageModel("Telugu", "te", false, R.drawable.ic_india_flag))
        listLanguage.add(LanguageModel("Turkish", "tr", false, R.drawable.ic_turkish_flag))
        listLanguage.add(LanguageModel("Tamil", "ta", false, R.drawable.ic_tamil_flag))
        listLanguage.add(LanguageModel("Korean", "ko", false, R.drawable.ic_korean))
        listLanguage.add(LanguageModel("Vietnamese", "vi", false, R.drawable.ic_vietnam_flag))
        listLanguage.add(LanguageModel("Italian", "it", false, R.drawable.ic_italia_flag))
        listLanguage.add(LanguageModel("Thailand", "th", false, R.drawable.ic_thailan_flag))

        // Read before the adapter exists, so it holds the value stored at open time and is "en"
        // when the key is missing.
        var tempIso = myPre.getString("KEY_LANGUAGE", "en")

        // Each tap persists its ISO code immediately; cancelling writes the old one back.
        // languageModel stays null until a row is tapped.
        languageAdapter = LanguageAdapter(activity, listLanguage) {
            editor.putString("KEY_LANGUAGE", it.isoLanguage)
            editor.apply()
            // Called after the new code is written and before languageModel is replaced.
            languageAdapter?.unSelectAll()
            languageModel = it
        }
        rclLanguage?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        rclLanguage?.adapter = languageAdapter
        // onCancel runs before the rollback, so it still sees the last tapped code in preferences,
        // and this handler does not dismiss the dialog itself.
        tvCancel?.tap {
            onCancel.invoke()
            // Restore the language that was stored when the dialog opened
            editor.putString("KEY_LANGUAGE", tempIso)
            editor.apply()
            // The button path also reapplies the old locale, which the cancel listener below does
            // not do.
            tempIso?.let { iso -> Constants.setLanguage(activity, iso) }
        }
        // Back or an outside tap (when cancelable) abandons the pick too.
        setOnCancelListener {
            editor.putString("KEY_LANGUAGE", tempIso)
            editor.apply()
        }
        tvOk?.tap {
            languageModel?.let { model ->
                Constants.setLanguage(
                    activity,
                    model.isoLanguage
                )
            }
            // The restart happens whether or not a language was picked.
            activity.startActivity(Intent(activity, MainNewActivity::class.java))
            activity.finish()
            // Invoked after finish(), so the callback runs while the host activity is already
            // finishing.
            languageModel?.let { model -> onOk.invoke(model.languageName) }
        }
    }

}
