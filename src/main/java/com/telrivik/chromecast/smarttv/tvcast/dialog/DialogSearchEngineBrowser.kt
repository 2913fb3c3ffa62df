package com.telrivik.chromecast.smarttv.tvcast.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.RadioButton
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.DataManager
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(1)
        setContentView(R.layout.dialog_search_engine_browser)
        setCancelable(canAble)
        rbGoogle = findViewById(R.id.rb_google)
        rbYahoo = findViewById(R.id.rb_yahoo)
        rbBing = findViewById(R.id.rb_bing)
        rbDuckDuckGo = findViewById(R.id.rb_duck_duck_go)
        rbBaidu = findViewById(R.id.rb_baidu)
        rbYandex = findViewById(R.id.rb_yandex)

        // The stored value must exactly match one of these prefixes for a button to start checked.
        // Any other value, including an empty one, leaves all six unchecked. The query is appended
        // after "q=".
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

        // Each tap saves its prefix and closes the dialog at once, with no confirm step. These
        // strings must stay identical to the ones compared above, or the choice will not show as
        // checked next time.
        rbGoogle?.tap {
            dataManager.setKeySearchEngine("https://www.google.com/search?q=")
            this.dismiss()
        }
        rbYahoo?.tap {
            dataManager.setKeySearchEngine("https://search.yahoo.com/search?q=")
            this.dismiss()
        }
        rbBing?.tap {
            dataManager.setKeySearchEngine("https://www.bing.com/search?q=")
            this.dismiss()
        }
        rbDuckDuckGo?.tap {
            dataManager.setKeySearchEngine("https://duckduckgo.com/?q=")
            this.dismiss()
        }
        rbBaidu?.tap {
            dataManager.setKeySearchEngine("https://www.baidu.com/?q=")
            this.dismiss()
        }
        rbYandex?.tap {
            dataManager.setKeySearchEngine("https://yandex.com/?q=")
            this.dismiss()
        }
    }

}
