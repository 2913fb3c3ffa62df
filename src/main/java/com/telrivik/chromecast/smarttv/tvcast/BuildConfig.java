package com.telrivik.chromecast.smarttv.tvcast;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.telrivik.chromecast.smarttv.tvcast";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "appProduct";
  public static final int VERSION_CODE = 137;
  public static final String VERSION_NAME = "1.3.2";
  public static final Boolean build_debug = false;
  public static final String Native_add = "YOUR_NATIVE_ADD_AD_UNIT_ID";
  public static final String Native_home_3 = "YOUR_NATIVE_HOME_3_AD_UNIT_ID";
  public static final String Native_language = "YOUR_NATIVE_LANGUAGE_AD_UNIT_ID";
  public static final String appopen_resume = "YOUR_APPOPEN_RESUME_AD_UNIT_ID";
  public static final String banner = "YOUR_BANNER_AD_UNIT_ID";
  public static final String inter_search_device = "YOUR_INTER_SEARCH_DEVICE_AD_UNIT_ID";
  public static final String inter_splash = "YOUR_INTER_SPLASH_AD_UNIT_ID";
  public static final String native_home = "YOUR_NATIVE_HOME_AD_UNIT_ID";
  public static final String native_image = "YOUR_NATIVE_IMAGE_AD_UNIT_ID";
  public static final String native_tab = "YOUR_NATIVE_TAB_AD_UNIT_ID";
  public static final String native_tutorial = "YOUR_NATIVE_TUTORIAL_AD_UNIT_ID";
  public static final String native_videoaudio = "YOUR_NATIVE_VIDEOAUDIO_AD_UNIT_ID";
}
