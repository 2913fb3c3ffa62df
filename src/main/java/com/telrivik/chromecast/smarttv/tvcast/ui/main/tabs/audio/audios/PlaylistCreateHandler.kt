package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.audio.audios

import android.widget.Toast
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.FolderPlaylistModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.database.FolderPlaylistDAO
import java.util.Calendar

// Creates a new playlist unless one with the same name already exists
class PlaylistCreateHandler(
    private val activity: ListAudioActivity,
    private val typeModel: TypeModel
) : (String) -> Unit {
    override fun invoke(name: String) {
        var exists = false
        // Exact, case-sensitive match against every existing name; the loop does not stop at the
        // first hit.
        for (i in activity.listFolderPlaylist.indices) {
            if (activity.listFolderPlaylist[i].namePlaylist == name) {
                exists = true
            }
        }
        if (exists) {
            Toast.makeText(
                activity,
                activity.resources.getString(R.string.playlist_name_already_exists),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // Creation time is kept as Date.toString() text, in the device's default time zone.
            val dateString: String = Calendar.getInstance().time.toString()
            activity.folderPlaylistModel = FolderPlaylistModel(name, dateString)
            val folderPlaylistDao: FolderPlaylistDAO = activity.db.folderPlaylistDao()
            folderPlaylistDao.insertFolderPlaylist(activity.folderPlaylistModel)
            activity.dialogPlaylistName.dismiss()
            Toast.makeText(
                activity,
                name + " " + activity.resources.getString(R.string.is_created_successful),
                Toast.LENGTH_SHORT
            ).show()
            // Reloaded from the database so the next duplicate check sees the new playlist.
            activity.listFolderPlaylist = activity.getListFolderPlaylist()
            // The audio file the sheet was opened for goes into the new playlist.
            typeModel.folderPlaylist = name
            typeModel.dateCreated = dateString
            activity.db.typePlaylistDao().insertTypePlaylist(typeModel)
        }
    }
}
