/*
 * Callback that takes a playlist name and creates it unless the name is taken. If any entry in the
 * activity's listFolderPlaylist already has that exact name, it only shows a toast. Otherwise it
 * inserts a new FolderPlaylistModel, closes the name dialog and reloads the activity's list. It
 * then files the captured TypeModel under the new name, and both inserts share one timestamp.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video.videos

import android.widget.Toast

import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.FolderPlaylistModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.database.FolderPlaylistDAO

import java.util.Calendar

class ListVideoActivityCreatePlaylist(
    private val activity: ListVideoActivity, private val typeModel: TypeModel
) : (String) -> Unit {
    override fun invoke(name: String) {
        var isCheckExists = false
        // Every entry is checked with no early exit. The match is exact and case-sensitive, so
        // "Trip" and "trip" both pass.
        for (i in activity.listFolderPlaylist.indices) {
            if (activity.listFolderPlaylist[i].namePlaylist == name) {
                isCheckExists = true
            }
        }
        if (isCheckExists) {
            Toast.makeText(
                activity,
                activity.resources.getString(R.string.playlist_name_already_exists),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // This is Date.toString() text, not epoch millis, and the same string is reused for
            // the item's dateCreated below.
            val currentTime: String = Calendar.getInstance().time.toString()
            activity.folderPlaylistModel = FolderPlaylistModel(name, currentTime)
            val folderPlaylistDAO: FolderPlaylistDAO = activity.db.folderPlaylistDao()
            folderPlaylistDAO.insertFolderPlaylist(activity.folderPlaylistModel)
            activity.dialogPlaylistName.dismiss()
            Toast.makeText(
                activity,
                name + " " + activity.resources.getString(R.string.is_created_successful),
                Toast.LENGTH_SHORT
            ).show()
            // The list is reloaded after the insert so that the next duplicate check sees this
            // name.
            activity.listFolderPlaylist = activity.getListFolderPlaylist()
            // The video the sheet was opened for goes into the new playlist.
            typeModel.folderPlaylist = name
            // The captured typeModel is changed in place before insertion, so the caller's object
            // keeps the new folder name.
            typeModel.dateCreated = currentTime
            activity.db.typePlaylistDao().insertTypePlaylist(typeModel)
        }
    }
}
