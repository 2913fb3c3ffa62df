/*
 * Declares the abstract binding for the item_video_play_list layout and holds a bindable
 * TypeModel. Callers get direct access to its preview and remove images, its RelativeLayout
 * container, and the duration and name text views. The static inflate and bind overloads pass this
 * layout's id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The component-less
 * overloads fill in DataBindingUtil.getDefaultComponent(). The concrete subclass maps the views
 * and passes them to the constructor in the order of its parameters.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrivik.chromecast.smarttv.tvcast.R;
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel;

/** Base binding for item_video_play_list (written in the style of the generated ones). */
public abstract class ItemVideoPlayListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final ImageView imgRemove;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected TypeModel mModel;

  /**
   * The parameters are in alphabetical order by field name, which differs from the slot order in
   * the subclass's id map. The subclass therefore passes bindings[1], [4], [0], [3], [2].
   * Reordering either side would put views in the wrong fields or fail a cast.
   */
  protected ItemVideoPlayListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgPreview, ImageView imgRemove, RelativeLayout rlItem, TextView tvDuration,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPreview = imgPreview;
    this.imgRemove = imgRemove;
    this.rlItem = rlItem;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
  }

  public abstract void setModel(@Nullable TypeModel model);

  @Nullable
  public TypeModel getModel() {
    // Null until setModel has stored a model.
    return mModel;
  }

  @NonNull
  public static ItemVideoPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root straight away; a non-null
    // root still supplies layout params either way.
    return ViewDataBinding.<ItemVideoPlayListBinding>inflateInternal(inflater, R.layout.item_video_play_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVideoPlayListBinding>inflateInternal(inflater, R.layout.item_video_play_list, null, false, component);
  }

  public static ItemVideoPlayListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoPlayListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base helper returns a general ViewDataBinding. The layout id selects the binding for
    // item_video_play_list, and the result is cast to this type.
    return (ItemVideoPlayListBinding)bind(component, view, R.layout.item_video_play_list);
  }
}
