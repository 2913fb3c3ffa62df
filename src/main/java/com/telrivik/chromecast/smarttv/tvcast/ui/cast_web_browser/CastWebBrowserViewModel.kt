/*
 * View model for the web browser cast screen. It adds nothing to BaseViewModel.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.cast_web_browser

import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseViewModel

class CastWebBrowserViewModel : BaseViewModel()
