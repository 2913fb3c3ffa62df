package com.telrivik.chromecast.smarttv.tvcast.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A video played recently. dateRecent is the day it was played ("dd-MM-yyyy"); the recent list
 * groups by it.
 */
@Entity(tableName = "recent")
class RecentModel {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var path: String = ""
    var image: String = ""
    var name: String = ""
    var size: String = ""
    var duration: String = ""
    var dataType: String = ""
    var dateCreated: String = ""
    var dateRecent: String = ""
}
