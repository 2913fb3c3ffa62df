/*
 * Wires BookmarksActivity into the dagger.android injector map. Declaring the subcomponent on the
 * module makes Dagger produce its factory, and the binding below stores that factory under
 * BookmarksActivity.class so each activity instance can get its own subcomponent.
 */
package com.telrivik.chromecast.smarttv.tvcast.di;

import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.bookmarks.BookmarksActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindBookmarksActivity.BookmarksActivitySubcomponent.class)
public abstract class ActivityBuilder_BindBookmarksActivity {
    /**
     * The constructor is private because the module is only read through its annotations and is
     * never instantiated.
     */
    private ActivityBuilder_BindBookmarksActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(BookmarksActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BookmarksActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface BookmarksActivitySubcomponent extends AndroidInjector<BookmarksActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BookmarksActivity> {
        }
    }
}
