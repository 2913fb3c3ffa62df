/*
 * Exposes typed handles for the header, linearResource and linearWeb views of
 * activity_cast_web_browser_successfully, plus a CastWebBrowserSuccessfullyViewModel slot. Every
 * static factory routes to ViewDataBinding with R.layout.activity_cast_web_browser_successfully.
 * The concrete subclass returned sets the three final fields once through the protected
 * constructor, and callers reach the views only through those fields.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrivik.chromecast.smarttv.tvcast.R;
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_web_browser_successfully.CastWebBrowserSuccessfullyViewModel;

/** Base binding for activity_cast_web_browser_successfully (written in the style of the generated ones). */
public abstract class ActivityCastWebBrowserSuccessfullyBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so header-specific APIs need a cast.
   */
  @NonNull
  public final View header;

  /**
   * LinearLayout found by R.id.linear_resource, in slot 2 of the subclass.
   */
  @NonNull
  public final LinearLayout linearResource;

  /**
   * LinearLayout found by R.id.linear_web, in slot 3 of the subclass.
   */
  @NonNull
  public final LinearLayout linearWeb;

  /**
   * Holds whatever the subclass's setViewModel last stored, including null.
   */
  @Bindable
  protected CastWebBrowserSuccessfullyViewModel mViewModel;

  /**
   * The local field count is forwarded unchanged; the subclass passes 0.
   */
  protected ActivityCastWebBrowserSuccessfullyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View header, LinearLayout linearResource, LinearLayout linearWeb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.linearResource = linearResource;
    this.linearWeb = linearWeb;
  }

  public abstract void setViewModel(@Nullable CastWebBrowserSuccessfullyViewModel viewModel);

  @Nullable
  public CastWebBrowserSuccessfullyViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component and delegates.
   */
  @NonNull
  public static ActivityCastWebBrowserSuccessfullyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCastWebBrowserSuccessfullyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCastWebBrowserSuccessfullyBinding>inflateInternal(inflater, R.layout.activity_cast_web_browser_successfully, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ActivityCastWebBrowserSuccessfullyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCastWebBrowserSuccessfullyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCastWebBrowserSuccessfullyBinding>inflateInternal(inflater, R.layout.activity_cast_web_browser_successfully, null, false, component);
  }

  public static ActivityCastWebBrowserSuccessfullyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding found for the view; the view should be the root of this layout.
   */
  @Deprecated
  public static ActivityCastWebBrowserSuccessfullyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCastWebBrowserSuccessfullyBinding)bind(component, view, R.layout.activity_cast_web_browser_successfully);
  }
}
