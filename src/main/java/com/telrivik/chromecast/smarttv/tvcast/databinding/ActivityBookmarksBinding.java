/*
 * Declares the typed view handles and the view-model slot for the activity_bookmarks layout, plus
 * static factories that inflate that layout or attach to it. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_bookmarks, which
 * returns the concrete subclass. That subclass fills the final fields through the protected
 * constructor. Callers read views through the public fields and pass in a BookmarksViewModel
 * through setViewModel, which subclasses must implement.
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

import com.ads.control.databinding.LayoutBannerControlBinding;
import com.telrivik.chromecast.smarttv.tvcast.R;
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.bookmarks.BookmarksViewModel;

/** Base binding for activity_bookmarks (written in the style of the generated ones). */
public abstract class ActivityBookmarksBinding extends ViewDataBinding {
  /**
   * Nullable because the subclass passes null when the banner slot was not found in the inflated
   * tree, so check it before use.
   */
  @Nullable
  public final LayoutBannerControlBinding banner;

  @NonNull
  public final LinearLayout linearNoBookmark;

  @NonNull
  public final FrameLayout llBanner;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rclBookmarks;

  @NonNull
  public final View toolbarBookmarks;

  /**
   * Backing field read by getViewModel; only subclasses assign it, through setViewModel.
   */
  @Bindable
  protected BookmarksViewModel mViewModel;

  /**
   * Stores each looked-up view in its final field; the count of observed local fields goes
   * straight to ViewDataBinding.
   */
  protected ActivityBookmarksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutBannerControlBinding banner, LinearLayout linearNoBookmark, FrameLayout llBanner,
      ProgressBar progressBar, RecyclerView rclBookmarks, View toolbarBookmarks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.linearNoBookmark = linearNoBookmark;
    this.llBanner = llBanner;
    this.progressBar = progressBar;
    this.rclBookmarks = rclBookmarks;
    this.toolbarBookmarks = toolbarBookmarks;
  }

  public abstract void setViewModel(@Nullable BookmarksViewModel viewModel);

  @Nullable
  public BookmarksViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent, so the result matches the four-argument overload called
   * with that component.
   */
  @NonNull
  public static ActivityBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBookmarksBinding>inflateInternal(inflater, R.layout.activity_bookmarks, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent: the root's layout params are not resolved against a container and
   * nothing is attached.
   */
  @NonNull
  public static ActivityBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBookmarksBinding>inflateInternal(inflater, R.layout.activity_bookmarks, null, false, component);
  }

  public static ActivityBookmarksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever binding ViewDataBinding.bind returns for this layout; the view is expected to
   * be the root of an inflated activity_bookmarks tree.
   */
  @Deprecated
  public static ActivityBookmarksBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBookmarksBinding)bind(component, view, R.layout.activity_bookmarks);
  }
}
