/*
 * Callback that closes the playlist-name dialog without creating anything.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video.videos

class ListVideoActivityDismissPlaylist(private val activity: ListVideoActivity) : () -> Unit {
    override fun invoke() {
        activity.dialogPlaylistName.dismiss()
    }
}
