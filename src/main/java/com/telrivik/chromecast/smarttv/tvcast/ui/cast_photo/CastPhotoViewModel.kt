/*
 * Adds nothing to BaseViewModel; the factory still wires it through initData.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.cast_photo

import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseViewModel

class CastPhotoViewModel: BaseViewModel(){


}
