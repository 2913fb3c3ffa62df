package com.telrivik.chromecast.smarttv.tvcast.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel

/**
 * Items of playlists: each row is one media item in the playlist named by its folderPlaylist.
 */
@Dao
interface TypePlaylistDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTypePlaylist(typeModel: TypeModel)

    /** How many rows hold this path in the playlist named folder (0 when it is not there). */
    @Query("SELECT COUNT(*) FROM type_playlist WHERE path = :path AND folderPlaylist = :folder")
    fun countPlaylistByNameFolder(path: String, folder: String): Int

    /** The items of one playlist, in the order they were added. */
    @Query("SELECT * FROM type_playlist WHERE folderPlaylist = :folderPlaylist ORDER BY id ASC")
    fun getTypePlaylistByFolder(folderPlaylist: String): MutableList<TypeModel>

    /** Removes the item with this file name from every playlist. */
    @Query("DELETE FROM type_playlist WHERE name = :name")
    fun deleteItem(name: String)

    /** Removes one item (by its row id) from its playlist. */
    @Delete
    fun deleteTypePlaylist(typeModel: TypeModel)

    /** Moves the items of playlist oldName to the playlist's new name. */
    @Query("UPDATE type_playlist SET folderPlaylist = :newName WHERE folderPlaylist = :oldName")
    fun renameTypePlaylist(newName: String, oldName: String)
}
