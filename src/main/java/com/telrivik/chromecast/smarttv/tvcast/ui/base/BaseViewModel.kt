package com.telrivik.chromecast.smarttv.tvcast.ui.base

import androidx.lifecycle.ViewModel

import com.telrivik.chromecast.smarttv.tvcast.data.DataManager
import com.telrivik.chromecast.smarttv.tvcast.data.scheduler.ISchedulerProvider

/**
 * Base of every screen's ViewModel. ViewModelFactory builds it with no arguments and hands the
 * shared DataManager and scheduler provider over afterwards through initData.
 */
open class BaseViewModel : ViewModel() {
    lateinit var dataManager: DataManager
    lateinit var scheduler: ISchedulerProvider

    fun initData(dataManager: DataManager, scheduler: ISchedulerProvider) {
        this.dataManager = dataManager
        this.scheduler = scheduler
    }
}
