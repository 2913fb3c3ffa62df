/*
 * Declares the abstract binding for the item_select_resolution_web layout. It holds the bound
 * VideoWebModel and offers static inflate and bind entry points. Each of these ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. Overloads without
 * a component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads that take one. The concrete subclass supplies setModel, which decides when
 * the views are refreshed.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrivik.chromecast.smarttv.tvcast.R;
import com.telrivik.chromecast.smarttv.tvcast.data.model.VideoWebModel;

/** Base binding for item_select_resolution_web (written in the style of the generated ones). */
public abstract class ItemSelectResolutionWebBinding extends ViewDataBinding {
  /**
   * Only the subclass's setModel writes this, and getModel returns it as is, so it stays null
   * until a model is set.
   */
  @Bindable
  protected VideoWebModel mModel;

  protected ItemSelectResolutionWebBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable VideoWebModel model);

  @Nullable
  public VideoWebModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemSelectResolutionWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root supplies layout params for the inflated view; with attachToRoot false the caller adds
    // the view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectResolutionWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectResolutionWebBinding>inflateInternal(inflater, R.layout.item_select_resolution_web, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectResolutionWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectResolutionWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is inflated without layout params from a container and
    // left detached.
    return ViewDataBinding.<ItemSelectResolutionWebBinding>inflateInternal(inflater, R.layout.item_select_resolution_web, null, false, component);
  }

  public static ItemSelectResolutionWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectResolutionWebBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSelectResolutionWebBinding)bind(component, view, R.layout.item_select_resolution_web);
  }
}
