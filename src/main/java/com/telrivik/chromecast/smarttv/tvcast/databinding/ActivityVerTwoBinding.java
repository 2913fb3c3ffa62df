/*
 * Exposes five views of the activity_ver_two layout as final fields, plus a bindable
 * HomeVTwoViewModel slot. Callers obtain an instance through the static inflate or bind methods.
 * These delegate to ViewDataBinding using the activity_ver_two layout id and, when no component is
 * given, DataBindingUtil.getDefaultComponent(). A concrete subclass must find the views, pass them
 * to the protected constructor and implement setViewModel.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrivik.chromecast.smarttv.tvcast.R;
import com.telrivik.chromecast.smarttv.tvcast.ui.home.v2.HomeVTwoViewModel;

/** Base binding for activity_ver_two (written in the style of the generated ones). */
public abstract class ActivityVerTwoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final LinearLayout llCastDevice;

  @NonNull
  public final LinearLayout llCastWeb;

  @NonNull
  public final LinearLayout llControl;

  /**
   * A plain View reference, so toolbar-specific calls require a cast to the concrete class.
   */
  @NonNull
  public final View toolbarMain;

  /**
   * Stays null until setViewModel in the subclass assigns it.
   */
  @Bindable
  protected HomeVTwoViewModel mViewModel;

  /**
   * Three arguments are LinearLayout (llCastDevice, llCastWeb, llControl), so the compiler cannot
   * catch a wrong order. Each must be the view with the matching id.
   */
  protected ActivityVerTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frAds, LinearLayout llCastDevice, LinearLayout llCastWeb, LinearLayout llControl,
      View toolbarMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frAds = frAds;
    this.llCastDevice = llCastDevice;
    this.llCastWeb = llCastWeb;
    this.llControl = llControl;
    this.toolbarMain = toolbarMain;
  }

  public abstract void setViewModel(@Nullable HomeVTwoViewModel viewModel);

  @Nullable
  public HomeVTwoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVerTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, LayoutInflater adds the new tree to root. With false, root only
    // shapes the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVerTwoBinding>inflateInternal(inflater, R.layout.activity_ver_two, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVerTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached.
    return ViewDataBinding.<ActivityVerTwoBinding>inflateInternal(inflater, R.layout.activity_ver_two, null, false, component);
  }

  public static ActivityVerTwoBinding bind(@NonNull View view) {
    // The view must have been inflated from activity_ver_two, since that layout id picks the
    // binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerTwoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVerTwoBinding)bind(component, view, R.layout.activity_ver_two);
  }
}
