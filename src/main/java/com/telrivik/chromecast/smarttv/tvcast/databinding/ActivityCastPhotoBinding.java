/*
 * Declares typed handles for ten views of activity_cast_photo, a CastPhotoViewModel slot, and
 * static factories that inflate or bind that layout. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_cast_photo, which
 * yields the concrete subclass. That subclass fills every final field once through the protected
 * constructor. Because the fields are never reassigned, a caller can hold a view reference for the
 * whole life of the binding.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrivik.chromecast.smarttv.tvcast.R;
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_photo.CastPhotoViewModel;

/** Base binding for activity_cast_photo (written in the style of the generated ones). */
public abstract class ActivityCastPhotoBinding extends ViewDataBinding {
  /**
   * This container is slot 1, which the subclass locates through its binding tag rather than by
   * id.
   */
  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final ImageView ivPhotoShow;

  @NonNull
  public final ImageView ivPlayOrPausePhoto;

  @NonNull
  public final LinearLayout linearBackPhoto;

  /**
   * Typed as plain View, so callers get no layout-specific API without a cast.
   */
  @NonNull
  public final View linearHeader;

  @NonNull
  public final LinearLayout linearNextPhoto;

  @NonNull
  public final LinearLayout linearPlayOrPausePhoto;

  @NonNull
  public final LinearLayout linearRotate;

  @NonNull
  public final LinearLayout linearStop;

  @NonNull
  public final RecyclerView rvPhoto;

  /**
   * Set only through the subclass's setViewModel; getViewModel returns whatever was stored, which
   * may be null.
   */
  @Bindable
  protected CastPhotoViewModel mViewModel;

  /**
   * The parameter order is alphabetical by field name and does not follow the slot order used in
   * the subclass.
   */
  protected ActivityCastPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frAds, ImageView ivPhotoShow, ImageView ivPlayOrPausePhoto,
      LinearLayout linearBackPhoto, View linearHeader, LinearLayout linearNextPhoto,
      LinearLayout linearPlayOrPausePhoto, LinearLayout linearRotate, LinearLayout linearStop,
      RecyclerView rvPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frAds = frAds;
    this.ivPhotoShow = ivPhotoShow;
    this.ivPlayOrPausePhoto = ivPlayOrPausePhoto;
    this.linearBackPhoto = linearBackPhoto;
    this.linearHeader = linearHeader;
    this.linearNextPhoto = linearNextPhoto;
    this.linearPlayOrPausePhoto = linearPlayOrPausePhoto;
    this.linearRotate = linearRotate;
    this.linearStop = linearStop;
    this.rvPhoto = rvPhoto;
  }

  public abstract void setViewModel(@Nullable CastPhotoViewModel viewModel);

  @Nullable
  public CastPhotoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Resolves the default component and defers to the four-argument form.
   */
  @NonNull
  public static ActivityCastPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  @Deprecated
  public static ActivityCastPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCastPhotoBinding>inflateInternal(inflater, R.layout.activity_cast_photo, root, attachToRoot, component);
  }

  /**
   * Same as passing a null parent and attachToRoot false.
   */
  @NonNull
  public static ActivityCastPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCastPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCastPhotoBinding>inflateInternal(inflater, R.layout.activity_cast_photo, null, false, component);
  }

  public static ActivityCastPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is expected to be the root of an inflated activity_cast_photo tree; the returned
   * binding is cast to this type.
   */
  @Deprecated
  public static ActivityCastPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCastPhotoBinding)bind(component, view, R.layout.activity_cast_photo);
  }
}
