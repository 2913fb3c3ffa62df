package com.telrivik.chromecast.smarttv.tvcast.data;

import com.telrivik.chromecast.smarttv.tvcast.data.local.IPreferenceHelper;

/**
 * The app's single entry to its stored settings; screens and ViewModels hold this type. Java, so
 * that Kotlin callers can use both the property form and getX/setX.
 */
public interface DataManager extends IPreferenceHelper {
}
