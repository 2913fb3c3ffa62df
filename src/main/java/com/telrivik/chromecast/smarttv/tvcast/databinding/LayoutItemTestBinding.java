/*
 * Declares the abstract binding for the layout_item_test layout, which has no public view fields
 * and no bindable variable. Each static inflate or bind overload passes this layout's id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The overloads without a component
 * delegate with DataBindingUtil.getDefaultComponent().
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrivik.chromecast.smarttv.tvcast.R;

/** Base binding for layout_item_test (written in the style of the generated ones). */
public abstract class LayoutItemTestBinding extends ViewDataBinding {
  /**
   * Adds no state of its own. The count of observed local fields goes straight to ViewDataBinding,
   * and the shown subclass passes 0.
   */
  protected LayoutItemTestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutItemTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemTestBinding>inflateInternal(inflater, R.layout.layout_item_test, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, through the deprecated overload that takes a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemTestBinding>inflateInternal(inflater, R.layout.layout_item_test, null, false, component);
  }

  public static LayoutItemTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemTestBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for an already inflated view of this layout and casts the ViewDataBinding
    // result to this type.
    return (LayoutItemTestBinding)bind(component, view, R.layout.layout_item_test);
  }
}
