/*
 * Empty view model that fills SettingsActivity's BaseActivity view-model type.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.settings

import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseViewModel

class SettingsViewModel : BaseViewModel()
