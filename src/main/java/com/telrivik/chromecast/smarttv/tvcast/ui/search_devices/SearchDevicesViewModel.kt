/*
 * Declares this screen's view model, adding nothing beyond BaseViewModel.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.search_devices

import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseViewModel

class SearchDevicesViewModel : BaseViewModel()
