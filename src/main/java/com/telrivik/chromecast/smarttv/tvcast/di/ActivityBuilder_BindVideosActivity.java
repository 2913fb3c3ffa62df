/*
 * Registers ListVideoActivity with dagger.android. The module declares a subcomponent typed to
 * that activity and binds the subcomponent's factory into the class-keyed map, from which a
 * dispatching injector creates the subcomponent and injects each ListVideoActivity.
 */
package com.telrivik.chromecast.smarttv.tvcast.di;

import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video.videos.ListVideoActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindVideosActivity.ListVideoActivitySubcomponent.class)
public abstract class ActivityBuilder_BindVideosActivity {
    private ActivityBuilder_BindVideosActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(ListVideoActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ListVideoActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface ListVideoActivitySubcomponent extends AndroidInjector<ListVideoActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ListVideoActivity> {
        }
    }
}
