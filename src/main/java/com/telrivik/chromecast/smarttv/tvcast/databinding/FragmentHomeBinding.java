/*
 * Provides final references to the twenty views of fragment_home: an ad frame, the four sub-icon
 * images and fifteen clickable rows. It also has a bindable HomeViewModel field. The static
 * inflate and bind methods create instances through ViewDataBinding with the fragment_home layout
 * id. They supply DataBindingUtil.getDefaultComponent() when no component is passed.
 * FragmentHomeBindingImpl resolves the views and passes them to the protected constructor in its
 * parameter order.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrivik.chromecast.smarttv.tvcast.R;
import com.telrivik.chromecast.smarttv.tvcast.ui.main_new.fragment.home.HomeViewModel;

/** Base binding for fragment_home (written in the style of the generated ones). */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frAds;

  /**
   * The four ImageView fields all start with ivSub, and each sits beside the LinearLayout with the
   * same suffix.
   */
  @NonNull
  public final ImageView ivSubBuzzVideo;

  @NonNull
  public final ImageView ivSubGoogle;

  @NonNull
  public final ImageView ivSubVimeo;

  @NonNull
  public final ImageView ivSubYoutube;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final LinearLayout llBuzzVideo;

  @NonNull
  public final LinearLayout llEspn;

  @NonNull
  public final LinearLayout llFox;

  @NonNull
  public final LinearLayout llGoogle;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final LinearLayout llImdb;

  @NonNull
  public final LinearLayout llLivestream;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llSoundCloud;

  @NonNull
  public final LinearLayout llTwitch;

  @NonNull
  public final LinearLayout llTwitch0;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final LinearLayout llVimeo;

  @NonNull
  public final LinearLayout llYoutube;

  /**
   * Null until setViewModel in the subclass stores a value. getViewModel returns it as is.
   */
  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * All twenty arguments are positional, and fifteen share the type LinearLayout. A wrong order
   * compiles silently and leaves fields pointing at the wrong rows. The subclass relies on this
   * alphabetical order, not on layout order.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frAds, ImageView ivSubBuzzVideo, ImageView ivSubGoogle, ImageView ivSubVimeo,
      ImageView ivSubYoutube, LinearLayout llAudio, LinearLayout llBuzzVideo, LinearLayout llEspn,
      LinearLayout llFox, LinearLayout llGoogle, LinearLayout llImage, LinearLayout llImdb,
      LinearLayout llLivestream, LinearLayout llMore, LinearLayout llSoundCloud,
      LinearLayout llTwitch, LinearLayout llTwitch0, LinearLayout llVideo, LinearLayout llVimeo,
      LinearLayout llYoutube) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frAds = frAds;
    this.ivSubBuzzVideo = ivSubBuzzVideo;
    this.ivSubGoogle = ivSubGoogle;
    this.ivSubVimeo = ivSubVimeo;
    this.ivSubYoutube = ivSubYoutube;
    this.llAudio = llAudio;
    this.llBuzzVideo = llBuzzVideo;
    this.llEspn = llEspn;
    this.llFox = llFox;
    this.llGoogle = llGoogle;
    this.llImage = llImage;
    this.llImdb = llImdb;
    this.llLivestream = llLivestream;
    this.llMore = llMore;
    this.llSoundCloud = llSoundCloud;
    this.llTwitch = llTwitch;
    this.llTwitch0 = llTwitch0;
    this.llVideo = llVideo;
    this.llVimeo = llVimeo;
    this.llYoutube = llYoutube;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the root view is returned unattached.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // The view must be inflated from fragment_home, since that layout id determines the binding
    // class returned.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only because fragment_home maps to a subclass of this type.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
