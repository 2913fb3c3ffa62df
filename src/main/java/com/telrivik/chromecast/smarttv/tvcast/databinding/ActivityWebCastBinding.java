/*
 * Holds typed references to the views of the activity_web_cast layout and to the WebCastViewModel
 * it presents. A subclass passes the views in once through the protected constructor and supplies
 * setViewModel. getViewModel returns the last stored model, or null if none was set. The
 * no-component inflate overloads delegate with DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, and those inflate R.layout.activity_web_cast. bind instead attaches a
 * binding to a view that already exists.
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

import com.ads.control.databinding.LayoutBannerControlBinding;
import com.telrivik.chromecast.smarttv.tvcast.R;
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast.WebCastViewModel;
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.AdvancedWebView;

public abstract class ActivityWebCastBinding extends ViewDataBinding {
  /**
   * A nested binding for the banner block. It is null when the inflated layout has no view for it,
   * so callers must check it before use.
   */
  @Nullable
  public final LayoutBannerControlBinding banner;

  @NonNull
  public final View bottomNavWeb;

  @NonNull
  public final View contentMain;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final View toolbarWebCast;

  /**
   * The AdvancedWebView from the layout. It is assigned once and never replaced.
   */
  @NonNull
  public final AdvancedWebView webView;

  /**
   * Set by the subclass's setViewModel. It stays null until that call.
   */
  @Bindable
  protected WebCastViewModel mViewModel;

  /**
   * _localFieldCount tells the library how many observable fields the subclass listens to. The
   * banner argument may be null, but the view arguments are expected to be present.
   */
  protected ActivityWebCastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutBannerControlBinding banner, View bottomNavWeb, View contentMain,
      LinearLayout llBanner, View toolbarWebCast, AdvancedWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.bottomNavWeb = bottomNavWeb;
    this.contentMain = contentMain;
    this.llBanner = llBanner;
    this.toolbarWebCast = toolbarWebCast;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable WebCastViewModel viewModel);

  @Nullable
  public WebCastViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWebCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root or only takes its layout
    // parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebCastBinding>inflateInternal(inflater, R.layout.activity_web_cast, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root view is detached and the caller adds
    // it to a hierarchy.
    return ViewDataBinding.<ActivityWebCastBinding>inflateInternal(inflater, R.layout.activity_web_cast, null, false, component);
  }

  public static ActivityWebCastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebCastBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_web_cast, so the result can be cast to this type.
    return (ActivityWebCastBinding)bind(component, view, R.layout.activity_web_cast);
  }
}
