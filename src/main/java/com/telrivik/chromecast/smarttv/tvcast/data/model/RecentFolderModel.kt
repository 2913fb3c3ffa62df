package com.telrivik.chromecast.smarttv.tvcast.data.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A day that has recent videos; name is the date ("dd-MM-yyyy"). One row per day. id -1 marks
 * the placeholder row.
 */
@Entity(tableName = "recent_folder", indices = [Index(value = ["name"], unique = true)])
data class RecentFolderModel(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    var name: String
) {
    /** A new day; the database gives it its id. */
    @Ignore
    constructor(name: String) : this(0, name)
}
