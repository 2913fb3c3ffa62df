package com.telrivik.chromecast.smarttv.tvcast.ui.settings.adapter

import android.app.Activity
import com.telrivik.chromecast.smarttv.tvcast.callback.IClickLanguage
import com.telrivik.chromecast.smarttv.tvcast.data.model.LanguageModel
import com.telrivik.chromecast.smarttv.tvcast.ui.language.adapter.LanguageAdapterMain

/**
 * The language list of DialogSelectLanguage: LanguageAdapterMain's rows (item_language_v2) with a
 * Kotlin click callback. A tapped row is handed to onClick first, then shown checked.
 */
class LanguageAdapter private constructor(
    activity: Activity,
    list: ArrayList<LanguageModel>,
    private val click: ClickThenSelect
) : LanguageAdapterMain(activity, list, click) {

    constructor(activity: Activity, list: ArrayList<LanguageModel>, onClick: (LanguageModel) -> Unit) :
            this(activity, list, ClickThenSelect(onClick))

    init {
        click.adapter = this
    }

    /**
     * Unchecks every row.
     */
    fun unSelectAll() {
        for (item in lists) {
            item.isCheck = false
        }
        notifyDataSetChanged()
    }

    private class ClickThenSelect(private val onPicked: (LanguageModel) -> Unit) : IClickLanguage {
        var adapter: LanguageAdapter? = null

        override fun onClick(languageModel: LanguageModel) {
            onPicked.invoke(languageModel)
            adapter?.setSelectLanguage(languageModel)
        }
    }
}
