package com.telrivik.chromecast.smarttv.tvcast.data.scheduler

/**
 * Handed from App to every screen and ViewModel. No caller asks it for anything: background work
 * runs on coroutines (utils.widget.executeAsync).
 */
interface ISchedulerProvider
