/*
 * Registers ListAudioActivity with dagger.android injection. The module declares a subcomponent
 * typed to that activity and puts the subcomponent's factory into the class-keyed injector map, so
 * a dispatching injector given a ListAudioActivity can build the subcomponent and inject its
 * fields.
 */
package com.telrivik.chromecast.smarttv.tvcast.di;

import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.audio.audios.ListAudioActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindAudiosActivity.ListAudioActivitySubcomponent.class)
public abstract class ActivityBuilder_BindAudiosActivity {
    private ActivityBuilder_BindAudiosActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(ListAudioActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ListAudioActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface ListAudioActivitySubcomponent extends AndroidInjector<ListAudioActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ListAudioActivity> {
        }
    }
}
