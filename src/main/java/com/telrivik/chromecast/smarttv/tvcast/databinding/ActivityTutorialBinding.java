/*
 * Declares the abstract binding for activity_tutorial. It exposes a ViewPager, a dot container,
 * two text views, an image and a plain View as public final fields, alongside a bindable view
 * model. The subclass resolves those six views and passes them to the protected constructor. The
 * static inflate and bind methods produce a binding for the activity_tutorial layout, and the
 * short forms add DataBindingUtil's default component.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrivik.chromecast.smarttv.tvcast.R;
import com.telrivik.chromecast.smarttv.tvcast.ui.tutorial.TutorialViewModel;

/** Base binding for activity_tutorial (written in the style of the generated ones). */
public abstract class ActivityTutorialBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final LinearLayout linearDots;

  /**
   * Typed only as View, so callers get just the View API for it unless they cast.
   */
  @NonNull
  public final View showButton;

  @NonNull
  public final TextView tvContentStep;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected TutorialViewModel mViewModel;

  /**
   * Parameters follow alphabetical field order. tvContentStep and tvStep are both TextViews, so
   * their order must match the subclass casts exactly.
   */
  protected ActivityTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSub, LinearLayout linearDots, View showButton, TextView tvContentStep,
      TextView tvStep, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSub = ivSub;
    this.linearDots = linearDots;
    this.showButton = showButton;
    this.tvContentStep = tvContentStep;
    this.tvStep = tvStep;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable TutorialViewModel viewModel);

  @Nullable
  public TutorialViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root is used only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTutorialBinding>inflateInternal(inflater, R.layout.activity_tutorial, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTutorialBinding>inflateInternal(inflater, R.layout.activity_tutorial, null, false, component);
  }

  public static ActivityTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was inflated elsewhere, matched against the activity_tutorial layout id.
    return (ActivityTutorialBinding)bind(component, view, R.layout.activity_tutorial);
  }
}
