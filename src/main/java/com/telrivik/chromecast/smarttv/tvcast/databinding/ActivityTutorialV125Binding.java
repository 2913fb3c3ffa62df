/*
 * Holds typed references to the nine views of the activity_tutorial_v125 layout plus a bindable
 * TutorialV125ViewModel, and offers static factories that return the binding. The inflate
 * overloads funnel into ViewDataBinding.inflateInternal with this layout id, while the bind
 * overloads wrap a view that is already inflated. Variants without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass finds the views, hands them to the
 * protected constructor, and implements setViewModel.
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
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.telrivik.chromecast.smarttv.tvcast.R;
import com.telrivik.chromecast.smarttv.tvcast.ui.tutorial.TutorialV125ViewModel;

/** Base binding for activity_tutorial_v125 (written in the style of the generated ones). */
public abstract class ActivityTutorialV125Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final LinearLayout linearDots;

  @NonNull
  public final RelativeLayout rlNative;

  @NonNull
  public final ShimmerFrameLayout shimmerNative;

  @NonNull
  public final TextView tvContentStep;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Set only through the subclass's setViewModel and may stay null, in which case getViewModel
   * returns null.
   */
  @Bindable
  protected TutorialV125ViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields it tracks, and the shown
   * subclass passes 0. Arguments must keep this order: tvContentStep, tvNext and tvStep are all
   * TextView, so swapping two would still compile but wire a field to the wrong widget.
   */
  protected ActivityTutorialV125Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frAds, ImageView ivSub, LinearLayout linearDots, RelativeLayout rlNative,
      ShimmerFrameLayout shimmerNative, TextView tvContentStep, TextView tvNext, TextView tvStep,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frAds = frAds;
    this.ivSub = ivSub;
    this.linearDots = linearDots;
    this.rlNative = rlNative;
    this.shimmerNative = shimmerNative;
    this.tvContentStep = tvContentStep;
    this.tvNext = tvNext;
    this.tvStep = tvStep;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable TutorialV125ViewModel viewModel);

  @Nullable
  public TutorialV125ViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTutorialV125Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, LayoutInflater adds the inflated tree to root. When it is false,
    // root only supplies layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTutorialV125Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTutorialV125Binding>inflateInternal(inflater, R.layout.activity_tutorial_v125, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTutorialV125Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTutorialV125Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root view is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<ActivityTutorialV125Binding>inflateInternal(inflater, R.layout.activity_tutorial_v125, null, false, component);
  }

  public static ActivityTutorialV125Binding bind(@NonNull View view) {
    // The view must come from inflating activity_tutorial_v125, because the layout id below
    // decides which binding class is built.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTutorialV125Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because this layout id resolves to a subclass of this type.
    return (ActivityTutorialV125Binding)bind(component, view, R.layout.activity_tutorial_v125);
  }
}
