/*
 * Wires WebHistoryActivity into dagger.android injection. A subcomponent for the activity is
 * declared on the module, and the binding places its factory in the class-keyed map, so each
 * WebHistoryActivity gets a fresh subcomponent that injects its fields.
 */
package com.telrivik.chromecast.smarttv.tvcast.di;

import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_history.WebHistoryActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindWebHistoryActivity.WebHistoryActivitySubcomponent.class)
public abstract class ActivityBuilder_BindWebHistoryActivity {
    private ActivityBuilder_BindWebHistoryActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(WebHistoryActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WebHistoryActivitySubcomponent.Factory builder);

    @Subcomponent()
    public interface WebHistoryActivitySubcomponent extends AndroidInjector<WebHistoryActivity> {
        /**
         * Leaving the factory interface empty keeps only the inherited create method, which takes
         * the activity instance.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WebHistoryActivity> {
        }
    }
}
