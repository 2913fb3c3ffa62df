/*
 * Declares the view handles and view-model slot for activity_audio, plus static inflate and bind
 * helpers. Each helper funnels into ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_audio, and the mapper DataBindingUtil loads returns the concrete subclass that
 * fills these fields. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrivik.chromecast.smarttv.tvcast.R;
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.audio.audios.ListAudioViewModel;

/** Base binding for activity_audio (written in the style of the generated ones). */
public abstract class ActivityAudioBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as a plain View, so toolbar-specific calls need a cast.
   */
  @NonNull
  public final View toolbar;

  /**
   * The subclass's setViewModel writes this field, and getViewModel returns it unchanged.
   */
  @Bindable
  protected ListAudioViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the binding watches. The views arrive already
   * looked up in the inflated layout.
   */
  protected ActivityAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frAds, ProgressBar progressBar, RecyclerView recyclerView, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frAds = frAds;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ListAudioViewModel viewModel);

  @Nullable
  public ListAudioViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root. With false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAudioBinding>inflateInternal(inflater, R.layout.activity_audio, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityAudioBinding>inflateInternal(inflater, R.layout.activity_audio, null, false, component);
  }

  public static ActivityAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from activity_audio, the layout id passed on.
    return (ActivityAudioBinding)bind(component, view, R.layout.activity_audio);
  }
}
