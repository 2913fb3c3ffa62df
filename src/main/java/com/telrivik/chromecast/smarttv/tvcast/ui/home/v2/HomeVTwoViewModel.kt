package com.telrivik.chromecast.smarttv.tvcast.ui.home.v2

import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseViewModel

/**
 * Holds no state; an empty BaseViewModel subclass, like HomeVOneViewModel.
 */
class HomeVTwoViewModel : BaseViewModel() {
}
