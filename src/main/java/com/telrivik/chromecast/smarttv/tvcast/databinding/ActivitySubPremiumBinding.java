/*
 * Declares the abstract binding for activity_sub_premium, which exposes fifteen views as public
 * final fields plus a bindable view model. The subclass resolves the views and passes them to the
 * protected constructor, which stores each one once. After that, callers reach the views directly
 * through these fields. The static inflate and bind methods create a binding from a LayoutInflater
 * or attach one to an existing view, and the short forms supply DataBindingUtil's default
 * component.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.SubPremiumViewModel;

/** Base binding for activity_sub_premium (written in the style of the generated ones). */
public abstract class ActivitySubPremiumBinding extends ViewDataBinding {
  /**
   * The view fields are final and set only in the constructor, so they stay fixed for the life of
   * the binding. They are non-null as long as the subclass passes views that were found in the
   * layout.
   */
  @NonNull
  public final TextView btnStartFree;

  @NonNull
  public final ImageView imgStartFree;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivSuperSub;

  @NonNull
  public final LinearLayout linearLifeTime;

  @NonNull
  public final LinearLayout linearMonthly;

  @NonNull
  public final RelativeLayout rl3DayFree;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLifeTimeReal;

  @NonNull
  public final TextView tvLifeTimeSale;

  @NonNull
  public final TextView tvMonthReal;

  @NonNull
  public final TextView tvMonthSale;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTermsConditions;

  @NonNull
  public final TextView tvYearReal;

  /**
   * Read through getViewModel, and written only by the subclass's setViewModel.
   */
  @Bindable
  protected SubPremiumViewModel mViewModel;

  /**
   * Parameters arrive in alphabetical field order, not layout order, so each subclass cast must
   * line up with the parameter at the same position. Swapping two views of the same type, such as
   * two TextViews, would still compile but would bind the wrong view.
   */
  protected ActivitySubPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnStartFree, ImageView imgStartFree, ImageView ivExit, ImageView ivSuperSub,
      LinearLayout linearLifeTime, LinearLayout linearMonthly, RelativeLayout rl3DayFree,
      TextView tvDescription, TextView tvLifeTimeReal, TextView tvLifeTimeSale,
      TextView tvMonthReal, TextView tvMonthSale, TextView tvPrivacyPolicy,
      TextView tvTermsConditions, TextView tvYearReal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartFree = btnStartFree;
    this.imgStartFree = imgStartFree;
    this.ivExit = ivExit;
    this.ivSuperSub = ivSuperSub;
    this.linearLifeTime = linearLifeTime;
    this.linearMonthly = linearMonthly;
    this.rl3DayFree = rl3DayFree;
    this.tvDescription = tvDescription;
    this.tvLifeTimeReal = tvLifeTimeReal;
    this.tvLifeTimeSale = tvLifeTimeSale;
    this.tvMonthReal = tvMonthReal;
    this.tvMonthSale = tvMonthSale;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsConditions = tvTermsConditions;
    this.tvYearReal = tvYearReal;
  }

  public abstract void setViewModel(@Nullable SubPremiumViewModel viewModel);

  @Nullable
  public SubPremiumViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySubPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into the given parent using the default component. attachToRoot decides whether the
    // new root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate form ends here, where the layout id ties the result to activity_sub_premium.
    return ViewDataBinding.<ActivitySubPremiumBinding>inflateInternal(inflater, R.layout.activity_sub_premium, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySubPremiumBinding>inflateInternal(inflater, R.layout.activity_sub_premium, null, false, component);
  }

  public static ActivitySubPremiumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubPremiumBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySubPremiumBinding)bind(component, view, R.layout.activity_sub_premium);
  }
}
