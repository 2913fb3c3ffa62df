/*
 * Gives typed access to the ImageView imgMenu of the item_bookmarks layout and holds a
 * BookmarksModel reference. The layout's two text views are not exposed here; the subclass fills
 * them from the model. Every inflate and bind overload ends in a ViewDataBinding call with the
 * item_bookmarks layout id.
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
import com.telrivik.chromecast.smarttv.tvcast.data.model.BookmarksModel;

/** Base binding for item_bookmarks (written in the style of the generated ones). */
public abstract class ItemBookmarksBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgMenu;

  /**
   * Read by the subclass's executeBindings to fill the name and link texts; a null model leaves
   * both texts null.
   */
  @Bindable
  protected BookmarksModel mModel;

  /**
   * Only imgMenu is a public field; the text views stay private to the subclass.
   */
  protected ItemBookmarksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgMenu = imgMenu;
  }

  /**
   * The subclass both stores the model and binds it at once, so calling this updates the texts
   * right away.
   */
  public abstract void setModel(@Nullable BookmarksModel model);

  @Nullable
  public BookmarksModel getModel() {
    return mModel;
  }

  /**
   * root supplies layout parameters, and with attachToRoot true the tree is also added to it.
   */
  @NonNull
  public static ItemBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBookmarksBinding>inflateInternal(inflater, R.layout.item_bookmarks, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root.
   */
  @NonNull
  public static ItemBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBookmarksBinding>inflateInternal(inflater, R.layout.item_bookmarks, null, false, component);
  }

  /**
   * Wraps an existing item_bookmarks tree, using the default component.
   */
  public static ItemBookmarksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBookmarksBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBookmarksBinding)bind(component, view, R.layout.item_bookmarks);
  }
}
