package com.telrivik.chromecast.smarttv.tvcast.di;

import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast.WebCastActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindWebCastActivity$CastToTV_v1_3_2_v137_01_02_2024_appProductRelease.WebCastActivitySubcomponent.class)
public abstract class ActivityBuilder_BindWebCastActivity$CastToTV_v1_3_2_v137_01_02_2024_appProductRelease {
    private ActivityBuilder_BindWebCastActivity$CastToTV_v1_3_2_v137_01_02_2024_appProductRelease() {
    }

    /**
     * A duplicate WebCastActivity.class key in the same component fails the build, while a missing
     * one fails only when the activity is injected.
     */
    @Binds
    @IntoMap
    @ClassKey(WebCastActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WebCastActivitySubcomponent.Factory builder);

    @Subcomponent()
    public interface WebCastActivitySubcomponent extends AndroidInjector<WebCastActivity> {
        /**
         * create receives the activity and binds it as an instance inside the subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WebCastActivity> {
        }
    }
}
