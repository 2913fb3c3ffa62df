package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast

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
import java.util.Calendar

/**
 * Serves the browser's start page: the last visited pages, newest first, each link once.
 */
class WebCastViewModel : BaseViewModel() {
    var listLastVisited: MutableList<WebHistoryModel> = mutableListOf()
    var liveLastVisited: MutableLiveData<MutableList<WebHistoryModel>> =
        MutableLiveData(mutableListOf())

    /**
     * The context must be a LifecycleOwner; the query runs off the main thread in its scope and
     * the result is published through liveLastVisited.
     */
    fun getDataLastVisited(context: Context, db: AppDatabase, progressBar: ProgressBar) {
        (context as LifecycleOwner).lifecycleScope.executeAsync({
            progressBar.visibility = View.VISIBLE
        }, {
            listLastVisited = db.webHistoryDAO().getHistoryData()
                .sortedByDescending { it.id }
                .distinctBy { it.link }
                .take(MAX_LAST_VISITED)
                .toMutableList()
        }, {
            progressBar.visibility = View.GONE
            liveLastVisited.value = listLastVisited
        })
    }

    /**
     * Stores the page again as a new history row (new id, current time).
     */
    fun insertWebHistory(db: AppDatabase, webHistoryModel: WebHistoryModel) {
        db.webHistoryDAO().insertHistoryModel(
            WebHistoryModel(
                0,
                "",
                webHistoryModel.name,
                webHistoryModel.link,
                Calendar.getInstance().time.toString()
            )
        )
    }

    companion object {
        private const val MAX_LAST_VISITED = 10
    }
}
