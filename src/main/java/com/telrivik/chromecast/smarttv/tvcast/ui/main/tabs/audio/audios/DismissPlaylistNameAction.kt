/*
 * Closes the activity's playlist-name dialog when invoked, taking no arguments.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.audio.audios

class DismissPlaylistNameAction(private val activity: ListAudioActivity) : () -> Unit {
    override fun invoke() {
        activity.dialogPlaylistName.dismiss()
    }
}
