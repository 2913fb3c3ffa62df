/*
 * Gives typed access to the activity_list_of_item_playlist views (a header view and a
 * RecyclerView) and holds an optional ListOfItemPlaylistViewModel. The static inflate and bind
 * helpers all pass R.layout.activity_list_of_item_playlist to ViewDataBinding, which creates the
 * concrete subclass. That subclass fills the two view fields through the protected constructor and
 * supplies setViewModel, while getViewModel just returns the stored field.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrivik.chromecast.smarttv.tvcast.R;
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.playlist.list_of_item_playlist.ListOfItemPlaylistViewModel;

/** Base binding for activity_list_of_item_playlist (written in the style of the generated ones). */
public abstract class ActivityListOfItemPlaylistBinding extends ViewDataBinding {
  @NonNull
  public final View header;

  @NonNull
  public final RecyclerView rclItemPlaylist;

  @Bindable
  protected ListOfItemPlaylistViewModel mViewModel;

  /**
   * header and rclItemPlaylist arrive already looked up by the subclass, from slots 1 and 2 of its
   * bindings array.
   */
  protected ActivityListOfItemPlaylistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View header, RecyclerView rclItemPlaylist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.rclItemPlaylist = rclItemPlaylist;
  }

  public abstract void setViewModel(@Nullable ListOfItemPlaylistViewModel viewModel);

  @Nullable
  public ListOfItemPlaylistViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityListOfItemPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form fills in the default binding component and keeps the caller's root
    // and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListOfItemPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityListOfItemPlaylistBinding>inflateInternal(inflater, R.layout.activity_list_of_item_playlist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityListOfItemPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout parameters come from one; the returned binding's
    // root is a detached top view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListOfItemPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityListOfItemPlaylistBinding>inflateInternal(inflater, R.layout.activity_list_of_item_playlist, null, false, component);
  }

  public static ActivityListOfItemPlaylistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityListOfItemPlaylistBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from this layout; the result is cast from ViewDataBinding.
    return (ActivityListOfItemPlaylistBinding)bind(component, view, R.layout.activity_list_of_item_playlist);
  }
}
