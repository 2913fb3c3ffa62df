package com.telrivik.chromecast.smarttv.tvcast.utils.widget

/**
 * The currency part of a store price text, e.g. "$" of "$4.99", "€" of "4,99 €", "US$" of
 * "US$4.99": the text without digits, separators and spaces.
 */
val String.currencySub: String
    get() = replace(Regex("[\\d.,'\\s\\u00A0\\u202F]"), "")

/**
 * True when the currency stands after the number ("4,99 €"), false when it comes first ("$4.99").
 */
fun String.checkFistLastCurrency(): Boolean = trim().firstOrNull()?.isDigit() == true
