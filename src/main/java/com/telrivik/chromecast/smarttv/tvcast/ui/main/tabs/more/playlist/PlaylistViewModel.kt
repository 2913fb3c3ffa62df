/*
 * Declares a view model with no members beyond what BaseViewModel provides.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.playlist

import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseViewModel

class PlaylistViewModel : BaseViewModel() {}
