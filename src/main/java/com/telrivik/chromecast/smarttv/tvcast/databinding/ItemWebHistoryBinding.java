/*
 * Declares the abstract binding for the item_web_history layout and holds a bindable
 * WebHistoryModel whose text the subclass writes. Only the remove image is exposed as a public
 * field. The static inflate and bind overloads pass this layout's id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The component-less variants supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrivik.chromecast.smarttv.tvcast.R;
import com.telrivik.chromecast.smarttv.tvcast.data.model.WebHistoryModel;

/** Base binding for item_web_history (written in the style of the generated ones). */
public abstract class ItemWebHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgRemove;

  @Bindable
  protected WebHistoryModel mModel;

  protected ItemWebHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgRemove) {
    super(_bindingComponent, _root, _localFieldCount);
    // Only imgRemove is public; the two text views stay private in the subclass and are written
    // from the model.
    this.imgRemove = imgRemove;
  }

  public abstract void setModel(@Nullable WebHistoryModel model);

  @Nullable
  public WebHistoryModel getModel() {
    // Null until setModel runs, and null again if setModel is called with null.
    return mModel;
  }

  @NonNull
  public static ItemWebHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWebHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWebHistoryBinding>inflateInternal(inflater, R.layout.item_web_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWebHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWebHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is inflated detached and without container layout params.
    return ViewDataBinding.<ItemWebHistoryBinding>inflateInternal(inflater, R.layout.item_web_history, null, false, component);
  }

  public static ItemWebHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWebHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemWebHistoryBinding)bind(component, view, R.layout.item_web_history);
  }
}
