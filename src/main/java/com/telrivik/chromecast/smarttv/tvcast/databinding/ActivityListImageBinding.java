/*
 * Gives typed access to the activity_list_image views (the ad FrameLayout, a ProgressBar, the
 * RecyclerView and the toolbar view) and holds an optional ListImageViewModel. Every static
 * factory funnels into ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_list_image, which builds the concrete subclass. That subclass pulls the views
 * from the tree and passes them to the protected constructor in the fixed order frAds,
 * progressBar, rclListImage, toolbarImage.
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
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.image.images.ListImageViewModel;

/** Base binding for activity_list_image (written in the style of the generated ones). */
public abstract class ActivityListImageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rclListImage;

  @NonNull
  public final View toolbarImage;

  @Bindable
  protected ListImageViewModel mViewModel;

  /**
   * Views are taken by position: the subclass passes slots 1, 4, 3 and 2 in that order, so the
   * parameter order here and the casts there must change together.
   */
  protected ActivityListImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frAds, ProgressBar progressBar, RecyclerView rclListImage, View toolbarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frAds = frAds;
    this.progressBar = progressBar;
    this.rclListImage = rclListImage;
    this.toolbarImage = toolbarImage;
  }

  public abstract void setViewModel(@Nullable ListImageViewModel viewModel);

  @Nullable
  public ListImageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityListImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id, root and attachToRoot straight to the inflater; the binding keeps
    // component as its binding component.
    return ViewDataBinding.<ActivityListImageBinding>inflateInternal(inflater, R.layout.activity_list_image, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityListImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to place the root view,
    // for example through setContentView.
    return ViewDataBinding.<ActivityListImageBinding>inflateInternal(inflater, R.layout.activity_list_image, null, false, component);
  }

  public static ActivityListImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityListImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view that came from activity_list_image; the library returns
    // ViewDataBinding, so the cast narrows it.
    return (ActivityListImageBinding)bind(component, view, R.layout.activity_list_image);
  }
}
