/*
 * Lets CastVideoAudioActivity receive field injection. The module owns a subcomponent typed to
 * that activity and binds its factory into the class-keyed map. A dispatching injector picks that
 * factory, creates a subcomponent with the activity instance and injects it.
 */
package com.telrivik.chromecast.smarttv.tvcast.di;

import com.telrivik.chromecast.smarttv.tvcast.ui.cast_video_audio.CastVideoAudioActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindCastVideoAudioActivity.CastVideoAudioActivitySubcomponent.class)
public abstract class ActivityBuilder_BindCastVideoAudioActivity {
    private ActivityBuilder_BindCastVideoAudioActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(CastVideoAudioActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CastVideoAudioActivitySubcomponent.Factory builder);

    /**
     * The subcomponent lists no modules, so every dependency it injects must come from the parent
     * component.
     */
    @Subcomponent()
    public interface CastVideoAudioActivitySubcomponent extends AndroidInjector<CastVideoAudioActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CastVideoAudioActivity> {
        }
    }
}
