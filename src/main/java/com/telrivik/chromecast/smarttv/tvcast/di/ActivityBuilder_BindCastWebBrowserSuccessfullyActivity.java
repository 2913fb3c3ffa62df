/*
 * Registers CastWebBrowserSuccessfullyActivity for dagger.android injection by pairing a
 * subcomponent for that activity with a map binding keyed by its class. The module takes effect
 * only when a component includes it, and the activity's injector is then found by looking up its
 * class in that map.
 */
package com.telrivik.chromecast.smarttv.tvcast.di;

import com.telrivik.chromecast.smarttv.tvcast.ui.cast_web_browser_successfully.CastWebBrowserSuccessfullyActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindCastWebBrowserSuccessfullyActivity.CastWebBrowserSuccessfullyActivitySubcomponent.class)
public abstract class ActivityBuilder_BindCastWebBrowserSuccessfullyActivity {
    private ActivityBuilder_BindCastWebBrowserSuccessfullyActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(CastWebBrowserSuccessfullyActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CastWebBrowserSuccessfullyActivitySubcomponent.Factory builder);

    @Subcomponent()
    public interface CastWebBrowserSuccessfullyActivitySubcomponent extends AndroidInjector<CastWebBrowserSuccessfullyActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CastWebBrowserSuccessfullyActivity> {
        }
    }
}
