/*
 * Adds no state or behaviour of its own beyond BaseViewModel.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium

import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseViewModel

class SubPremiumViewModel : BaseViewModel() {


}
