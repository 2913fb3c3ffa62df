/*
 * Makes CastWebBrowserActivity injectable through dagger.android. A subcomponent is declared on
 * the module, and its Factory is bound into the injector map that the parent component gathers
 * from modules like this one.
 */
package com.telrivik.chromecast.smarttv.tvcast.di;

import com.telrivik.chromecast.smarttv.tvcast.ui.cast_web_browser.CastWebBrowserActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindCastWebBrowserActivity.CastWebBrowserActivitySubcomponent.class)
public abstract class ActivityBuilder_BindCastWebBrowserActivity {
    private ActivityBuilder_BindCastWebBrowserActivity() {
    }

    /**
     * The map key must be CastWebBrowserActivity.class, the runtime class passed to injection, or
     * the lookup misses.
     */
    @Binds
    @IntoMap
    @ClassKey(CastWebBrowserActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CastWebBrowserActivitySubcomponent.Factory builder);

    @Subcomponent()
    public interface CastWebBrowserActivitySubcomponent extends AndroidInjector<CastWebBrowserActivity> {
        /**
         * Extending AndroidInjector.Factory gives this Factory a create method that takes the
         * activity, so no method needs declaring here.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CastWebBrowserActivity> {
        }
    }
}
