package com.telrivik.chromecast.smarttv.tvcast.data.model

/**
 * A video found on a web page: its size (or length), type, stream link, title, thumbnail and
 * quality label.
 */
data class VideoWebModel(
    var size: String,
    var type: String,
    var link: String,
    var name: String,
    var thumb: String? = null,
    var quality: String = ""
)
