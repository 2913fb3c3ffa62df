/*
 * Holds typed references to the views of the activity_videos layout and to the ListVideoViewModel
 * it shows. A subclass fills the five view fields once through the protected constructor and
 * implements setViewModel. getViewModel returns whatever was last stored, or null before any
 * store. The inflate overloads without a component pass DataBindingUtil.getDefaultComponent() on
 * to the deprecated overloads that take one, and those build R.layout.activity_videos. bind wraps
 * a view that is already inflated instead of creating one.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrivik.chromecast.smarttv.tvcast.R;
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video.videos.ListVideoViewModel;

public abstract class ActivityVideosBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final LinearLayout linearNoData;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View toolbar;

  @Bindable
  protected ListVideoViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The view arguments
   * are stored as given and never reassigned.
   */
  protected ActivityVideosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frAds, LinearLayout linearNoData, ProgressBar progressBar,
      RecyclerView recyclerView, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frAds = frAds;
    this.linearNoData = linearNoData;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ListVideoViewModel viewModel);

  @Nullable
  public ListVideoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new layout is added to root. With false, root only supplies
    // layout parameters for the returned root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideosBinding>inflateInternal(inflater, R.layout.activity_videos, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the caller must place the returned root view
    // into a hierarchy itself.
    return ViewDataBinding.<ActivityVideosBinding>inflateInternal(inflater, R.layout.activity_videos, null, false, component);
  }

  public static ActivityVideosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideosBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's binding was created for R.layout.activity_videos.
    return (ActivityVideosBinding)bind(component, view, R.layout.activity_videos);
  }
}
