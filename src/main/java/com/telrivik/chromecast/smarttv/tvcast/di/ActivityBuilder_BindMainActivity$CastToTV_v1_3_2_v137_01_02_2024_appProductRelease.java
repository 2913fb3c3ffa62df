package com.telrivik.chromecast.smarttv.tvcast.di;

import com.telrivik.chromecast.smarttv.tvcast.ui.main.MainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindMainActivity$CastToTV_v1_3_2_v137_01_02_2024_appProductRelease.MainActivitySubcomponent.class)
public abstract class ActivityBuilder_BindMainActivity$CastToTV_v1_3_2_v137_01_02_2024_appProductRelease {
    /**
     * Never instantiated, since all methods are abstract.
     */
    private ActivityBuilder_BindMainActivity$CastToTV_v1_3_2_v137_01_02_2024_appProductRelease() {
    }

    /**
     * MainActivity cannot be injected unless this entry reaches the component's injector map. A
     * missing entry shows up only at runtime, as an IllegalArgumentException.
     */
    @Binds
    @IntoMap
    @ClassKey(MainActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivitySubcomponent.Factory builder);

    @Subcomponent()
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MainActivity> {

        }
    }
}
