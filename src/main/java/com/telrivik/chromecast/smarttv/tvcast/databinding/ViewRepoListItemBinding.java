/*
 * Declares the abstract binding for the view_repo_list_item layout, with no public view fields and
 * no bindable variable. All inflate and bind overloads hand this layout's id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. Those lacking a component argument
 * supply DataBindingUtil.getDefaultComponent().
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

/** Base binding for view_repo_list_item (written in the style of the generated ones). */
public abstract class ViewRepoListItemBinding extends ViewDataBinding {
  protected ViewRepoListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewRepoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root supplies layout params, and attachToRoot says whether the new view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRepoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewRepoListItemBinding>inflateInternal(inflater, R.layout.view_repo_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewRepoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRepoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the inflated root gets no container layout params and is not attached.
    return ViewDataBinding.<ViewRepoListItemBinding>inflateInternal(inflater, R.layout.view_repo_list_item, null, false, component);
  }

  public static ViewRepoListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRepoListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view using this layout's id and casts the ViewDataBinding result to this
    // type.
    return (ViewRepoListItemBinding)bind(component, view, R.layout.view_repo_list_item);
  }
}
