/*
 * Empty BaseViewModel subclass, holding no state or behavior of its own.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.tutorial

import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseViewModel

class TutorialViewModel : BaseViewModel() {
}
