/*
 * ViewModel that loads folder playlists from the database and publishes them through
 * liveListFolderPlaylist. getDataVideoDB hands executeAsync three steps: show the progress bar,
 * query the DAO, then hide the bar and post the result. The private listFolderPlaylist field
 * carries the query result from the second step to the third.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video.videos

import android.content.Context
import android.view.View
import android.widget.ProgressBar

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import com.telrivik.chromecast.smarttv.tvcast.data.model.FolderPlaylistModel
import com.telrivik.chromecast.smarttv.tvcast.database.AppDatabase
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseViewModel
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.executeAsync

import java.util.ArrayList

class ListVideoViewModel : BaseViewModel() {
    private var listFolderPlaylist: List<FolderPlaylistModel> = ArrayList<FolderPlaylistModel>()
    var liveListFolderPlaylist = MutableLiveData<List<FolderPlaylistModel>>(ArrayList())

    fun getDataVideoDB(context: Context, db: AppDatabase, progressBar: ProgressBar) {
        // The context must be a LifecycleOwner, such as an activity, or this cast throws
        // ClassCastException. The work is tied to its lifecycleScope.
        executeAsync(
            (context as LifecycleOwner).lifecycleScope,
            { progressBar.visibility = View.VISIBLE },
            {
                listFolderPlaylist =
                    db.folderPlaylistDao().getFolderPlaylist()
            },
            {
                progressBar.visibility = View.GONE
                // Assigning value directly means this final step must run on the main thread.
                liveListFolderPlaylist.value = listFolderPlaylist
            })
    }

}
