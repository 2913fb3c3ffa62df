package com.telrivik.chromecast.smarttv.tvcast.data.scheduler

/**
 * The app's scheduler provider, built once in App.onCreate.
 */
class AppSchedulerProvider : ISchedulerProvider
