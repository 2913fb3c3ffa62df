/*
 * Base binding for the last-visited row. It holds a WebHistoryModel slot but exposes no view
 * fields, because the subclass keeps its bound text views private. The static inflate and bind
 * overloads resolve the item_last_visited layout through the data binding library, using
 * DataBindingUtil's default component when none is given.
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
import com.telrivik.chromecast.smarttv.tvcast.data.model.WebHistoryModel;

/** Base binding for item_last_visited (written in the style of the generated ones). */
public abstract class ItemLastVisitedBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setModel, which also runs a binding pass straight away.
   */
  @Bindable
  protected WebHistoryModel mModel;

  /**
   * No views are passed up; the local field count is 0 because the model is not observed.
   */
  protected ItemLastVisitedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable WebHistoryModel model);

  @Nullable
  public WebHistoryModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemLastVisitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLastVisitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding for the inflated root; attachToRoot decides whether the
    // row is added to root now.
    return ViewDataBinding.<ItemLastVisitedBinding>inflateInternal(inflater, R.layout.item_last_visited, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLastVisitedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLastVisitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the row without a parent, for callers that attach it themselves.
    return ViewDataBinding.<ItemLastVisitedBinding>inflateInternal(inflater, R.layout.item_last_visited, null, false, component);
  }

  public static ItemLastVisitedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLastVisitedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_last_visited layout, or the cast result will not fit.
    return (ItemLastVisitedBinding)bind(component, view, R.layout.item_last_visited);
  }
}
