/*
 * View model for SubVerTwoActivity, adding nothing to BaseViewModel.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.ver2

import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseViewModel

class SubVerTwoViewModel : BaseViewModel() {
}
