/*
 * Hooks TutorialActivity into dagger.android. The subcomponent declared here is built by its
 * factory, which the binding below stores in the injector map under TutorialActivity.class so that
 * injection can find it by the activity's class.
 */
package com.telrivik.chromecast.smarttv.tvcast.di;

import com.telrivik.chromecast.smarttv.tvcast.ui.tutorial.TutorialActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindTutorialActivity.TutorialActivitySubcomponent.class)
public abstract class ActivityBuilder_BindTutorialActivity {
    /**
     * The constructor is private because Dagger only reads this abstract module and never creates
     * an instance of it.
     */
    private ActivityBuilder_BindTutorialActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(TutorialActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TutorialActivitySubcomponent.Factory builder);

    @Subcomponent()
    public interface TutorialActivitySubcomponent extends AndroidInjector<TutorialActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TutorialActivity> {
        }
    }
}
