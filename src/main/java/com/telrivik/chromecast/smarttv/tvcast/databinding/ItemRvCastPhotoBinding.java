/*
 * Base binding for the cast photo row: exposes the photo image and its FrameLayout container,
 * holds a TypeModel, and provides inflate and bind factories tied to item_rv_cast_photo. The
 * factories without a component use DataBindingUtil's default component.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrivik.chromecast.smarttv.tvcast.R;
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel;

/** Base binding for item_rv_cast_photo (written in the style of the generated ones). */
public abstract class ItemRvCastPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final FrameLayout rvLayout;

  /**
   * Stored by the subclass's setModel; no view reads it during binding.
   */
  @Bindable
  protected TypeModel mModel;

  /**
   * The container passed in is the inflated root, because the subclass hands over slot 0 for it.
   */
  protected ItemRvCastPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPhoto, FrameLayout rvLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
    this.rvLayout = rvLayout;
  }

  public abstract void setModel(@Nullable TypeModel model);

  @Nullable
  public TypeModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemRvCastPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root immediately; false leaves attaching to the caller
    // while keeping root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRvCastPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRvCastPhotoBinding>inflateInternal(inflater, R.layout.item_rv_cast_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRvCastPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRvCastPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is returned detached.
    return ViewDataBinding.<ItemRvCastPhotoBinding>inflateInternal(inflater, R.layout.item_rv_cast_photo, null, false, component);
  }

  public static ItemRvCastPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRvCastPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_rv_cast_photo layout; the result is cast to this type.
    return (ItemRvCastPhotoBinding)bind(component, view, R.layout.item_rv_cast_photo);
  }
}
