/*
 * Connects MainActivity to dagger.android. A subcomponent for MainActivity is declared here, and
 * its factory joins the class-keyed map of injector factories, so injecting a MainActivity
 * resolves to this subcomponent.
 */
package com.telrivik.chromecast.smarttv.tvcast.di;

import com.telrivik.chromecast.smarttv.tvcast.ui.main.MainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindMainActivity.MainActivitySubcomponent.class)
public abstract class ActivityBuilder_BindMainActivity {
    private ActivityBuilder_BindMainActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(MainActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivitySubcomponent.Factory builder);

    @Subcomponent()
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
        /**
         * The factory body is empty, since the inherited create method takes the activity and
         * returns its injector.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MainActivity> {

        }
    }
}
