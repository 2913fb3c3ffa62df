/*
 * Base binding for the playlist folder row: exposes the menu image view and holds a
 * FolderPlaylistModel, while the subclass binds the name text. The static factories pass the
 * item_playlist layout id to the data binding library, using DataBindingUtil's default component
 * unless one is supplied.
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
import com.telrivik.chromecast.smarttv.tvcast.data.model.FolderPlaylistModel;

/** Base binding for item_playlist (written in the style of the generated ones). */
public abstract class ItemPlaylistBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgMenu;

  /**
   * Assigned by the subclass's setModel, which writes the playlist name straight away.
   */
  @Bindable
  protected FolderPlaylistModel mModel;

  /**
   * Only the menu image is public; the row's text view stays private to the subclass.
   */
  protected ItemPlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgMenu = imgMenu;
  }

  public abstract void setModel(@Nullable FolderPlaylistModel model);

  @Nullable
  public FolderPlaylistModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root now; false only borrows root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPlaylistBinding>inflateInternal(inflater, R.layout.item_playlist, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the row detached, with no parent layout params.
    return ViewDataBinding.<ItemPlaylistBinding>inflateInternal(inflater, R.layout.item_playlist, null, false, component);
  }

  public static ItemPlaylistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlaylistBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from an item_playlist layout; the library result is cast to this type.
    return (ItemPlaylistBinding)bind(component, view, R.layout.item_playlist);
  }
}
