package com.telrivik.chromecast.smarttv.tvcast.ui.main_new.fragment.home

import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseViewModel

/**
 * Holds no state; only satisfies HomeFragment's view model type parameter.
 */
class HomeViewModel : BaseViewModel() {
}
