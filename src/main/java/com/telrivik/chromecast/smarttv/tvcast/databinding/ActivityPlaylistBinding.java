/*
 * Declares the typed view handles and view-model slot for the playlist screen layout, plus static
 * factories that either inflate R.layout.activity_playlist or attach to a view already inflated
 * from it. Every factory goes through ViewDataBinding, which creates the concrete subclass; the
 * protected constructor only stores the views it receives. The PlaylistViewModel is written
 * through the abstract setViewModel and read back with getViewModel.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.control.databinding.LayoutBannerControlBinding;
import com.telrivik.chromecast.smarttv.tvcast.R;
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.playlist.PlaylistViewModel;

public abstract class ActivityPlaylistBinding extends ViewDataBinding {
  @NonNull
  public final LayoutBannerControlBinding banner;

  @NonNull
  public final View header;

  @NonNull
  public final LinearLayout linearCreatePlaylist;

  @NonNull
  public final LinearLayout linearNoPlaylist;

  @NonNull
  public final LinearLayout linearPlaylist;

  @NonNull
  public final FrameLayout llBanner;

  @NonNull
  public final RecyclerView rvPlaylist;

  @Bindable
  protected PlaylistViewModel mViewModel;

  protected ActivityPlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutBannerControlBinding banner, View header, LinearLayout linearCreatePlaylist,
      LinearLayout linearNoPlaylist, LinearLayout linearPlaylist, FrameLayout llBanner,
      RecyclerView rvPlaylist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.header = header;
    this.linearCreatePlaylist = linearCreatePlaylist;
    this.linearNoPlaylist = linearNoPlaylist;
    this.linearPlaylist = linearPlaylist;
    this.llBanner = llBanner;
    this.rvPlaylist = rvPlaylist;
  }

  public abstract void setViewModel(@Nullable PlaylistViewModel viewModel);

  @Nullable
  public PlaylistViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned view is not
    // added to it.
    return ViewDataBinding.<ActivityPlaylistBinding>inflateInternal(inflater, R.layout.activity_playlist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no parent layout parameters are applied; the caller attaches the
    // returned root view itself.
    return ViewDataBinding.<ActivityPlaylistBinding>inflateInternal(inflater, R.layout.activity_playlist, null, false, component);
  }

  public static ActivityPlaylistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlaylistBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from activity_playlist, cast to this type.
    return (ActivityPlaylistBinding)bind(component, view, R.layout.activity_playlist);
  }
}
