/*
 * Lets the user choose the browser's search engine, stored through DataManager as a search URL
 * prefix. On create, the radio button whose prefix equals the stored value is checked; any other
 * stored value leaves none checked. Each tap saves that engine's prefix, reports the pick through
 * onPick when one was given, then dismisses. Built with the primary constructor, onPick stays null
 * and no cancel listener is set, so a pick is only saved.
 */
package com.telrivik.chromecast.smarttv.tvcast.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.RadioButton
import com.telrivik.chromecast.smarttv.tvcast.App
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.DataManager
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

/**
 * dataManager supplies the stored prefix checked in onCreate and also receives every pick.
 */
class DialogSearchEngineBrowser(
    var activity: Activity,
    var canAble: Boolean,
    var dataManager: DataManager
) : Dialog(activity,R.style.BaseDialog) {
    private var rbGoogle: RadioButton? = null
    private var rbYahoo: RadioButton? = null
    private var rbBing: RadioButton? = null
    private var rbDuckDuckGo: RadioButton? = null
    private var rbBaidu: RadioButton? = null
    private var rbYandex: RadioButton? = null
    /**
     * This stays null unless the secondary constructor sets it; the taps call it with ?.invoke, so
     * a null just skips reporting.
     */
    private var onPick: ((yahoo: Boolean, bing: Boolean, duckduckgo: Boolean, google: Boolean) -> Unit)? = null

    /**
     * The browser's form. The stored engine still shows checked; a pick is also reported to onPick
     * as four flags (yahoo, bing, duckduckgo, google), false for the engine picked and true for the
     * others (Baidu and Yandex report all four true). Back or a touch outside calls onCancel.
     */
    constructor(
        activity: Activity,
        currentKey: String,
        canAble: Boolean,
        onPick: (yahoo: Boolean, bing: Boolean, duckduckgo: Boolean, google: Boolean) -> Unit,
        onCancel: () -> Unit,
    ) : this(activity, canAble, App.instanceApp.dataManager) {
        this.onPick = onPick
        // Android's dismiss() does not fire the cancel listener, so onCancel runs only when the
        // dialog is cancelled, such as by back or an outside touch, which requires canAble to be
        // true.
        setOnCancelListener { onCancel() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_search_engine_browser)
        setCancelable(canAble)
        rbGoogle = findViewById(R.id.rb_google)
        rbYahoo = findViewById(R.id.rb_yahoo)
        rbBing = findViewById(R.id.rb_bing)
        rbDuckDuckGo = findViewById(R.id.rb_duck_duck_go)
        rbBaidu = findViewById(R.id.rb_baidu)
        rbYandex = findViewById(R.id.rb_yandex)

        // Each check compares the stored string exactly, so a prefix that differs in case or by a
        // trailing slash matches no button. getKeySearchEngine is read once per check.
        if(dataManager.getKeySearchEngine() == "https://www.google.com/search?q=")
            rbGoogle?.isChecked = true
        if(dataManager.getKeySearchEngine() == "https://search.yahoo.com/search?q=")
            rbYahoo?.isChecked = true
        if(dataManager.getKeySearchEngine() == "https://www.bing.com/search?q=")
            rbBing?.isChecked = true
        if(dataManager.getKeySearchEngine() == "https://duckduckgo.com/?q=")
            rbDuckDuckGo?.isChecked = true
        if(dataManager.getKeySearchEngine() == "https://www.baidu.com/?q=")
            rbBaidu?.isChecked = true
        if(dataManager.getKeySearchEngine() == "https://yandex.com/?q=")
            rbYandex?.isChecked = true

        // Saving comes before onPick, so the callback can already read the new prefix from
        // dataManager; dismiss runs last.
        rbGoogle?.tap {
            dataManager.setKeySearchEngine("https://www.google.com/search?q=")
            onPick?.invoke(true, true, true, false)
            this.dismiss()
        }
        rbYahoo?.tap {
            dataManager.setKeySearchEngine("https://search.yahoo.com/search?q=")
            onPick?.invoke(false, true, true, true)
            this.dismiss()
        }
        rbBing?.tap {
            dataManager.setKeySearchEngine("https://www.bing.com/search?q=")
            onPick?.invoke(true, false, true, true)
            this.dismiss()
        }
        rbDuckDuckGo?.tap {
            dataManager.setKeySearchEngine("https://duckduckgo.com/?q=")
            onPick?.invoke(true, true, false, true)
            this.dismiss()
        }
        // Baidu and Yandex send identical flags, so telling them apart needs the stored prefix.
        rbBaidu?.tap {
            dataManager.setKeySearchEngine("https://www.baidu.com/?q=")
            onPick?.invoke(true, true, true, true)
            this.dismiss()
        }
        rbYandex?.tap {
            dataManager.setKeySearchEngine("https://yandex.com/?q=")
            onPick?.invoke(true, true, true, true)
            this.dismiss()
        }
    }

}
