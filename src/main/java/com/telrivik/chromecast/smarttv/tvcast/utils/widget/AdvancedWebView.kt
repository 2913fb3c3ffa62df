package com.telrivik.chromecast.smarttv.tvcast.utils.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import kotlin.math.roundToInt

/**
 * The browser's WebView. Adds the page zoom as a percentage.
 */
class AdvancedWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr) {

    /** Current zoom of the page in percent (100 = not zoomed). */
    val zoomPercentOnPage: Int
        @Suppress("DEPRECATION")
        get() = (scale * 100).roundToInt()
}
