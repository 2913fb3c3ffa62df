/*
 * Gives typed access to the RelativeLayout and two TextViews of the item_audio_folder layout and
 * holds a FolderModel reference. Every inflate and bind overload ends in a ViewDataBinding call
 * with the item_audio_folder layout id. The three view references are set once by the constructor.
 * The model is stored by the subclass's setModel and returned by getModel, and it is null until
 * set.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrivik.chromecast.smarttv.tvcast.R;
import com.telrivik.chromecast.smarttv.tvcast.data.model.FolderModel;

/** Base binding for item_audio_folder (written in the style of the generated ones). */
public abstract class ItemAudioFolderBinding extends ViewDataBinding {
  /**
   * The subclass fills this from slot 0, so it is the layout's root view itself.
   */
  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvQuantity;

  @Bindable
  protected FolderModel mModel;

  /**
   * Argument order is rlItem, tvFolderName, tvQuantity, and the subclass passes array slots 0, 1
   * and 2 in that order.
   */
  protected ItemAudioFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlItem, TextView tvFolderName, TextView tvQuantity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlItem = rlItem;
    this.tvFolderName = tvFolderName;
    this.tvQuantity = tvQuantity;
  }

  public abstract void setModel(@Nullable FolderModel model);

  @Nullable
  public FolderModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * later.
   */
  @NonNull
  public static ItemAudioFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAudioFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAudioFolderBinding>inflateInternal(inflater, R.layout.item_audio_folder, root, attachToRoot, component);
  }

  /**
   * No parent is given, so no container layout parameters apply to the returned root.
   */
  @NonNull
  public static ItemAudioFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAudioFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAudioFolderBinding>inflateInternal(inflater, R.layout.item_audio_folder, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_audio_folder instead of creating a new tree.
   */
  public static ItemAudioFolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAudioFolderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAudioFolderBinding)bind(component, view, R.layout.item_audio_folder);
  }
}
