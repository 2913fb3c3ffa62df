package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.recent_videos

import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseViewModel

/**
 * Holds no state; RecentVideosActivity reads its lists straight from the database.
 */
class RecentVideosModel : BaseViewModel()
