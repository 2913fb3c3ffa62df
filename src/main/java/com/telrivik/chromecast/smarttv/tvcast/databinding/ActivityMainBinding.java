/*
 * Gives typed access to the activity_main views (a bottom navigation view, an ad FrameLayout, the
 * FrameLayout mainNavFragment and the toolbar view) and holds an optional MainViewModel. All
 * static helpers end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_main. The concrete subclass those calls produce fills the four view fields
 * through the protected constructor.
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

import com.telrivik.chromecast.smarttv.tvcast.R;
import com.telrivik.chromecast.smarttv.tvcast.ui.main.MainViewModel;

/** Base binding for activity_main (written in the style of the generated ones). */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final View bottomNavMain;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final FrameLayout mainNavFragment;

  @NonNull
  public final View toolbarMain;

  @Bindable
  protected MainViewModel mViewModel;

  /**
   * The four views are passed by position; the subclass supplies slots 3, 1, 4 and 2 in that
   * order.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomNavMain, FrameLayout frAds, FrameLayout mainNavFragment, View toolbarMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavMain = bottomNavMain;
    this.frAds = frAds;
    this.mainNavFragment = mainNavFragment;
    this.toolbarMain = toolbarMain;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A default-component shortcut; root and attachToRoot go to the inflater unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller gets a detached tree whose root view it must add itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from activity_main; the cast narrows ViewDataBinding to this
    // type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
