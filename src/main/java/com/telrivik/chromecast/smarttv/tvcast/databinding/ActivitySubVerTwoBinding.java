/*
 * Declares the abstract binding for activity_sub_ver_two, with four views held as public final
 * fields and a bindable view model. The subclass supplies the views to the protected constructor.
 * The static inflate and bind methods create or attach a binding for that layout, and the short
 * overloads add DataBindingUtil's default component before forwarding.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrivik.chromecast.smarttv.tvcast.R;
import com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.ver2.SubVerTwoViewModel;

/** Base binding for activity_sub_ver_two (written in the style of the generated ones). */
public abstract class ActivitySubVerTwoBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnStartFree;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final RelativeLayout relayMonthly;

  @NonNull
  public final RelativeLayout relayYearly;

  @Bindable
  protected SubVerTwoViewModel mViewModel;

  /**
   * Views come in alphabetical field order, so a subclass must pass its casts in this order.
   * relayMonthly and relayYearly share a type, so swapping them would compile but bind the wrong
   * layouts.
   */
  protected ActivitySubVerTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnStartFree, ImageView ivExit, RelativeLayout relayMonthly,
      RelativeLayout relayYearly) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartFree = btnStartFree;
    this.ivExit = ivExit;
    this.relayMonthly = relayMonthly;
    this.relayYearly = relayYearly;
  }

  public abstract void setViewModel(@Nullable SubVerTwoViewModel viewModel);

  @Nullable
  public SubVerTwoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySubVerTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which DataBindingUtil returns as null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubVerTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySubVerTwoBinding>inflateInternal(inflater, R.layout.activity_sub_ver_two, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubVerTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubVerTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated without parent layout parameters and left
    // unattached.
    return ViewDataBinding.<ActivitySubVerTwoBinding>inflateInternal(inflater, R.layout.activity_sub_ver_two, null, false, component);
  }

  public static ActivitySubVerTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubVerTwoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because this layout's id is passed to ViewDataBinding.
    return (ActivitySubVerTwoBinding)bind(component, view, R.layout.activity_sub_ver_two);
  }
}
