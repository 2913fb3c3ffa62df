/*
 * Gives typed access to three views of the fragment_main layout (a bottom navigation view, a
 * FrameLayout and a ViewPager) and holds a MainViewModel reference. Instances come only from the
 * static inflate and bind methods. Each of those ends in a ViewDataBinding call with the
 * fragment_main layout id. The view references are fixed once by the constructor. The view model
 * is written by the subclass's setViewModel and read back through getViewModel.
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
import androidx.viewpager.widget.ViewPager;

import com.telrivik.chromecast.smarttv.tvcast.R;
import com.telrivik.chromecast.smarttv.tvcast.ui.main.MainViewModel;

/** Base binding for fragment_main (written in the style of the generated ones). */
public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final View bottomNavMain;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected MainViewModel mViewModel;

  /**
   * The views arrive already located by the subclass from its mapped bindings array, and
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomNavMain, FrameLayout frAds, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavMain = bottomNavMain;
    this.frAds = frAds;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default component, which is null unless one was set through
   * DataBindingUtil. root supplies layout parameters even when attachToRoot is false.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  /**
   * With no parent and no attaching, the caller must add the returned root view to a container
   * itself.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  /**
   * Wraps an already inflated fragment_main tree instead of inflating a new one.
   */
  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}
