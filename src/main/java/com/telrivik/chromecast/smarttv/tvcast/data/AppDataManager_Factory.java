/*
 * Dagger factory that builds an AppDataManager from an IPreferenceHelper taken from a Provider.
 * get() asks the provider for a helper on each call and passes it to newInstance, so each call
 * constructs a new AppDataManager; create only wraps a provider in a factory.
 */
package com.telrivik.chromecast.smarttv.tvcast.data;

import com.telrivik.chromecast.smarttv.tvcast.data.local.IPreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppDataManager_Factory implements Factory<AppDataManager> {
  private final Provider<IPreferenceHelper> mPreferencesHelperProvider;

  public AppDataManager_Factory(Provider<IPreferenceHelper> mPreferencesHelperProvider) {
    this.mPreferencesHelperProvider = mPreferencesHelperProvider;
  }

  @Override
  public AppDataManager get() {
    return newInstance(mPreferencesHelperProvider.get());
  }

  public static AppDataManager_Factory create(
      Provider<IPreferenceHelper> mPreferencesHelperProvider) {
    return new AppDataManager_Factory(mPreferencesHelperProvider);
  }

  public static AppDataManager newInstance(IPreferenceHelper mPreferencesHelper) {
    return new AppDataManager(mPreferencesHelper);
  }
}
