/*
 * Declares typed handles for the recent-videos screen layout's views and a slot for its
 * RecentVideosModel, along with factories that inflate R.layout.activity_recent_videos or bind a
 * view already inflated from it. The factories reach the concrete subclass only through
 * ViewDataBinding; the protected constructor just records each view it is given. setViewModel is
 * left to the subclass, and getViewModel returns the stored model or null.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.control.databinding.LayoutBannerControlBinding;
import com.telrivik.chromecast.smarttv.tvcast.R;
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.recent_videos.RecentVideosModel;

public abstract class ActivityRecentVideosBinding extends ViewDataBinding {
  @NonNull
  public final LayoutBannerControlBinding banner;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final FrameLayout llBanner;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final View toolbar;

  @Bindable
  protected RecentVideosModel mViewModel;

  protected ActivityRecentVideosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutBannerControlBinding banner, ImageView imgEmpty, FrameLayout llBanner,
      RecyclerView recyclerView, RelativeLayout rlEmpty, View toolbar) {
    // The local field count tells ViewDataBinding how many observable fields the subclass will
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.imgEmpty = imgEmpty;
    this.llBanner = llBanner;
    this.recyclerView = recyclerView;
    this.rlEmpty = rlEmpty;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable RecentVideosModel viewModel);

  @Nullable
  public RecentVideosModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRecentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRecentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed on as is; null is allowed.
    return ViewDataBinding.<ActivityRecentVideosBinding>inflateInternal(inflater, R.layout.activity_recent_videos, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecentVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRecentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and attachToRoot false leaves the root view detached for the
    // caller to place.
    return ViewDataBinding.<ActivityRecentVideosBinding>inflateInternal(inflater, R.layout.activity_recent_videos, null, false, component);
  }

  public static ActivityRecentVideosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecentVideosBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from activity_recent_videos.
    return (ActivityRecentVideosBinding)bind(component, view, R.layout.activity_recent_videos);
  }
}
