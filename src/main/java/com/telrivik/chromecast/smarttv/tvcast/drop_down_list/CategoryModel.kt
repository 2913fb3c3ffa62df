package com.telrivik.chromecast.smarttv.tvcast.drop_down_list

/**
 * One entry of a drop-down list, e.g. a device category in the feedback dialog.
 */
class CategoryModel(var name: String)
