package com.telrivik.chromecast.smarttv.tvcast.di;

import com.telrivik.chromecast.smarttv.tvcast.ui.cast_video_audio.CastVideoAudioActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindCastVideoAudioActivity$CastToTV_v1_3_2_v137_01_02_2024_appProductRelease.CastVideoAudioActivitySubcomponent.class)
public abstract class ActivityBuilder_BindCastVideoAudioActivity$CastToTV_v1_3_2_v137_01_02_2024_appProductRelease {
    private ActivityBuilder_BindCastVideoAudioActivity$CastToTV_v1_3_2_v137_01_02_2024_appProductRelease() {
    }

    /**
     * Without this entry, injecting a CastVideoAudioActivity finds no factory for its class, and
     * dagger.android throws IllegalArgumentException at injection time.
     */
    @Binds
    @IntoMap
    @ClassKey(CastVideoAudioActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CastVideoAudioActivitySubcomponent.Factory builder);

    @Subcomponent()
    public interface CastVideoAudioActivitySubcomponent extends AndroidInjector<CastVideoAudioActivity> {
        /**
         * Each inject call asks this Factory for a fresh subcomponent bound to that one activity
         * instance.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CastVideoAudioActivity> {
        }
    }
}
