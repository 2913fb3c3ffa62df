/*
 * Gives typed access to four views of the activity_ver_one layout and a bindable
 * HomeVOneViewModel. Instances come from the static inflate or bind factories, which all resolve
 * through ViewDataBinding with the activity_ver_one layout id. The overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent(). A subclass such as
 * ActivityVerOneBindingImpl locates the views and implements setViewModel.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrivik.chromecast.smarttv.tvcast.R;
import com.telrivik.chromecast.smarttv.tvcast.ui.home.v1.HomeVOneViewModel;

/** Base binding for activity_ver_one (written in the style of the generated ones). */
public abstract class ActivityVerOneBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final LinearLayout llCastDevice;

  @NonNull
  public final LinearLayout llCastWeb;

  /**
   * Declared as plain View, so callers must cast to reach any API of the toolbar's concrete class.
   */
  @NonNull
  public final View toolbarMain;

  /**
   * Null until the subclass's setViewModel stores a value.
   */
  @Bindable
  protected HomeVOneViewModel mViewModel;

  /**
   * llCastDevice and llCastWeb share a type, so a swapped pair of arguments would compile but
   * cross the two fields.
   */
  protected ActivityVerOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frAds, LinearLayout llCastDevice, LinearLayout llCastWeb, View toolbarMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frAds = frAds;
    this.llCastDevice = llCastDevice;
    this.llCastWeb = llCastWeb;
    this.toolbarMain = toolbarMain;
  }

  public abstract void setViewModel(@Nullable HomeVOneViewModel viewModel);

  @Nullable
  public HomeVOneViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVerOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the inflated tree is added to root. Otherwise root, when non-null,
    // only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVerOneBinding>inflateInternal(inflater, R.layout.activity_ver_one, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVerOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent means the root view comes back unattached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityVerOneBinding>inflateInternal(inflater, R.layout.activity_ver_one, null, false, component);
  }

  public static ActivityVerOneBinding bind(@NonNull View view) {
    // Only works on a view inflated from activity_ver_one, since that layout id selects the
    // binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerOneBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVerOneBinding)bind(component, view, R.layout.activity_ver_one);
  }
}
