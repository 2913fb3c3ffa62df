/*
 * Gives typed access to the seven RelativeLayout rows of the fragment_more layout and holds a
 * MoreViewModel reference. Callers get an instance from inflate, which builds the tree, or from
 * bind, which wraps an existing one. Every overload ends in a ViewDataBinding call with the
 * fragment_more layout id. The row references are fixed at construction. getViewModel returns
 * whatever the subclass setter last stored, and null before the first call.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrivik.chromecast.smarttv.tvcast.R;
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.MoreViewModel;

/** Base binding for fragment_more (written in the style of the generated ones). */
public abstract class FragmentMoreBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout relayGetPremium;

  @NonNull
  public final RelativeLayout relayHelp;

  @NonNull
  public final RelativeLayout relayPlaylist;

  @NonNull
  public final RelativeLayout relayRecentVideos;

  @NonNull
  public final RelativeLayout relaySettings;

  @NonNull
  public final RelativeLayout relayWebCast;

  @NonNull
  public final RelativeLayout relayWebHistory;

  @Bindable
  protected MoreViewModel mViewModel;

  /**
   * Rows come in alphabetical order of field name, not slot order. Since all seven share one type,
   * a swapped argument in the subclass would still compile and would wire the wrong row.
   */
  protected FragmentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout relayGetPremium, RelativeLayout relayHelp, RelativeLayout relayPlaylist,
      RelativeLayout relayRecentVideos, RelativeLayout relaySettings, RelativeLayout relayWebCast,
      RelativeLayout relayWebHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.relayGetPremium = relayGetPremium;
    this.relayHelp = relayHelp;
    this.relayPlaylist = relayPlaylist;
    this.relayRecentVideos = relayRecentVideos;
    this.relaySettings = relaySettings;
    this.relayWebCast = relayWebCast;
    this.relayWebHistory = relayWebHistory;
  }

  /**
   * Abstract here; getViewModel below simply returns what the implementation stored, including
   * null.
   */
  public abstract void setViewModel(@Nullable MoreViewModel viewModel);

  @Nullable
  public MoreViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default component. root supplies layout parameters, and with attachToRoot
   * true the tree is also added to it.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater, R.layout.fragment_more, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no container layout parameters are applied and the caller must
   * attach the root.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater, R.layout.fragment_more, null, false, component);
  }

  /**
   * Uses the default component, which stays null unless DataBindingUtil was given one.
   */
  public static FragmentMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMoreBinding)bind(component, view, R.layout.fragment_more);
  }
}
