/*
 * Empty view model that adds nothing to BaseViewModel; its class is supplied by
 * CastWebBrowserSuccessfullyActivity.createViewModel.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.cast_web_browser_successfully

import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseViewModel

class CastWebBrowserSuccessfullyViewModel : BaseViewModel() {
}
