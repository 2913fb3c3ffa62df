package com.telrivik.chromecast.smarttv.tvcast.di;

import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.playlist.PlaylistActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindPlaylistActivity$CastToTV_v1_3_2_v137_01_02_2024_appProductRelease.PlaylistActivitySubcomponent.class)
public abstract class ActivityBuilder_BindPlaylistActivity$CastToTV_v1_3_2_v137_01_02_2024_appProductRelease {
    /**
     * No instances are made; Dagger reads only the abstract binding.
     */
    private ActivityBuilder_BindPlaylistActivity$CastToTV_v1_3_2_v137_01_02_2024_appProductRelease() {
    }

    /**
     * Keyed by PlaylistActivity.class, distinct from ListOfItemPlayListActivity. Each activity
     * class needs its own entry because lookup does not fall back to superclasses.
     */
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
