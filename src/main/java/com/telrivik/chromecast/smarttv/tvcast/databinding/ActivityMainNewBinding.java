/*
 * Gives typed access to the activity_main_new layout, whose only exposed view is the FrameLayout
 * frMainNew, and holds an optional MainNewViewModel. Each static inflate or bind helper passes
 * R.layout.activity_main_new to ViewDataBinding, which builds the concrete subclass. That subclass
 * sets frMainNew through the protected constructor.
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
import com.telrivik.chromecast.smarttv.tvcast.ui.main_new.MainNewViewModel;

/** Base binding for activity_main_new (written in the style of the generated ones). */
public abstract class ActivityMainNewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frMainNew;

  @Bindable
  protected MainNewViewModel mViewModel;

  /**
   * frMainNew is the layout's root view, which the subclass takes from slot 0.
   */
  protected ActivityMainNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frMainNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frMainNew = frMainNew;
  }

  public abstract void setViewModel(@Nullable MainNewViewModel viewModel);

  @Nullable
  public MainNewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component; the inflated tree joins root only if attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainNewBinding>inflateInternal(inflater, R.layout.activity_main_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A parentless inflate: no layout parameters come from a parent, and the caller attaches the
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainNewBinding>inflateInternal(inflater, R.layout.activity_main_new, null, false, component);
  }

  public static ActivityMainNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_main_new and casts the ViewDataBinding result.
    return (ActivityMainNewBinding)bind(component, view, R.layout.activity_main_new);
  }
}
