/*
 * Empty view model adding nothing to BaseViewModel.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.home.v1

import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseViewModel

class HomeVOneViewModel : BaseViewModel() {
}
