/*
 * Base binding for a playlist item row: exposes the menu and preview image views, keeps a
 * TypeModel slot, and offers static inflate and bind overloads keyed to
 * item_list_of_item_playlist. The overloads without a component use DataBindingUtil's default
 * component. The deprecated ones that take a component call the library directly with it.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrivik.chromecast.smarttv.tvcast.R;
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel;

/** Base binding for item_list_of_item_playlist (written in the style of the generated ones). */
public abstract class ItemListOfItemPlaylistBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ImageView imgPreviewPlaylist;

  /**
   * Set by the subclass's setModel, which rebinds the row's text at once.
   */
  @Bindable
  protected TypeModel mModel;

  /**
   * Parameter order is menu image, then preview image; the subclass passes slots 3 and 2 in that
   * order.
   */
  protected ItemListOfItemPlaylistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgMenu, ImageView imgPreviewPlaylist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgMenu = imgMenu;
    this.imgPreviewPlaylist = imgPreviewPlaylist;
  }

  public abstract void setModel(@Nullable TypeModel model);

  @Nullable
  public TypeModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemListOfItemPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // true adds the row under root; false uses root only for layout params, which is what a list
    // adapter needs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListOfItemPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListOfItemPlaylistBinding>inflateInternal(inflater, R.layout.item_list_of_item_playlist, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListOfItemPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListOfItemPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is created unattached.
    return ViewDataBinding.<ItemListOfItemPlaylistBinding>inflateInternal(inflater, R.layout.item_list_of_item_playlist, null, false, component);
  }

  public static ItemListOfItemPlaylistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListOfItemPlaylistBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_list_of_item_playlist layout; the library
    // result is cast to this type.
    return (ItemListOfItemPlaylistBinding)bind(component, view, R.layout.item_list_of_item_playlist);
  }
}
