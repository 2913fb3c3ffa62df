package com.telrivik.chromecast.smarttv.tvcast.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrivik.chromecast.smarttv.tvcast.data.model.FolderPlaylistModel

/**
 * The playlists themselves (name and date). Their items live in the type_playlist table.
 */
@Dao
abstract class FolderPlaylistDAO {

    /** Every playlist, oldest first. The list is an ArrayList. */
    @Query("SELECT * FROM folder_playlist ORDER BY id ASC")
    abstract fun getFolderPlaylist(): MutableList<FolderPlaylistModel>

    /**
     * Stores a new playlist. Callers hand over the playlist they keep in a nullable field; a null
     * one stores nothing.
     */
    fun insertFolderPlaylist(folderPlaylistModel: FolderPlaylistModel?) {
        if (folderPlaylistModel != null) {
            insertFolderPlaylistRow(folderPlaylistModel)
        }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertFolderPlaylistRow(folderPlaylistModel: FolderPlaylistModel)

    @Query("UPDATE folder_playlist SET namePlaylist = :newName WHERE id = :id")
    abstract fun renamePlaylist(newName: String, id: Int)

    @Delete
    abstract fun deleteItemPlaylist(folderPlaylistModel: FolderPlaylistModel)
}
