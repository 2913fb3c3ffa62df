/*
 * Holds typed references to the views of the activity_web_history layout and to the
 * WebHistoryViewModel behind it. A subclass assigns the five views and the optional banner binding
 * once through the protected constructor, and implements setViewModel. getViewModel hands back the
 * last stored model, or null before one is set. The component-free inflate overloads forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which inflate
 * R.layout.activity_web_history. bind builds the binding from a view that has already been
 * inflated.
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
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_history.WebHistoryViewModel;

public abstract class ActivityWebHistoryBinding extends ViewDataBinding {
  /**
   * The nested binding for the banner block. It is null when the layout in use has no view for it.
   */
  @Nullable
  public final LayoutBannerControlBinding banner;

  @NonNull
  public final LinearLayout linearNoWebHistory;

  /**
   * The frame that holds the banner. Unlike banner, it is always expected to be present.
   */
  @NonNull
  public final FrameLayout llBanner;

  /**
   * The progress indicator and the empty-state layout above it are plain references. Showing or
   * hiding them is left to the caller.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rclWebHistory;

  @NonNull
  public final View toolbarWebHistory;

  /**
   * The model most recently passed to setViewModel. It stays null until then.
   */
  @Bindable
  protected WebHistoryViewModel mViewModel;

  /**
   * Only banner may be null among the views. _localFieldCount is the number of observable fields
   * the subclass watches.
   */
  protected ActivityWebHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutBannerControlBinding banner, LinearLayout linearNoWebHistory, FrameLayout llBanner,
      ProgressBar progressBar, RecyclerView rclWebHistory, View toolbarWebHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.linearNoWebHistory = linearNoWebHistory;
    this.llBanner = llBanner;
    this.progressBar = progressBar;
    this.rclWebHistory = rclWebHistory;
    this.toolbarWebHistory = toolbarWebHistory;
  }

  public abstract void setViewModel(@Nullable WebHistoryViewModel viewModel);

  @Nullable
  public WebHistoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWebHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. attachToRoot true adds the new tree to root, and false
    // only borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebHistoryBinding>inflateInternal(inflater, R.layout.activity_web_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root view is not attached anywhere yet.
    return ViewDataBinding.<ActivityWebHistoryBinding>inflateInternal(inflater, R.layout.activity_web_history, null, false, component);
  }

  public static ActivityWebHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_web_history.
    return (ActivityWebHistoryBinding)bind(component, view, R.layout.activity_web_history);
  }
}
