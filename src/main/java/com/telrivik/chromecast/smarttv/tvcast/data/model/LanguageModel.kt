package com.telrivik.chromecast.smarttv.tvcast.data.model

/**
 * A language offered in the language list: its shown name, ISO code, whether it is the checked
 * row, and its flag drawable.
 */
data class LanguageModel(
    var languageName: String,
    var isoLanguage: String,
    var isCheck: Boolean,
    var image: Int
)
