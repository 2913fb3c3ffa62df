/*
 * Empty view model: this tab keeps no state of its own.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more

import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseViewModel

class MoreViewModel : BaseViewModel()
