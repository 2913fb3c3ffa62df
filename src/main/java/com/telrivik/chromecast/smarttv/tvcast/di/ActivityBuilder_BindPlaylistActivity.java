/*
 * Adds PlaylistActivity to the dagger.android injection map. Dagger builds a factory for the
 * nested subcomponent, and the binding places it under PlaylistActivity.class, where the
 * dispatching injector finds it when the activity asks to be injected.
 */
package com.telrivik.chromecast.smarttv.tvcast.di;

import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.playlist.PlaylistActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindPlaylistActivity.PlaylistActivitySubcomponent.class)
public abstract class ActivityBuilder_BindPlaylistActivity {
    private ActivityBuilder_BindPlaylistActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(PlaylistActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PlaylistActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface PlaylistActivitySubcomponent extends AndroidInjector<PlaylistActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PlaylistActivity> {
        }
    }
}
