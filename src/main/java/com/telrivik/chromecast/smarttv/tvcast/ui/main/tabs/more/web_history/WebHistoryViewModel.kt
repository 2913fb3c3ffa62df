/*
 * Loads the web-history rows from the database for WebHistoryActivity and publishes them through
 * liveListHistory. The given progress bar is shown while the load runs and hidden when the rows
 * are published.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_history

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.telrivik.chromecast.smarttv.tvcast.data.model.WebHistoryModel
import com.telrivik.chromecast.smarttv.tvcast.database.AppDatabase
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseViewModel
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.executeAsync

class WebHistoryViewModel : BaseViewModel() {
    var listHistory: List<WebHistoryModel> =
        mutableListOf()
    /**
     * This starts out holding an empty list, so an observer receives that empty list before the
     * query result.
     */
    var liveListHistory: MutableLiveData<List<WebHistoryModel>> =
        MutableLiveData(mutableListOf())

    /**
     * context must be a LifecycleOwner, or the cast throws, and the load is tied to its
     * lifecycleScope. listHistory keeps the query result until the last block copies it into
     * liveListHistory.
     */
    fun getDataHistory(context: Context, db: AppDatabase, progressBar: ProgressBar) {
        (context as LifecycleOwner).lifecycleScope.executeAsync({
            progressBar.visibility = View.VISIBLE
        }, {
            listHistory = db.webHistoryDAO().getHistoryData()
        }, {
            progressBar.visibility = View.GONE
            liveListHistory.value = listHistory
        })
    }
}
