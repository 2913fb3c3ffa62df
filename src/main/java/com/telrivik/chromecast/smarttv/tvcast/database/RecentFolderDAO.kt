package com.telrivik.chromecast.smarttv.tvcast.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrivik.chromecast.smarttv.tvcast.data.model.RecentFolderModel

/**
 * The days that have recent videos, one row per day.
 */
@Dao
interface RecentFolderDAO {

    /** A day already stored is kept as it is. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertRecentFolderModel(recentFolderModel: RecentFolderModel)

    /** The stored days ("dd-MM-yyyy"), the day first stored most recently first. */
    @Query("SELECT name FROM recent_folder ORDER BY id DESC")
    fun getRecentFolderData(): List<String>

    @Query("DELETE FROM recent_folder")
    fun deleteAllRecentFolderModel()
}
