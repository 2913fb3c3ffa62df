/*
 * Sends each change of the shared search text to the filter of the tab marked as shown in
 * Constants.checkFragmentShow, so only that tab's list is narrowed. Only onTextChanged acts; the
 * before and after callbacks do nothing.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main

import android.text.Editable
import android.text.TextWatcher
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.audio.AudioFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.image.ImageFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video.VideoFragment
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants

internal class SearchTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Any value of checkFragmentShow other than 1, 2 or 3, such as 0, matches no branch, and the
     * typed text is ignored.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // 1 = video tab, 2 = image tab, 3 = audio tab
        when (Constants.checkFragmentShow) {
            1 -> {
               VideoFragment.searchFragmentVideo(s)
            }
            2 -> {
                ImageFragment.searchFragmentImage(s)
            }
            3 -> {
                AudioFragment.searchFragmentAudio(s)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
