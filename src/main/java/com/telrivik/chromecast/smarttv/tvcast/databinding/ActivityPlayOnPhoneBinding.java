/*
 * Gives typed access to the activity_play_on_phone views (an included banner binding, a
 * FrameLayout, an ExoPlayer PlayerView and a ProgressBar) and holds an optional
 * PlayOnPhoneViewModel. All static helpers pass R.layout.activity_play_on_phone to
 * ViewDataBinding, which creates the concrete subclass that fills these fields through the
 * protected constructor. Unlike the view fields, banner is marked nullable, so callers must check
 * it before use.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ads.control.databinding.LayoutBannerControlBinding;
import com.google.android.exoplayer2.ui.PlayerView;
import com.telrivik.chromecast.smarttv.tvcast.R;
import com.telrivik.chromecast.smarttv.tvcast.ui.play_on_phone.PlayOnPhoneViewModel;

/** Base binding for activity_play_on_phone (written in the style of the generated ones). */
public abstract class ActivityPlayOnPhoneBinding extends ViewDataBinding {
  /**
   * A nested binding for an included layout rather than a plain view; it may be null, so reach its
   * views only after a null check.
   */
  @Nullable
  public final LayoutBannerControlBinding banner;

  @NonNull
  public final FrameLayout llBanner;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @Bindable
  protected PlayOnPhoneViewModel mViewModel;

  /**
   * The included binding comes first, then the three views, all assigned by position.
   */
  protected ActivityPlayOnPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutBannerControlBinding banner, FrameLayout llBanner, PlayerView playerView,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.llBanner = llBanner;
    this.playerView = playerView;
    this.progressBar = progressBar;
  }

  public abstract void setViewModel(@Nullable PlayOnPhoneViewModel viewModel);

  @Nullable
  public PlayOnPhoneViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPlayOnPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root and attachToRoot pass through to the inflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayOnPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlayOnPhoneBinding>inflateInternal(inflater, R.layout.activity_play_on_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlayOnPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, returning a binding whose root the caller places
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayOnPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPlayOnPhoneBinding>inflateInternal(inflater, R.layout.activity_play_on_phone, null, false, component);
  }

  public static ActivityPlayOnPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlayOnPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_play_on_phone; the result is cast down from
    // ViewDataBinding.
    return (ActivityPlayOnPhoneBinding)bind(component, view, R.layout.activity_play_on_phone);
  }
}
