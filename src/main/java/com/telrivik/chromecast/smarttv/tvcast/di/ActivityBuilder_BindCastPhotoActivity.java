/*
 * Registers CastPhotoActivity for dagger.android injection. The module names the activity's
 * subcomponent and puts that subcomponent's Factory into the parent's class-keyed injector map,
 * where a lookup by the activity's class finds it.
 */
package com.telrivik.chromecast.smarttv.tvcast.di;

import com.telrivik.chromecast.smarttv.tvcast.ui.cast_photo.CastPhotoActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindCastPhotoActivity.CastPhotoActivitySubcomponent.class)
public abstract class ActivityBuilder_BindCastPhotoActivity {
    private ActivityBuilder_BindCastPhotoActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(CastPhotoActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CastPhotoActivitySubcomponent.Factory builder);

    /**
     * No modules are listed, so CastPhotoActivity can only receive bindings visible from the
     * parent component.
     */
    @Subcomponent()
    public interface CastPhotoActivitySubcomponent extends AndroidInjector<CastPhotoActivity> {
        /**
         * Dagger generates this Factory's implementation. Its create call takes the activity and
         * returns the subcomponent that injects it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CastPhotoActivity> {
        }
    }
}
