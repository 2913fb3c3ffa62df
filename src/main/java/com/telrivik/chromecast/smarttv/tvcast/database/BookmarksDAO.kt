/*
 * Reads and writes the bookmarks table. Ids come from autoGenerate, so ordering by id ascending
 * lists bookmarks in the order they were saved.
 */
package com.telrivik.chromecast.smarttv.tvcast.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.telrivik.chromecast.smarttv.tvcast.data.model.BookmarksModel

@Dao
interface BookmarksDAO {

    /**
     * REPLACE overwrites the row with the same id, while id 0 always inserts a new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBookmarksModel(bookmarksModel: BookmarksModel)

    @Update
    fun updateBookmarksModel(bookmarksModel: BookmarksModel)

    /**
     * Update and Delete match the row by id alone.
     */
    @Delete
    fun deleteBookmarksModel(bookmarksModel: BookmarksModel)

    /** Every bookmark, oldest first. */
    @Query("SELECT * FROM bookmarks ORDER BY id ASC")
    fun getBookmarksData(): MutableList<BookmarksModel>
}
