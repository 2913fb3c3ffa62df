package com.telrivik.chromecast.smarttv.tvcast.ui.main

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseViewModel

/**
 * ViewModel of MainActivity and MainFragment. Its only job of its own is closing the soft keyboard
 * when the search bar is closed.
 */
class MainViewModel : BaseViewModel() {

    /**
     * Hides the soft keyboard that belongs to view's window.
     */
    fun hideKeyboard(activity: Activity, view: View) {
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
