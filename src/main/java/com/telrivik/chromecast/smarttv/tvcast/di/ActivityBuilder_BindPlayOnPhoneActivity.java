/*
 * Makes PlayOnPhoneActivity injectable through dagger.android. The subcomponent declared on the
 * module is built per activity by its factory, and the multibinding below files that factory under
 * PlayOnPhoneActivity.class in the map the dispatching injector searches.
 */
package com.telrivik.chromecast.smarttv.tvcast.di;

import com.telrivik.chromecast.smarttv.tvcast.ui.play_on_phone.PlayOnPhoneActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindPlayOnPhoneActivity.PlayOnPhoneActivitySubcomponent.class)
public abstract class ActivityBuilder_BindPlayOnPhoneActivity {
    private ActivityBuilder_BindPlayOnPhoneActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(PlayOnPhoneActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PlayOnPhoneActivitySubcomponent.Factory builder);

    @Subcomponent()
    public interface PlayOnPhoneActivitySubcomponent extends AndroidInjector<PlayOnPhoneActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PlayOnPhoneActivity> {
        }
    }
}
