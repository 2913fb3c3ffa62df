/*
 * Registers ListOfItemPlayListActivity for dagger.android injection. The module declares the
 * activity's subcomponent, and the binding below files its Factory under the activity's class in
 * the map that the parent component merges from all such modules.
 */
package com.telrivik.chromecast.smarttv.tvcast.di;

import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.playlist.list_of_item_playlist.ListOfItemPlayListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Naming the subcomponent here installs it as a child of whichever component includes this module,
 * and that is what makes its Factory available to bind.
 */
@Module(subcomponents = ActivityBuilder_BindListOfItemPlayListActivity.ListOfItemPlayListActivitySubcomponent.class)
public abstract class ActivityBuilder_BindListOfItemPlayListActivity {
    private ActivityBuilder_BindListOfItemPlayListActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(ListOfItemPlayListActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ListOfItemPlayListActivitySubcomponent.Factory builder);

    /**
     * Without listed modules, injection into the activity relies only on parent bindings.
     */
    @Subcomponent
    public interface ListOfItemPlayListActivitySubcomponent extends AndroidInjector<ListOfItemPlayListActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ListOfItemPlayListActivity> {
        }
    }
}
