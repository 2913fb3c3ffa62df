/*
 * Supplies app-wide Dagger bindings. Most of them expose a concrete implementation under the
 * interface or framework type that consumers inject, such as the preference helper, the data
 * manager and the ViewModel factory. The module also provides Context from the Application, a
 * scheduler provider, the Room-style database and a qualified preference-name string. Bindings
 * marked @Singleton are built once per component of that scope and then shared.
 */
package com.telrivik.chromecast.smarttv.tvcast.di

import android.app.Application
import android.content.Context

import androidx.lifecycle.ViewModelProvider

import com.telrivik.chromecast.smarttv.tvcast.data.AppDataManager
import com.telrivik.chromecast.smarttv.tvcast.data.DataManager
import com.telrivik.chromecast.smarttv.tvcast.data.local.IPreferenceHelper
import com.telrivik.chromecast.smarttv.tvcast.data.local.PreferenceInfo
import com.telrivik.chromecast.smarttv.tvcast.data.local.PreferencesHelper
import com.telrivik.chromecast.smarttv.tvcast.data.scheduler.AppSchedulerProvider
import com.telrivik.chromecast.smarttv.tvcast.data.scheduler.ISchedulerProvider
import com.telrivik.chromecast.smarttv.tvcast.database.AppDatabase
import com.telrivik.chromecast.smarttv.tvcast.ui.base.ViewModelFactory

import dagger.Provides
import dagger.Module

import javax.inject.Singleton

@Module
class AppModule {

    @Provides
    @Singleton
    internal fun provideContext(application: Application): Context {
        return application
    }

    @Provides
    @Singleton
    internal fun providePreferenceHelper(preferencesHelper: PreferencesHelper): IPreferenceHelper {
        return preferencesHelper
    }

    @Provides
    @Singleton
    internal fun provideDataManager(appDataManager: AppDataManager): DataManager {
        return appDataManager
    }

    @Provides
    @Singleton
    internal fun provideScheduler(): ISchedulerProvider {
        return AppSchedulerProvider()
    }

    @Provides
    @Singleton
    fun appDatabase(application: Application): AppDatabase {
        // The `!!` turns a null result from getInstance into a NullPointerException while the
        // graph is being built, instead of injecting a null database.
        return AppDatabase.getInstance(application)!!
    }

    @PreferenceInfo
    @Provides
    internal fun providePreferenceName(): String {
        return "KeyPreference"
    }

    @Provides
    @Singleton
    fun viewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory {
        return factory
    }

}
