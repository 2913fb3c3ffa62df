/*
 * Loads the saved bookmarks from the app database and publishes them through LiveData. It passes
 * executeAsync three blocks in order: show the progress bar, query the bookmarks DAO, then hide
 * the bar and post the result.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.bookmarks

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.telrivik.chromecast.smarttv.tvcast.data.model.BookmarksModel
import com.telrivik.chromecast.smarttv.tvcast.database.AppDatabase
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseViewModel
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.executeAsync

class BookmarksViewModel : BaseViewModel() {
    var listBookmarks: MutableList<BookmarksModel> = mutableListOf()
    var liveListBookmarks = MutableLiveData<MutableList<BookmarksModel>>(mutableListOf())

    /**
     * The context must itself be a LifecycleOwner, such as an activity, or the cast throws
     * ClassCastException. The loaded list is kept in listBookmarks as well as posted to observers.
     */
    fun getDataBookmarks(context: Context, progressBar: ProgressBar, db: AppDatabase) {
        (context as LifecycleOwner).lifecycleScope.executeAsync(
            { progressBar.visibility = View.VISIBLE },
            { listBookmarks = db.bookmarksDAO().getBookmarksData() },
            {
                progressBar.visibility = View.GONE
                liveListBookmarks.value = listBookmarks
            }
        )
    }
}
