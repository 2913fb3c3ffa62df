/*
 * Gives typed access to the activity_settings views (a banner FrameLayout, four LinearLayout rows,
 * a toolbar view and four TextViews) and holds an optional SettingsViewModel. Every static helper
 * passes R.layout.activity_settings to ViewDataBinding, which creates the concrete subclass. That
 * subclass looks up the ten views and passes them to the protected constructor, which only assigns
 * them. Besides getViewModel, nothing in this class reads the view model.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrivik.chromecast.smarttv.tvcast.R;
import com.telrivik.chromecast.smarttv.tvcast.ui.settings.SettingsViewModel;

/** Base binding for activity_settings (written in the style of the generated ones). */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout llBanner;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llForwardRewind;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llWorkInBackground;

  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvVersion;

  @Bindable
  protected SettingsViewModel mViewModel;

  /**
   * Ten views come in by position, in the order the fields are declared. The four TextViews share
   * a type, so swapping two of them in a caller compiles and runs without any error.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout llBanner, LinearLayout llFeedback, LinearLayout llForwardRewind,
      LinearLayout llLanguage, LinearLayout llWorkInBackground, View toolbar, TextView tvLanguage,
      TextView tvPrivacyPolicy, TextView tvSecond, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBanner = llBanner;
    this.llFeedback = llFeedback;
    this.llForwardRewind = llForwardRewind;
    this.llLanguage = llLanguage;
    this.llWorkInBackground = llWorkInBackground;
    this.toolbar = toolbar;
    this.tvLanguage = tvLanguage;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvSecond = tvSecond;
    this.tvVersion = tvVersion;
  }

  /**
   * Abstract here; the concrete subclass supplies the body, and so decides whether a new model
   * triggers a rebind.
   */
  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public SettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default binding component is filled in; root and attachToRoot reach the inflater
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds the returned root, for
    // example through setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  public static ActivitySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_settings; the cast narrows the ViewDataBinding
    // result.
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
