package com.telrivik.chromecast.smarttv.tvcast.ui.base

import androidx.lifecycle.ViewModel

import com.telrivik.chromecast.smarttv.tvcast.data.DataManager
import com.telrivik.chromecast.smarttv.tvcast.data.scheduler.ISchedulerProvider

/**
 * Base of every screen's ViewModel. ViewModelFactory builds it with no arguments and hands the
 * shared DataManager over afterwards through initData (no ViewModel uses the scheduler).
 */
open class BaseViewModel : ViewModel() {
    lateinit var dataManager: DataManager

    fun initData(dataManager: DataManager, scheduler: ISchedulerProvider) {
        this.dataManager = dataManager
    }
}
