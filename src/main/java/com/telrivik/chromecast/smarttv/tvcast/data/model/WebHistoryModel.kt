package com.telrivik.chromecast.smarttv.tvcast.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A visited browser page: icon, title, link and the time of the visit. id 0 lets the database
 * pick the id; id -1 marks the sample row.
 */
@Entity(tableName = "web_history")
data class WebHistoryModel(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    var icon: String,
    var name: String,
    var link: String,
    var time: String
)
