/*
 * Declares the typed view handles and view-model slot for the device-search screen layout,
 * together with factories that inflate R.layout.activity_search_devices or bind a view already
 * inflated from it. All twelve fields are plain views, including an ad frame, four image views,
 * two LinearLayouts and three text views; none is an included binding. The protected constructor
 * stores each view it receives, and the SearchDevicesViewModel is set through the abstract
 * setViewModel.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrivik.chromecast.smarttv.tvcast.R;
import com.telrivik.chromecast.smarttv.tvcast.ui.search_devices.SearchDevicesViewModel;

public abstract class ActivitySearchDevicesBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final ImageView icLogo;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final ImageView ivWifiOnOff;

  @NonNull
  public final LinearLayout linearSearchDeviceLater;

  @NonNull
  public final LinearLayout linearWebBrowserCast;

  @NonNull
  public final RelativeLayout relaySearch;

  @NonNull
  public final RelativeLayout relayStatusWifi;

  @NonNull
  public final TextView tvMakeSure;

  @NonNull
  public final TextView tvStatusConnect;

  @NonNull
  public final TextView tvStatusWifi;

  /**
   * Stays null until setViewModel is called; getViewModel returns it unchanged.
   */
  @Bindable
  protected SearchDevicesViewModel mViewModel;

  /**
   * Parameters are in alphabetical order of field name, which is the order a subclass must pass
   * the views in, whatever their slot numbers.
   */
  protected ActivitySearchDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frAds, ImageView icLogo, ImageView ivQuestion, ImageView ivSub,
      ImageView ivWifiOnOff, LinearLayout linearSearchDeviceLater,
      LinearLayout linearWebBrowserCast, RelativeLayout relaySearch, RelativeLayout relayStatusWifi,
      TextView tvMakeSure, TextView tvStatusConnect, TextView tvStatusWifi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frAds = frAds;
    this.icLogo = icLogo;
    this.ivQuestion = ivQuestion;
    this.ivSub = ivSub;
    this.ivWifiOnOff = ivWifiOnOff;
    this.linearSearchDeviceLater = linearSearchDeviceLater;
    this.linearWebBrowserCast = linearWebBrowserCast;
    this.relaySearch = relaySearch;
    this.relayStatusWifi = relayStatusWifi;
    this.tvMakeSure = tvMakeSure;
    this.tvStatusConnect = tvStatusConnect;
    this.tvStatusWifi = tvStatusWifi;
  }

  public abstract void setViewModel(@Nullable SearchDevicesViewModel viewModel);

  @Nullable
  public SearchDevicesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySearchDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only contributes layout parameters; with true, the inflated
    // view is added to root.
    return ViewDataBinding.<ActivitySearchDevicesBinding>inflateInternal(inflater, R.layout.activity_search_devices, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivitySearchDevicesBinding>inflateInternal(inflater, R.layout.activity_search_devices, null, false, component);
  }

  public static ActivitySearchDevicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchDevicesBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view inflated from activity_search_devices and casts it to this
    // type.
    return (ActivitySearchDevicesBinding)bind(component, view, R.layout.activity_search_devices);
  }
}
