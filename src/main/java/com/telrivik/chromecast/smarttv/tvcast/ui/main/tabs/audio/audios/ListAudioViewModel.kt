/*
 * Has no members of its own; everything comes from BaseViewModel.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.audio.audios

import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseViewModel

class ListAudioViewModel : BaseViewModel()
