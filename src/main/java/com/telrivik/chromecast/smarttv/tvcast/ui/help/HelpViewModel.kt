/*
 * Empty view model; HelpActivity.createViewModel supplies its class.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.help

import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseViewModel

class HelpViewModel : BaseViewModel() {
}
