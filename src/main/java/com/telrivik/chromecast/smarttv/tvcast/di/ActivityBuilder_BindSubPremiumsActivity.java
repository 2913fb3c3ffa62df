/*
 * Lets SubPremiumActivity be injected via dagger.android. The module attaches a subcomponent for
 * that activity and binds its factory under SubPremiumActivity.class, so the dispatching injector
 * can create the subcomponent with the activity and fill its injected fields.
 */
package com.telrivik.chromecast.smarttv.tvcast.di;

import com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.SubPremiumActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindSubPremiumsActivity.SubPremiumActivitySubcomponent.class)
public abstract class ActivityBuilder_BindSubPremiumsActivity {
    private ActivityBuilder_BindSubPremiumsActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(SubPremiumActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SubPremiumActivitySubcomponent.Factory builder);

    @Subcomponent()
    public interface SubPremiumActivitySubcomponent extends AndroidInjector<SubPremiumActivity> {
        /**
         * The factory inherits create, which binds the activity instance into the new
         * subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SubPremiumActivity> {

        }
    }
}
