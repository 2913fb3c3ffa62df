/*
 * Makes WebCastActivity injectable. The module's subcomponent targets WebCastActivity, and its
 * factory is multibound under that class, so the dispatching injector can create the subcomponent
 * with the activity instance and run its member injection.
 */
package com.telrivik.chromecast.smarttv.tvcast.di;

import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast.WebCastActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindWebCastActivity.WebCastActivitySubcomponent.class)
public abstract class ActivityBuilder_BindWebCastActivity {
    private ActivityBuilder_BindWebCastActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(WebCastActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WebCastActivitySubcomponent.Factory builder);

    /**
     * The subcomponent adds no modules, so everything it injects has to be bound in the parent
     * component.
     */
    @Subcomponent()
    public interface WebCastActivitySubcomponent extends AndroidInjector<WebCastActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WebCastActivity> {
        }
    }
}
