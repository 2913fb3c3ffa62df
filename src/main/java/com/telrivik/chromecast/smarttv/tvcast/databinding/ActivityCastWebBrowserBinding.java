/*
 * Gives typed access to the header view and the tvHttp text view of activity_cast_web_browser,
 * plus a slot for a CastWebBrowserViewModel. All static factories pass
 * R.layout.activity_cast_web_browser to ViewDataBinding, which creates the concrete subclass. That
 * subclass fills both final fields through the protected constructor.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrivik.chromecast.smarttv.tvcast.R;
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_web_browser.CastWebBrowserViewModel;

/** Base binding for activity_cast_web_browser (written in the style of the generated ones). */
public abstract class ActivityCastWebBrowserBinding extends ViewDataBinding {
  /**
   * Plain View type; callers must cast it for anything more specific.
   */
  @NonNull
  public final View header;

  /**
   * Nothing in the binding sets this view's text, so callers write it directly.
   */
  @NonNull
  public final TextView tvHttp;

  /**
   * Null until setViewModel stores a value.
   */
  @Bindable
  protected CastWebBrowserViewModel mViewModel;

  protected ActivityCastWebBrowserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View header, TextView tvHttp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.tvHttp = tvHttp;
  }

  public abstract void setViewModel(@Nullable CastWebBrowserViewModel viewModel);

  @Nullable
  public CastWebBrowserViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Defers to the component overload, passing the default component.
   */
  @NonNull
  public static ActivityCastWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCastWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCastWebBrowserBinding>inflateInternal(inflater, R.layout.activity_cast_web_browser, root, attachToRoot, component);
  }

  /**
   * Uses no parent and no attachment, so the root is returned unattached.
   */
  @NonNull
  public static ActivityCastWebBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCastWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCastWebBrowserBinding>inflateInternal(inflater, R.layout.activity_cast_web_browser, null, false, component);
  }

  public static ActivityCastWebBrowserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is expected to be the root of an inflated activity_cast_web_browser tree.
   */
  @Deprecated
  public static ActivityCastWebBrowserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCastWebBrowserBinding)bind(component, view, R.layout.activity_cast_web_browser);
  }
}
