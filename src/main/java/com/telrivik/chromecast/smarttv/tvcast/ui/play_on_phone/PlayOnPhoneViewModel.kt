package com.telrivik.chromecast.smarttv.tvcast.ui.play_on_phone

import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseViewModel

/**
 * Adds nothing to BaseViewModel; the play-on-phone screen keeps its player state itself.
 */
class PlayOnPhoneViewModel : BaseViewModel()
