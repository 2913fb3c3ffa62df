/*
 * Declares a view model with an empty constructor and nothing beyond BaseViewModel.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.playlist.list_of_item_playlist

import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseViewModel

class ListOfItemPlaylistViewModel(
) :
    BaseViewModel() {

}
