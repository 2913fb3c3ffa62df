package com.telrivik.chromecast.smarttv.tvcast.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrivik.chromecast.smarttv.tvcast.data.model.RecentModel

@Dao
interface RecentDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecentModel(recentModel: RecentModel)

    /** The videos played on one day (date as "dd-MM-yyyy"), latest first. */
    @Query("SELECT * FROM recent WHERE dateRecent = :date ORDER BY id DESC")
    fun getRecentByDate(date: String): MutableList<RecentModel>

    /** Removes every recent entry of the video with this file name. */
    @Query("DELETE FROM recent WHERE name = :name")
    fun deleteRecentModel(name: String)

    @Query("DELETE FROM recent")
    fun deleteAllRecentModel()
}
