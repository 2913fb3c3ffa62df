/*
 * Holds typed references to four views of activity_cast_video_audio, including an ExoPlayer
 * PlayerView, and a slot for a CastVideoAudioViewModel. The static inflate and bind methods all
 * reach ViewDataBinding with R.layout.activity_cast_video_audio, which returns the concrete
 * subclass. That subclass assigns these final fields once, in the protected constructor.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.telrivik.chromecast.smarttv.tvcast.R;
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_video_audio.CastVideoAudioViewModel;

/** Base binding for activity_cast_video_audio (written in the style of the generated ones). */
public abstract class ActivityCastVideoAudioBinding extends ViewDataBinding {
  /**
   * Exposed as plain View, so callers must cast it before using anything beyond View methods.
   */
  @NonNull
  public final View controlCast;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final View linearHeader;

  /**
   * Player surface from the ExoPlayer UI library; this class only holds the reference and never
   * attaches a player.
   */
  @NonNull
  public final PlayerView playerView;

  /**
   * Read back through getViewModel; the abstract setViewModel is the only way subclasses are asked
   * to change it.
   */
  @Bindable
  protected CastVideoAudioViewModel mViewModel;

  protected ActivityCastVideoAudioBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View controlCast, FrameLayout frAds, View linearHeader,
      PlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlCast = controlCast;
    this.frAds = frAds;
    this.linearHeader = linearHeader;
    this.playerView = playerView;
  }

  public abstract void setViewModel(@Nullable CastVideoAudioViewModel viewModel);

  @Nullable
  public CastVideoAudioViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Picks the default component so that callers need not pass one.
   */
  @NonNull
  public static ActivityCastVideoAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; the three-argument form calls it with the default component.
   */
  @NonNull
  @Deprecated
  public static ActivityCastVideoAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCastVideoAudioBinding>inflateInternal(inflater, R.layout.activity_cast_video_audio, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent and no attachment.
   */
  @NonNull
  public static ActivityCastVideoAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCastVideoAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCastVideoAudioBinding>inflateInternal(inflater, R.layout.activity_cast_video_audio, null, false, component);
  }

  public static ActivityCastVideoAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root of an inflated activity_cast_video_audio tree and casts the returned binding.
   */
  @Deprecated
  public static ActivityCastVideoAudioBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCastVideoAudioBinding)bind(component, view, R.layout.activity_cast_video_audio);
  }
}
