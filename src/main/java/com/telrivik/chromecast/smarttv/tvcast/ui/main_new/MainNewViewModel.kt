/*
 * Declares an empty BaseViewModel subclass with no state or methods.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main_new

import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseViewModel

class MainNewViewModel: BaseViewModel() {
}
