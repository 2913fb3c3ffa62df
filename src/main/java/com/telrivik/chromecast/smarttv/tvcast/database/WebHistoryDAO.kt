/*
 * Stores and lists visited pages in web_history. Ids come from autoGenerate, so listing by id
 * gives the order of visits.
 */
package com.telrivik.chromecast.smarttv.tvcast.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrivik.chromecast.smarttv.tvcast.data.model.WebHistoryModel

@Dao
interface WebHistoryDAO {

    /**
     * REPLACE overwrites a row with the same id. With id 0 each visit adds a new row, even for a
     * link already stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHistoryModel(webHistoryModel: WebHistoryModel)

    @Delete
    fun deleteHistoryModel(webHistoryModel: WebHistoryModel)

    /** Clears the whole history. */
    @Query("DELETE FROM web_history")
    fun deleteTableHistoryModel()

    /** Every visit, oldest first. */
    @Query("SELECT * FROM web_history ORDER BY id ASC")
    fun getHistoryData(): MutableList<WebHistoryModel>
}
