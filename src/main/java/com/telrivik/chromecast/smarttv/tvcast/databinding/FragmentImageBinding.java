/*
 * Keeps final references to the ProgressBar and RecyclerView of fragment_image, plus a bindable
 * ImageViewModel. Static inflate overloads build the tree through ViewDataBinding.inflateInternal
 * with the fragment_image layout id. The bind overloads attach to a view that is already inflated.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
 * FragmentImageBindingImpl supplies the views and the setViewModel body.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrivik.chromecast.smarttv.tvcast.R;
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.image.ImageViewModel;

/** Base binding for fragment_image (written in the style of the generated ones). */
public abstract class FragmentImageBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rclImageFolder;

  /**
   * Written only by the subclass's setViewModel, so it may remain null.
   */
  @Bindable
  protected ImageViewModel mViewModel;

  /**
   * The progress bar comes before the list in this parameter order, and the subclass passes slots
   * 2 and 1 to match.
   */
  protected FragmentImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, RecyclerView rclImageFolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.rclImageFolder = rclImageFolder;
  }

  public abstract void setViewModel(@Nullable ImageViewModel viewModel);

  @Nullable
  public ImageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root. false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImageBinding>inflateInternal(inflater, R.layout.fragment_image, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is detached.
    return ViewDataBinding.<FragmentImageBinding>inflateInternal(inflater, R.layout.fragment_image, null, false, component);
  }

  public static FragmentImageBinding bind(@NonNull View view) {
    // The view must come from fragment_image, whose layout id selects the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImageBinding)bind(component, view, R.layout.fragment_image);
  }
}
